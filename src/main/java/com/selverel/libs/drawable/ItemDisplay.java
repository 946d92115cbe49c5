package com.selverel.libs.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.widget.R$drawable;
import com.selverel.math.MatrixUtils;
import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

import java.util.ArrayList;

/**
 * Drawable that holds a stack of bitmap items, each placed by its own matrix, and also serves as
 * the touch listener that moves, scales and removes them. Later items in the list draw on top and
 * are hit-tested first.
 */
public class ItemDisplay extends Drawable implements View.OnTouchListener
{
    private static final String TAG = "ItemDisplay";

    /**
     * Counts constructions across all instances. It is used only for the log line.
     */
    static int INIT_COUNT = 0;

    public Matrix matrix = new Matrix();
    /**
     * This is the inverse of matrix and maps view points into content coordinates. setMatrix keeps
     * the two in step.
     */
    public Matrix inv = new Matrix();
    ArrayList<ItemDisplay$Item> items = new ArrayList<ItemDisplay$Item>();

    Resources resources;
    boolean isMoving = false;

    float left, top;

    Bitmap closeBtnBmp;

    ItemDisplay$MoveItem moveObject;
    ItemDisplay$ScaleItem scaleObject;
    ItemDisplay$DeleteItem deleteObject;

    float MINDECREASEFACTOR = 5.0f;
    float MAXINCREASEFACTOR = 2.0f;
    float scaleFactor = 1.0f;
    Paint paint = new Paint();

    int superWidth = 0;
    int superHeight = 0;

    public boolean showItemControls = true;
    public boolean canCloseItem = true;
    public boolean addRotateHelper = true;
    public boolean addMoveHelper = false;
    public boolean singleTouchOnly = false;

    int globalAlpha = 255;

    double CLICK_THRES = 30.0;

    ItemDisplay$OnChangedListener mOnChanged = null;
    ItemDisplay$OnItemClickedListener mOnItemClicked = null;
    ItemDisplay$OnItemRemovedListener mOnItemRemoved = null;

    public int backgroundColor = 0;

    TouchEvent curTouchState = new TouchEvent();

    int contentWidth;
    int contentHeight;

    Vector2D touchPoint = new Vector2D();

    RectF origRect;
    Vector2D origPos;
    float origDist;

    boolean allowmovement;

    public ItemDisplay(Resources res) {
        resources = res;
        closeBtnBmp = null;
        closeBtnBmp = BitmapFactory.decodeResource(resources, R$drawable.closeicon);
        
        Bitmap goodieBmp = BitmapFactory.decodeResource(resources, R$drawable.adjustgoodie);
        moveObject = new ItemDisplay$MoveItem(this, goodieBmp);
        scaleObject = new ItemDisplay$ScaleItem(this, goodieBmp);
        deleteObject = new ItemDisplay$DeleteItem(this, this, closeBtnBmp);
        
        INIT_COUNT++;
        Log.d(TAG, "init count = " + INIT_COUNT);
        
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }
    
    /**
     * Invalidates only when a dimension actually changes.
     */
    public void setContentSize(int width, int height) {
    	if (width != contentWidth || height != contentHeight) {
	        contentWidth = width;
	        contentHeight = height;
	        invalidateSelf();
    	}
    }

    /**
     * Returns copies, so changing the returned matrices does not move the items.
     */
    public Matrix[] getItemMatricies() {
        Matrix toReturn[] = new Matrix[items.size()];

        for (int i = 0; i < items.size(); i++) {
            toReturn[i] = new Matrix(items.get(i).matrix);
        }

        return toReturn;
    }

    /**
     * Fills only up to the shorter of the array and the list, and each entry must already be
     * non-null.
     */
    public void getItemMatricies(Matrix[] toReturn) {
        for (int i = 0; i < toReturn.length && i < items.size(); i++) {
            toReturn[i].set(items.get(i).matrix);
        }
    }

    /**
     * Goes through Item.setMatrix so each item's inverse and its handles follow the new matrix.
     */
    public void setItemMatricies(Matrix[] newmats) {
        for (int i = 0; i < newmats.length && i < items.size(); i++) {
            items.get(i).setMatrix(newmats[i]);
        }
    }

