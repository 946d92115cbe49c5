/*
 * Wraps an Android Canvas around a bitmap of fixed width and height and builds and draws a single
 * Path on it. Callers must call beginPath before any path call or draw call, because the path
 * starts out null. One Paint is shared by every draw, so color and line width stay set between
 * calls, while drawStroke and drawFill each set the style.
 */
package com.selverel.facelift.base.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

// Draws paths into an ARGB_8888 bitmap through a canvas
public class CGContextHelper
{
    Canvas canvas;
    /**
     * Stays null until beginPath runs; until then moveTo, quadCurveTo, addElipse, closePath and
     * the draw calls throw a NullPointerException.
     */
    Path path = null;
    Paint paint = new Paint();
    Bitmap bitmap;

    public CGContextHelper(int w,int h)
    {
        bitmap = Bitmap.createBitmap( w,h,Bitmap.Config.ARGB_8888 ); 		
        canvas = new Canvas( bitmap );
    }

    public static CGContextHelper create(int w,int h)
    {
        return new CGContextHelper(w,h);
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public void beginPath()
    {
    	path = new Path();
    }

    public void moveTo(float x,float y)
    {
    	path.moveTo(x, y);
    }

    public void quadCurveTo(float x1,float y1, float x2,float y2)
    {
    	path.quadTo(x1,y1, x2,y2);
    }

    public void addElipse(float x,float y,float w,float h)
    {
    	// Turns origin plus size into left, top, right and bottom edges, e.g. x=10, w=20 gives
    	// left 10 and right 30.
    	RectF r = new RectF( x,y,x+w,y+h );
    	path.addOval(r, Path.Direction.CCW);
    }

    public void setLineWidth(float f)
    {
    	paint.setStrokeWidth( f );
    }

    public void closePath()
    {
        path.close();
    }

    public void drawStroke()
    {
    	// The style is set on every call because drawFill shares this paint and may have left it
    	// on FILL.
    	paint.setStyle( Paint.Style.STROKE );
    	canvas.drawPath( path, paint );    	
    }

    public void clear()
    {
    	// Covers the whole bitmap with the current paint color.
    	canvas.drawPaint( paint );
    }

    public void drawFill()
    {
    	paint.setStyle( Paint.Style.FILL );
    	canvas.drawPath( path, paint );
    }

    public void setColor(int argb)
    {
    	paint.setColor( argb );
    }

    // marker method for ProGuard keep rules
    void proguardKeepClass() { }       

}
