/*
 * Axis-aligned float rectangle stored as a top-left corner plus width and height, with right and
 * bottom derived on demand. It converts to and from Android's Rect and RectF, and it can be set to
 * the bounding box of a point array. stretchBy grows it by fractions of its own size and caps it
 * at image bounds.
 */
package com.selverel.math;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Float based rectangle.
 *
 */
public class MFRect {
    public float x;
    public float y;
    public float width;
    public float height;
    
    public MFRect(){
    	x = 0;
    	y = 0;
    	width = 0;
    	height = 0;
    }
    
    public MFRect(float x, float y, float width, float height){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    public MFRect(Vector2D[] points){
        set(points);
    }
    
    public MFRect(Vectord2D[] points){
    	set(points);
    }
    
    public MFRect(RectF rect){
        set(rect);
    }
    
    public MFRect(MFRect rect){
    	set(rect);
    }
    
    public float centerx(){
    	return x + width/2;
    }
    
    public float centery(){
    	return y + height/2;
    }
    
    /**
     * Inclusive on all four edges, so a point on the right or bottom border counts as inside.
     */
    public boolean contains(Vector2D v){
    	return (v.x>=x && v.x<=right()) && (v.y>=y && v.y<=bottom());
    }
   
    public void set(RectF rect){
        x = rect.left;
        y = rect.top;
        width = rect.width();
        height = rect.height();
    }
    public void set(MFRect rect){
    	x = rect.x;
        y = rect.y;
        width = rect.width;
        height = rect.height;
    }

    /**
     * Bounding box of the points, so the array must hold at least one point because element 0
     * seeds the extremes. For example, (3,1) and (1,4) give x 1, y 1, width 2 and height 3.
     */
    public void set(Vector2D[] points){
        x = points[0].x;
        y = points[0].y;
        float r = points[0].x;
        float b = points[0].y;
        for(int ii=0; ii<points.length; ii++){
            if(points[ii].x<x) x = points[ii].x;
            if(points[ii].y<y) y = points[ii].y;
            if(points[ii].x>r) r = points[ii].x;
            if(points[ii].y>b) b = points[ii].y;
        }
        width = r-x;
        height = b-y;
    }

    public void set(Vectord2D[] points){
        x = (float)points[0].x;
        y = (float)points[0].y;
        float r = (float)points[0].x;
        float b = (float)points[0].y;
        for(int ii=0; ii<points.length; ii++){
            if(points[ii].x<x) x = (float)points[ii].x;
            if(points[ii].y<y) y = (float)points[ii].y;
            if(points[ii].x>r) r = (float)points[ii].x;
            if(points[ii].y>b) b = (float)points[ii].y;
        }
        width = r-x;
        height = b-y;
    }

    /**
     * The order is x, y, width, height, not left, top, right, bottom.
     */
    public float[] toFloatArray(){
        float[] array = {x, y, width, height};
        return array;
    }

    public float bottom(){
        return y+height;
    }

    public float right(){
        return x+width;
    }
    
    public Vector2D offset(){
    	Vector2D off = new Vector2D();
    	off.x = x;
    	off.y = y;
    	return off;
    }
    
    /**
     * Math.round on floats rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public void roundValues(){
    	 x = Math.round(x);
    	 y = Math.round(y);
         width = Math.round(width);
         height = Math.round(height);
    }
    
    /**
     * The int casts truncate toward zero, e.g. a right edge of 10.9 becomes 10, so the Rect can be
     * slightly smaller than this rectangle.
     */
    public void convertTo(Rect rect){
    	rect.left = (int)x;
    	rect.top = (int)y;
    	rect.right = (int)right();
    	rect.bottom = (int)bottom();
    }
    
    public void convertTo(RectF rect){
    	rect.left = x;
    	rect.top = y;
    	rect.right = right();
    	rect.bottom = bottom();
    }
    
    /**
     * Each scale is a fraction of the current size added on that side. For example, width 100 with
     * scaleLeft 0.1 and scaleRight 0.2 moves x left by 10 and makes the width 130. x and y stop at
     * 0, and width and height are capped at the image size, independently of the position.
     */
    public void stretchBy(float scaleLeft, float scaleTop, float scaleRight, float scaleBottom, float imgWidth, float imgHeight){
    	float l = x;
        float t = y;
        float r = right();
        float b = bottom();
        
        x -= (r-l)*scaleLeft;
        if(x<0) x=0;
        y -= (b-t)*scaleTop;
        if(y<0) y=0;
        width *= 1 + scaleLeft + scaleRight;
        if((this.width) > imgWidth){
            this.width = imgWidth; 
        }
        height *= 1 + scaleTop + scaleBottom;
        if((height) > imgHeight){
            height = imgHeight; 
        }
    }
}
