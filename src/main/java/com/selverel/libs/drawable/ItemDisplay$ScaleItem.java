package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.math.Vector2D;

/**
 * Rotate and scale handle sitting past the midpoint of the target's right edge. Dragging it
 * rotates the target about its centre and scales it by distance.
 */
class ItemDisplay$ScaleItem extends ItemDisplay$HandleItem {

    boolean bPressed = false;
    RectF itemRect = new RectF();
    RectF targetRect = new RectF();

    Vector2D position = new Vector2D();

    TouchEvent initialTouchState = new TouchEvent();
    TouchEvent curTouchState = new TouchEvent();

    int pointerId = -1;
    Vector2D displacement = new Vector2D();
    Matrix initialMatrix = new Matrix();
    
    public ItemDisplay$Item targetItem;
    
    Vector2D width_vector = new Vector2D();
    Vector2D width_center = new Vector2D();

    Vector2D targetCenter = new Vector2D();
    Vector2D itemCenter = new Vector2D();
    Vector2D secondPoint = new Vector2D();
    
    public ItemDisplay$ScaleItem(ItemDisplay display, Bitmap bitmap) {
        super(display, bitmap, null);
    }

    /**
     * Mapped width is twice the distance from the centre to the right-edge midpoint, so rotation
     * does not change it. A 100-wide box under scale 2 gives 200.
     */
    public float getWidth(Matrix matrix, float width, float height) {
        width_vector.x = width;
        width_vector.y = height*0.5f;

        width_center.x = width*0.5f;
        width_center.y = height*0.5f;

        mapPoint(matrix, width_center);
        mapPoint(matrix, width_vector);

        width_vector.sub(width_center);
        return 2.0f * width_vector.length();
    }
    
    public float getHeight(Matrix matrix, float width, float height) {
        width_vector.x = width*0.5f;
        width_vector.y = height;

        width_center.x = width*0.5f;
        width_center.y = height*0.5f;

        mapPoint(matrix, width_center);
        mapPoint(matrix, width_vector);

        width_vector.sub(width_center);
        return 2.0f * width_vector.length();
    }
    
    public void setTarget(ItemDisplay$Item item) {
        targetItem = item;
        
        if(targetItem != null) {
            readjust();
        }
    }
    
    public float getDefaultDistanceAway() {
        return targetItem.getWidth()*0.5f + getWidth()*0.5f;
    }
    
    public static double getAngle(Vector2D v) {
        return getAngle(v.x, v.y);
    }

    /**
     * Returns radians in [-pi, pi], with the sign taken from y. For example, (0,-1) gives -pi/2,
     * and a zero vector gives NaN.
     */
    public static double getAngle(double x, double y) {
        double result = Math.acos(x/Math.sqrt(x*x + y*y));

        return y < 0 ? -result : result;
    }
    public void readjust() {
        if (bitmap == null)
            return;
        getBounds(itemRect);
        matrix.reset();

        if (targetItem != null) {
            float width = getWidth();
            float height = getHeight();

            // These are the right-edge midpoint and a point one width further out, both in content
            // coordinates. Their difference gives the direction of the target's x axis.
            position.set(targetItem.getWidth(), targetItem.getHeight()*0.5f);
            secondPoint.set(targetItem.getWidth()*2, targetItem.getHeight()*0.5f);

            mapPoint(targetItem.matrix, position);
            mapPoint(targetItem.matrix, secondPoint);

            secondPoint.sub(position);

            double angle = getAngle(secondPoint);

            // Centres the handle half its width beyond that midpoint and turns it to match the
            // direction.
            matrix.preTranslate(position.x+ (float)Math.cos(angle)*width/2, position.y + (float)Math.sin(angle)*width/2);
            matrix.preRotate((float) (angle * 180.0 / Math.PI));
            matrix.preTranslate(-width/2, -height/2);

            onMatrixChanged();
        }
    }

    @Override
    public boolean onTouchEvent(TouchEvent event)
    {
        boolean handled = false;
        if(targetItem == null || !targetItem.focused) 
            return false;
        
        getBounds(itemRect);
        focused = true;
        handled = super.onTouchEvent(event);
        
        // On cancel the handle snaps back beside the target.
        if(event.getCanceled()) {
            readjust();
        }
        
        if(handled) {
            scaleTarget();            
            handled = true;
        }
        
        return handled;
    }
    
    /*
     * Rotate the target so that the Item points away from the center of the
     * targetItem, and scale a reasonable amount.
     */
    void scaleTarget()
    {
        if(targetItem == null || bitmap == null) return;
        
        targetItem.getBounds(targetRect);
        targetCenter.x =  targetItem.getWidth()*0.5f;
        targetCenter.y =  targetItem.getHeight()*0.5f;
        
        mapPoint(targetItem.matrix, targetCenter);
        
        float targetX = targetCenter.x;
        float targetY = targetCenter.y;
        
        getBounds(itemRect);
        itemCenter.x = getWidth()*0.5f;
        itemCenter.y = getHeight()*0.5f;

        // get item center
        mapPoint(matrix, itemCenter);
        
        
        // targetCenter is target[X,Y], this is item[X,Y]
        float xDiff = itemCenter.x - targetX;
        float yDiff = itemCenter.y - targetY;

        // Distance between centres, minus half the handle's mapped width, divided by half the
        // target's unscaled width. A 200-wide target, a handle mapped 40 wide and a distance of
        // 120 give (120-20)/100 = 1.
        float scale = (float) Math.sqrt(xDiff*xDiff + yDiff*yDiff);

        float thisWidth = getWidth();
        float thisHeight = getHeight();
        float widthThatAllowsEditing = getWidth(matrix, thisWidth, thisHeight);

        // assume width is the resting scale amount
        scale -= widthThatAllowsEditing*0.5f;
        
        // default is going to be the resting position
        float defaultScale = getDefaultDistanceAway() - getWidth()*0.5f;
        
        scale /= defaultScale;
        
        // rotation is angle from targetX,Y
        float rotation = (float) (getAngle(xDiff, yDiff)*180.0/Math.PI);
        
        // Rebuilt around the target's current centre, so the centre stays put and the new angle
        // replaces the old one.
        targetItem.matrix.reset();
        targetItem.matrix.preTranslate(targetX, targetY);
        targetItem.matrix.preScale(scale, scale);
        targetItem.matrix.preRotate(rotation);
        targetItem.matrix.preTranslate(-targetItem.getWidth()*0.5f, -targetItem.getHeight()*0.5f);
        
        targetItem.onMatrixChanged();
    }
}
