package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.math.Vector2D;

/**
 * Move handle placed at the target's bottom-left corner. Dragging it drags the target along.
 */
class ItemDisplay$MoveItem extends ItemDisplay$HandleItem {

    boolean bPressed = false;
    RectF itemRect = new RectF();
    RectF targetRect = new RectF();

    Vector2D position = new Vector2D();
    
    public ItemDisplay$Item targetItem;
    
    Vector2D targetCenter = new Vector2D();
    Vector2D itemCenter = new Vector2D();

    public ItemDisplay$MoveItem(ItemDisplay display, Bitmap bitmap) {
        super(display, bitmap, null);
    }
    
    public float getDefaultDistanceAwayX(RectF rect) {

        return rect.width()*0.5f + getWidth()*0.5f;
    }
    public float getDefaultDistanceAwayY(RectF rect) {
        
        return rect.height()*0.5f + getHeight()*0.5f;
    }

    public void readjust() {
        getBounds(itemRect);
        
        if (targetItem != null) {
            targetItem.getBounds(targetRect);

            matrix.reset();
            
            // Puts the handle's right edge on the target's left edge and its top on the target's
            // bottom edge.
            position.set(targetRect.left - getWidth(), targetRect.bottom);
            matrix.preTranslate(position.x, position.y);
            
            
            onMatrixChanged();
        }
    }

    public void setTarget(ItemDisplay$Item item) {
        targetItem = item;
        
        if(targetItem != null)
            readjust();
    }

    @Override
    public boolean onTouchEvent(TouchEvent event)
    {
        boolean handled = false;
        if(targetItem == null || !targetItem.focused || bitmap == null) 
            return false;
        
        getBounds(itemRect);
        // Forcing focus lets the base handler accept the events that follow the down.
        focused = true;
        handled = super.onTouchEvent(event);
        
        if(event.getCanceled()) {
            readjust();
        }
        
        if(handled) {
            moveTarget();            
            handled = true;
        }
        
        return handled;
    }
    
    /**
     * Shifts the target so its centre sits half of both widths to the right of the handle centre
     * and half of both heights above it, matching readjust.
     */
    void moveTarget()
    {
        targetItem.getBounds(targetRect);
        targetCenter.x = targetRect.left + targetRect.width()*0.5f;
        targetCenter.y = targetRect.top + targetRect.height()*0.5f;
        itemCenter.x = getWidth() * 0.5f;
        itemCenter.y = getHeight() * 0.5f;
        
        mapPoint(matrix, itemCenter);
        
        float xDiff = getDefaultDistanceAwayX(targetRect) - (targetCenter.x - itemCenter.x);
        float yDiff = (itemCenter.y - targetCenter.y) - getDefaultDistanceAwayY(targetRect);

        targetItem.matrix.postTranslate(xDiff, yDiff);
        targetItem.onMatrixChanged();
    }
    
}
