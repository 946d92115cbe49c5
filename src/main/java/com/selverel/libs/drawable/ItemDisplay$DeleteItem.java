package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.math.Vector2D;

/**
 * Close handle placed at the top-right corner of the target's bounds. It removes the target when a
 * single-finger press both starts and ends on it.
 */
class ItemDisplay$DeleteItem extends ItemDisplay$HandleItem {

    boolean bPressed = false;
    RectF itemRect = new RectF();
    RectF targetRect = new RectF();

    Vector2D position = new Vector2D();
    int pointerId = -1;
    
    Vector2D touchPoint = new Vector2D();
    
    public ItemDisplay$Item targetItem;
    final ItemDisplay owner;
    
    public ItemDisplay$DeleteItem(ItemDisplay owner, ItemDisplay display, Bitmap bitmap) {
        super(display, bitmap, null);
        this.owner = owner;
    }

    public void setTarget(ItemDisplay$Item item) {
        targetItem = item;
        if(targetItem != null)
            readjust();
    }
    
    public float getDefaultDistanceAway() {
        return targetItem.getWidth()*0.5f + getWidth()*0.5f;
    }
    
    public void readjust() {
        getBounds(itemRect);
        
        if (targetItem != null) {
            targetItem.getBounds(targetRect);

            matrix.reset();
            // Puts the handle's horizontal centre on the target's right edge and its bottom on the
            // target's top edge.
            position.set(targetRect.right - getWidth()*0.5f, targetRect.top - getHeight());
            
            matrix.preTranslate(position.x, position.y);
            
            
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
        boolean pushed = false;

        // Only one-pointer touches count, and a second pointer drops the press.
        if(event.getPointerCount() == 1) {
            event.getPoint(0, touchPoint);
            pushed = hitTest(touchPoint);
        } else {
            bPressed = false;
            pushed = false;
        }
        
        if(!pushed) {
            bPressed = false;
        }
        
        if (pushed && event.getLastAction() == MotionEvent.ACTION_DOWN) {
            bPressed = true;
        }
        
        if (event.getCanceled()) {
            bPressed = false;
        }
        
        // While pressed, every event is consumed. Removal happens on up only if the finger never
        // left, because leaving clears bPressed.
        if(bPressed) {
            if (event.getLastAction() == MotionEvent.ACTION_UP) {
                owner.removeItem(targetItem);
            }
            return true;
        }        
        
        return handled;
    }
}