    /**
     * Draws every item, hidden ones included, with no background and no handles.
     */
    public void drawFinal(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {

            ItemDisplay$Item item = items.get(i);
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(globalAlpha);

            canvas.drawBitmap(item.bitmap, item.matrix, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The background fills only when the alpha byte is nonzero. For example, 0x80FF0000 gives
        // 0x80 and is drawn, while 0x00FF0000 is skipped.
        if ((backgroundColor >>> 24 & 0x000000FF) > 0) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, contentWidth, contentHeight, paint);
        }

        for (int i = 0; i < items.size(); i++) {
            
            ItemDisplay$Item item = items.get(i);
            if(item.bitmap != null && item.visible) {
                paint.setColor(0xFFFFFFFF);
                paint.setAlpha(globalAlpha);
                canvas.drawBitmap(item.bitmap, item.matrix, paint);
            }
        }
        
        // Handles draw only while movement is allowed, controls are shown and an item exists. Each
        // handle also needs a target and a bitmap. A null paint means globalAlpha does not fade
        // them.
        if(allowmovement && showItemControls && items.size() > 0) {
            if(canCloseItem && deleteObject.targetItem != null && deleteObject.bitmap != null) {
               canvas.drawBitmap(deleteObject.bitmap, deleteObject.getDrawMatrix(), null);
            }
            if(addMoveHelper && moveObject.targetItem != null && moveObject.bitmap != null) {
               canvas.drawBitmap(moveObject.bitmap, moveObject.getDrawMatrix(), null);
            }
            if(addRotateHelper && scaleObject.targetItem != null && scaleObject.bitmap != null) {
               canvas.drawBitmap(scaleObject.bitmap, scaleObject.getDrawMatrix(), null);
            }
        }
        
        if(testRect != null) {
            Paint pp = new Paint();
            pp.setColor(0xFF00FF00);
            canvas.drawRect(testRect, pp);
        }
    }
    
    RectF testRect;
    
    public ItemDisplay$Item addItem(Bitmap bmp)
    {
        
        getBounds();
        
        float maxHeight = contentHeight;
        float maxWidth = contentWidth;
        
        float bmpHeight = bmp.getHeight();
        float bmpWidth = bmp.getWidth();
 
        // Centres the bitmap in the super dimensions, then inv maps that rect into content
        // coordinates. For example, super 1000x800 with a 200x100 bitmap gives left 400 and top
        // 350.
        left = (superWidth - bmpWidth) / 2.0f;
        top = (superHeight - bmpHeight) / 2.0f;
        
        RectF origRect = new RectF(left, top, left + bmpWidth, top + bmpHeight);

        inv.mapRect(origRect);
        Log.d(TAG, "rect left = " + origRect.left + " rect right = " + origRect.right + " rect top = " + origRect.top + " rect bottom = " + origRect.bottom);
        
        float longSide = (origRect.width() < origRect.height()) ? origRect.height() : origRect.width();
        
        float maxAmp = 0.3f;
        
        // Each factor lies in [-0.5, 0.5), so the offset is at most 15% of the longer side per
        // axis. A 200 long side shifts the item by under 30.
        float leftProb = (float) (Math.random() - 0.5f); //so leftProb can be negative
        float topProb = (float) (Math.random() - 0.5f); //so topProb can be negative

        float leftOffset = (float) (leftProb * longSide * maxAmp);
        float topOffset = (float) (topProb * longSide * maxAmp);
        
        origRect.left += leftOffset;
        origRect.right += leftOffset;
        origRect.top += topOffset;
        origRect.bottom += topOffset;
        
        return addItem(bmp, origRect);
    }

    /**
     * point is in view coordinates, and the bitmap is centred on it before mapping through inv.
     */
    public void addItem(Bitmap bmp, Vector2D point) {

        float bmpHeight = bmp.getHeight();
        float bmpWidth = bmp.getWidth();
        left = point.x - (bmpWidth / 2.0f);
        top = point.y - (bmpHeight / 2.0f);

        RectF origRect = new RectF(left, top, left + bmpWidth, top + bmpHeight);

        inv.mapRect(origRect);

        addItem(bmp, origRect);
    }

    /**
     * The new item is appended, so it draws on top, and it becomes the focused item with the
     * handles attached.
     */
    private ItemDisplay$Item addItem(Bitmap bmp, RectF origRect) {

        ItemDisplay$Item item = new ItemDisplay$Item(this, bmp, origRect);
        items.add(item);

        invalidateSelf();
        setEditable(items.size() - 1);

        return item;
    }

    public ItemDisplay$Item getItem(int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Unfocuses every item except i. A negative i clears all focus. Handles are retargeted only
     * when item i was not already focused, and an index past the end throws.
     */
    public void setEditable(int i) {
        for (int j = 0; j < items.size(); j++) {
            if (j != i)
                items.get(j).focused = false;
        }

        if (i>=0 && !items.get(i).focused) {
            items.get(i).focused = true;
            moveObject.setTarget(items.get(i));
            scaleObject.setTarget(items.get(i));
            deleteObject.setTarget(items.get(i));
        }
    }

    public void setOnChangedListener(ItemDisplay$OnChangedListener mOnChanged) {
        this.mOnChanged = mOnChanged;
    }

    public void setOnItemClickedListener(ItemDisplay$OnItemClickedListener mOnItemClicked) {
        this.mOnItemClicked = mOnItemClicked;
    }

    public void setOnItemRemovedListener(ItemDisplay$OnItemRemovedListener mOnItemRemoved) {
        this.mOnItemRemoved = mOnItemRemoved;
    }

    void changed() {
        if (mOnChanged != null)
            mOnChanged.OnChanged(this);
    }

    /**
     * Looks the item up by identity, so a click from an item no longer in the list is dropped.
     */
    void itemClicked(ItemDisplay$Item item) {
        if(mOnItemClicked != null) {
            int index = this.itemIndex(item);

            if(index != -1)
                mOnItemClicked.onItemClicked(this, index);
        }
    }

    public int itemIndex(ItemDisplay$Item item) {
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i) == item)
                return i;
        }

        return -1;
    }

    /**
     * A bad index throws. Handles that point at the removed item are detached before the listener
     * runs. The listener gets the old index, which the following items have now shifted into.
     * Always returns true.
     */
    public boolean removeItem(int index) {
        ItemDisplay$Item item = items.get(index);
        items.remove(index);
        if (moveObject.targetItem == item) {
            moveObject.targetItem = null;
        }
        if (scaleObject.targetItem == item) {
            scaleObject.targetItem = null;
        }
        if (deleteObject.targetItem == item) {
            deleteObject.targetItem = null;
        }

        if (mOnItemRemoved != null) {
            mOnItemRemoved.onItemRemoved(this, index);
        }

        invalidateSelf();

        return true;
    }

    /**
     * Returns false when the item is not in the list.
     */
    public boolean removeItem(ItemDisplay$Item item) {
        for (int i = 0; i < items.size(); i++) {
            ItemDisplay$Item otherItem = items.get(i);
            if (otherItem == item) {
                return removeItem(i);
            }
        }
        return false;

    }

    /**
     * Repositions only the handles that target this item, and invalidates only if one moved.
     */
    public void forceReadjust(ItemDisplay$Item item) {
        boolean readjusted = false;
        if (moveObject.targetItem == item) {
            moveObject.readjust();
            readjusted = true;
        }
        if (scaleObject.targetItem == item) {
            scaleObject.readjust();
            readjusted = true;
        }
        if (deleteObject.targetItem == item) {
            deleteObject.readjust();
            readjusted = true;
        }
        if (readjusted) {
            invalidateSelf();
        }
    }

    /**
     * curTouchState is fed every event before the early returns, so its state stays current. Three
     * or more pointers, or two with singleTouchOnly, cancel the gesture.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            Log.d(TAG, "pointer up in itemdisplay");
        }
        curTouchState.onTouchEvent(event);
        if(items.size() == 0)
            return false;
        if(!allowmovement) {
            return false;
        }

        if (event.getPointerCount() >= 3) {
            curTouchState.cancel();
        }

        if (event.getPointerCount() >= 2 && singleTouchOnly) {
            curTouchState.cancel();
        }

        if (curTouchState.getLastAction() == MotionEvent.ACTION_DOWN) {
        }

        curTouchState.getPoint(0, touchPoint);

        boolean handled = false;

        if (showItemControls) {
            
            // Handles get the touch before items, in the order scale, move, delete. The first one
            // that handles it stops the rest.
            if(addRotateHelper)
                handled = scaleObject.onTouchEvent(curTouchState);
            if(!handled && addMoveHelper)
                handled = moveObject.onTouchEvent(curTouchState);
            if (!handled && canCloseItem) {
                handled = deleteObject.onTouchEvent(curTouchState);
            }

            if (handled) {
                moveObject.readjust();
                scaleObject.readjust();
                deleteObject.readjust();
            }
        }

        // topmost item first; a touch down on an item also focuses it
        for (int i = items.size() - 1; i >= 0; i--) {
            if (handled)
                break;

            ItemDisplay$Item item = items.get(i);
            handled = item.onTouchEvent(curTouchState);

            // A down on a hit item focuses it even when the item itself did not handle the event.
            if (curTouchState.getLastAction() == MotionEvent.ACTION_DOWN) {
                if (item.hitTest(touchPoint)) {
                    setEditable(i);
                    handled = true;
                }
            }
        }

        if (handled) {
            moveObject.readjust();
            scaleObject.readjust();
            deleteObject.readjust();
        }

        // Runs for every event that gets this far, whether handled or not.
        changed();
        invalidateSelf();

        // On cancel the handles snap back to their target and the event is reported unhandled.
        if (curTouchState.getCanceled()) {
            moveObject.readjust();
            scaleObject.readjust();
            deleteObject.readjust();
            handled = false;
        }

        return handled;

    }

    public RectF translate(RectF rect, float dx, float dy) {
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;

        return rect;
    }

    /**
     * Moves the item at oldIndex to the end of the list, the top of the draw order, and keeps the
     * others in order. For example, [A,B,C] with 0 gives [B,C,A]. Focus is not changed and nothing
     * is invalidated.
     */
    public void shiftPositions(int oldIndex){
        ItemDisplay$Item toMove = items.get(oldIndex);
        for(int i=oldIndex;i<items.size()-1;i++) {
            items.set(i, items.get(i+1));
        }
        items.set(items.size()-1, toMove);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        globalAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getIntrinsicHeight() {
        return contentHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return contentWidth;
    }

    public int getMinHeight() {
        return contentHeight;
    }

    public int getMinWidth() {
        return contentWidth;
    }

    public void setAllowMovement(boolean allow) {
        if (allowmovement != allow) {
            allowmovement = allow;
            invalidateSelf();
        }
    }

    public boolean getAllowMovement() {
        return allowmovement;
    }

    /**
     * Touches are mapped through inv. CLICK_THRES is 0.4 times DeviceInfo.ppc() times the x scale
     * of inv, so ppc 100 and scale 0.5 give 20. Handles get the same factor so their screen size
     * stays fixed.
     */
    public void setMatrix(Matrix m) {
        matrix.set(m);
        m.invert(inv);
        curTouchState.setMatrix(inv);
        
        float scale = MatrixUtils.getScaleX(inv);

        CLICK_THRES = 0.4 * DeviceInfo.ppc() * scale;
        moveObject.setScaleSize(scale);
        scaleObject.setScaleSize(scale);
        deleteObject.setScaleSize(scale);
        for (ItemDisplay$Item item : items) {
            item.onMatrixChanged();
            
        }
    }

    public void setSuperDimensions(int width, int height) {
        superWidth = width;
        superHeight = height;
    }

    /**
     * Removes from the end so each index passed to onItemRemoved is still valid. Each removal
     * fires the listener.
     */
    public void clear() {
        while (items.size() > 0) {
            removeItem(items.size() - 1);
        }
        moveObject.setTarget(null);
        scaleObject.setTarget(null);
        deleteObject.setTarget(null);

        invalidateSelf();
    }

    /**
     * Rebuilds each matrix around its current bounds centre, keeping the angle and replacing the
     * scale with scaleAmount. The pre calls apply last to first: centre the bitmap on the origin,
     * rotate, scale, then move to the centre.
     */
    public void scaleAllItemsTo(float scaleAmount) {
        RectF rect = new RectF();

        for (ItemDisplay$Item i : items) {
            i.getBounds(rect);

            float centerX = rect.left + rect.width() / 2;
            float centerY = rect.top + rect.height() / 2;

            Matrix mat = i.matrix;

            float angle = MatrixUtils.getAngle(mat, true);

            mat.reset();

            mat.preTranslate(centerX, centerY);
            mat.preScale(scaleAmount, scaleAmount);
            mat.preRotate(angle);
            mat.preTranslate(-i.getWidth() / 2, -i.getHeight() / 2);

            i.onMatrixChanged();
        }
    }

    /**
     * Keeps the angle and x scale, and puts the item's centre at position using the same pre-call
     * order as scaleAllItemsTo.
     */
    public void moveItemTo(int i, Vector2D position) {
        ItemDisplay$Item item = items.get(i);
        Matrix mat = item.matrix;

        float angle = MatrixUtils.getAngle(mat, true);
        float scale = MatrixUtils.getScaleX(mat);
        mat.reset();
        mat.preTranslate(position.x, position.y);
        mat.preScale(scale, scale);
        mat.preRotate(angle);
        mat.preTranslate(-item.getWidth() / 2, -item.getHeight() / 2);
    }

    /**
     * Returns null for an index at or past the end. A negative index throws.
     */
    public Vector2D getItemCenter(int index) {
        if (index >= items.size())
            return null;

        ItemDisplay$Item item = items.get(index);

        Vector2D finalCenter = new Vector2D();
        item.getCenter(finalCenter);
        return finalCenter;
    }

    /**
     * Returns the first focused item, or -1 when none is focused.
     */
    public int getTargetItemIndex() {
        for (int i = 0, numItems = items.size(); i < numItems; i++) {
            if (items.get(i).focused)
                return i;
        }
        return -1;
    }
}
