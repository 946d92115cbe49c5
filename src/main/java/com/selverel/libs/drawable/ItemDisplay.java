/*
 * A Drawable that keeps a stack of bitmap items, each placed in content space by its own Matrix,
 * and draws them in list order with optional edit handles and a background fill. Touches enter
 * through onTouch and are fed into one shared TouchEvent that holds inv, the inverse of the
 * display matrix set by setMatrix. They are offered first to the scale, move and delete handles
 * that follow the focused item, then to the items from topmost down. Each Item rebuilds its matrix
 * from a snapshot taken when its TouchMSRGesture starts. Every matrix change goes through
 * onMatrixChanged, which refreshes the item's inverse and asks the display to reposition any
 * handle targeting it. Listeners report touch-driven changes, clicks and removals by list index.
 */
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
import com.selverel.libs.widget.R;
import com.selverel.math.MatrixUtils;
import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

import java.util.ArrayList;
import com.selverel.libs.utils.events.TouchMSRGesture;
import com.selverel.libs.utils.events.TouchMSRGesture.OnStartedListener;
import com.selverel.libs.utils.events.TouchMSRGesture.OnUpdatedListener;

public class ItemDisplay extends Drawable implements View.OnTouchListener
{
    private static final String TAG = "ItemDisplay";

    /**
     * Static, so it is shared by every instance; each constructor call increments it and logs the
     * new total.
     */
    static int INIT_COUNT = 0;

    /**
     * Display transform copied in setMatrix; inv holds its inverse and maps bitmap rectangles into
     * content space in both public addItem overloads.
     */
    public Matrix matrix = new Matrix();
    public Matrix inv = new Matrix();
    /**
     * List order is z-order: draw paints index 0 first, and onTouch hit-tests from the last index
     * down, so the last item is topmost.
     */
    ArrayList<ItemDisplay.Item> items = new ArrayList<ItemDisplay.Item>();

    Resources resources;
    boolean isMoving = false;

    float left, top;

    Bitmap closeBtnBmp;

    ItemDisplay.MoveItem moveObject;
    ItemDisplay.ScaleItem scaleObject;
    ItemDisplay.DeleteItem deleteObject;

    float MINDECREASEFACTOR = 5.0f;
    float MAXINCREASEFACTOR = 2.0f;
    float scaleFactor = 1.0f;
    Paint paint = new Paint();

    /**
     * Set only by setSuperDimensions and read by addItem(Bitmap), which centres a new bitmap in
     * this area before mapping it through inv.
     */
    int superWidth = 0;
    int superHeight = 0;

    public boolean showItemControls = true;
    public boolean canCloseItem = true;
    public boolean addRotateHelper = true;
    public boolean addMoveHelper = false;
    public boolean singleTouchOnly = false;

    /**
     * Taken from setAlpha and applied to every item bitmap in draw and drawFinal.
     */
    int globalAlpha = 255;

    /**
     * Movement distance past which an item gesture stops counting as a click; setMatrix replaces
     * this starting value.
     */
    double CLICK_THRES = 30.0;

    ItemDisplay.OnChangedListener mOnChanged = null;
    ItemDisplay.OnItemClickedListener mOnItemClicked = null;
    ItemDisplay.OnItemRemovedListener mOnItemRemoved = null;

    public int backgroundColor = 0;

    TouchEvent curTouchState = new TouchEvent();

    int contentWidth;
    int contentHeight;

    /**
     * Receives pointer 0 on each onTouch call so a touch down can be hit-tested against each item.
     */
    Vector2D touchPoint = new Vector2D();

    RectF origRect;
    Vector2D origPos;
    float origDist;

    /**
     * Starts false, so onTouch handles nothing and draw shows no handles until
     * setAllowMovement(true) is called.
     */
    boolean allowmovement;

    public ItemDisplay(Resources res) {
        resources = res;
        closeBtnBmp = null;
        closeBtnBmp = BitmapFactory.decodeResource(resources, R.drawable.closeicon);
        
        Bitmap goodieBmp = BitmapFactory.decodeResource(resources, R.drawable.adjustgoodie);
        // The move and scale handles share one bitmap; each handle starts with an identity matrix
        // because it gets a null rectangle, and is placed only when setTarget or readjust runs.
        moveObject = new ItemDisplay.MoveItem(this, goodieBmp);
        scaleObject = new ItemDisplay.ScaleItem(this, goodieBmp);
        // The display is passed twice: as owner it receives the removeItem call, and as display it
        // becomes the handle's itemDisplay.
        deleteObject = new ItemDisplay.DeleteItem(this, this, closeBtnBmp);
        
        INIT_COUNT++;
        Log.d(TAG, "init count = " + INIT_COUNT);
        
        // Filtering and anti-aliasing smooth bitmaps that item matrices have scaled or rotated.
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }
    
    /**
     * Invalidates only when the size really changes; this size bounds the background fill and
     * serves as the intrinsic size.
     */
    public void setContentSize(int width, int height) {
    	if (width != contentWidth || height != contentHeight) {
	        contentWidth = width;
	        contentHeight = height;
	        invalidateSelf();
    	}
    }

    /**
     * Returns new Matrix copies in list order, so editing them leaves the items untouched.
     */
    public Matrix[] getItemMatricies() {
        Matrix toReturn[] = new Matrix[items.size()];

        for (int i = 0; i < items.size(); i++) {
            toReturn[i] = new Matrix(items.get(i).matrix);
        }

        return toReturn;
    }

    /**
     * Copies min(toReturn.length, item count) matrices into Matrix objects the caller has already
     * allocated; any slots beyond that are left as they were.
     */
    public void getItemMatricies(Matrix[] toReturn) {
        for (int i = 0; i < toReturn.length && i < items.size(); i++) {
            toReturn[i].set(items.get(i).matrix);
        }
    }

    /**
     * Applies matrices by index through Item.setMatrix, so each item's inverse and its handles are
     * refreshed.
     */
    public void setItemMatricies(Matrix[] newmats) {
        for (int i = 0; i < newmats.length && i < items.size(); i++) {
            items.get(i).setMatrix(newmats[i]);
        }
    }

    /**
     * Draws every item's bitmap with the global alpha, with no background, no handles and no
     * visibility check.
     */
    public void drawFinal(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {

            ItemDisplay.Item item = items.get(i);
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(globalAlpha);

            canvas.drawBitmap(item.bitmap, item.matrix, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Takes the alpha byte of the ARGB colour: 0x80FF0000 gives 0x80 and is filled, while the
        // default 0 fills nothing.
        if ((backgroundColor >>> 24 & 0x000000FF) > 0) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, contentWidth, contentHeight, paint);
        }

        for (int i = 0; i < items.size(); i++) {
            
            ItemDisplay.Item item = items.get(i);
            // Skips items whose bitmap was dropped by loseBitmap and items hidden with
            // setVisible(false).
            if(item.bitmap != null && item.visible) {
                // setColor also sets the paint's alpha, so setAlpha has to follow it each time;
                // this also undoes the colour left by the background fill.
                paint.setColor(0xFFFFFFFF);
                paint.setAlpha(globalAlpha);
                canvas.drawBitmap(item.bitmap, item.matrix, paint);
            }
        }
        
        // Handles are drawn only while movement is allowed, controls are shown and at least one
        // item exists; each must also have a target and a bitmap, and getDrawMatrix applies its
        // scaleSize.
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
        
        // Fills testRect in green whenever it is non-null.
        if(testRect != null) {
            Paint pp = new Paint();
            pp.setColor(0xFF00FF00);
            canvas.drawRect(testRect, pp);
        }
    }
    
    RectF testRect;
    
    /**
     * Centres the bitmap in the superWidth by superHeight area, maps it into content space with
     * inv, then shifts it by a random offset of up to 15% of the mapped rectangle's longer side in
     * each direction. For example, a 200x100 mapped rectangle gives longSide 200 and offsets in
     * [-30, 30).
     */
    public ItemDisplay.Item addItem(Bitmap bmp)
    {
        
        getBounds();
        
        float maxHeight = contentHeight;
        float maxWidth = contentWidth;
        
        float bmpHeight = bmp.getHeight();
        float bmpWidth = bmp.getWidth();
 
        left = (superWidth - bmpWidth) / 2.0f;
        top = (superHeight - bmpHeight) / 2.0f;
        
        RectF origRect = new RectF(left, top, left + bmpWidth, top + bmpHeight);

        // mapRect yields the axis-aligned bounds, so a rotating inv enlarges the rectangle; the
        // item's scale later comes from this width.
        inv.mapRect(origRect);
        Log.d(TAG, "rect left = " + origRect.left + " rect right = " + origRect.right + " rect top = " + origRect.top + " rect bottom = " + origRect.bottom);
        
        float longSide = (origRect.width() < origRect.height()) ? origRect.height() : origRect.width();
        
        float maxAmp = 0.3f;
        
        float leftProb = (float) (Math.random() - 0.5f); //so leftProb can be negative
        float topProb = (float) (Math.random() - 0.5f); //so topProb can be negative

        float leftOffset = leftProb * longSide * maxAmp;
        float topOffset = topProb * longSide * maxAmp;
        
        origRect.left += leftOffset;
        origRect.right += leftOffset;
        origRect.top += topOffset;
        origRect.bottom += topOffset;
        
        return addItem(bmp, origRect);
    }

    /**
     * The point is in the same space as superWidth and superHeight; the bitmap is centred on it
     * before mapping through inv, and the new item is not returned.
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
     * Appends the item as topmost and focuses it, so all three handles attach to it at once.
     */
    private ItemDisplay.Item addItem(Bitmap bmp, RectF origRect) {

        ItemDisplay.Item item = new ItemDisplay.Item(this, bmp, origRect);
        items.add(item);

        invalidateSelf();
        setEditable(items.size() - 1);

        return item;
    }

    public ItemDisplay.Item getItem(int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears focus on every other item. Passing -1 unfocuses everything and leaves the handle
     * targets alone. An index that is already focused does not retarget the handles, and an index
     * at or past the item count throws.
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

    public void setOnChangedListener(ItemDisplay.OnChangedListener mOnChanged) {
        this.mOnChanged = mOnChanged;
    }

    public void setOnItemClickedListener(ItemDisplay.OnItemClickedListener mOnItemClicked) {
        this.mOnItemClicked = mOnItemClicked;
    }

    public void setOnItemRemovedListener(ItemDisplay.OnItemRemovedListener mOnItemRemoved) {
        this.mOnItemRemoved = mOnItemRemoved;
    }

    /**
     * onTouch calls this after every event that gets past its early returns, whether or not the
     * event was handled.
     */
    void changed() {
        if (mOnChanged != null)
            mOnChanged.OnChanged(this);
    }

    /**
     * Reports the item's current index; an item that is no longer in the list produces no
     * callback.
     */
    void itemClicked(ItemDisplay.Item item) {
        if(mOnItemClicked != null) {
            int index = this.itemIndex(item);

            if(index != -1)
                mOnItemClicked.onItemClicked(this, index);
        }
    }

    /**
     * Compares by identity, not equals, so only the very same Item instance matches.
     */
    public int itemIndex(ItemDisplay.Item item) {
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i) == item)
                return i;
        }

        return -1;
    }

    /**
     * Clears any handle target that pointed at the removed item, so its handles stop drawing and
     * receiving touches. The listener gets the index the item had, and later items have already
     * moved down by one. No other item gains focus, and an index out of range throws from
     * items.get.
     */
    public boolean removeItem(int index) {
        ItemDisplay.Item item = items.get(index);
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
     * Finds the item by identity and returns false when it is not in the list.
     */
    public boolean removeItem(ItemDisplay.Item item) {
        for (int i = 0; i < items.size(); i++) {
            ItemDisplay.Item otherItem = items.get(i);
            if (otherItem == item) {
                return removeItem(i);
            }
        }
        return false;

    }

    /**
     * Item.onMatrixChanged calls this, so any matrix change on a handle's target moves that
     * handle. A handle's own onMatrixChanged passes the handle, which no handle ever targets, so
     * the calls stop there.
     */
    public void forceReadjust(ItemDisplay.Item item) {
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

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            Log.d(TAG, "pointer up in itemdisplay");
        }
        // The shared state is fed before the early returns, so it keeps tracking pointers even
        // while touches are ignored.
        curTouchState.onTouchEvent(event);
        if(items.size() == 0)
            return false;
        if(!allowmovement) {
            return false;
        }

        // Three or more pointers cancel the gesture; two also cancel it when singleTouchOnly is
        // set.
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

        // Handles get first chance in a fixed priority (scale, then move, then delete), and the
        // first one that reports handled stops the rest.
        if (showItemControls) {
            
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
            // Once a handle or a higher item has taken the event, the remaining items never see
            // it.
            if (handled)
                break;

            ItemDisplay.Item item = items.get(i);
            // Each item is offered the event; unfocused items cancel their own gesture state on
            // anything but a touch down.
            handled = item.onTouchEvent(curTouchState);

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

        // Listeners are notified and the drawable redraws on every processed event, even when
        // nothing handled it.
        changed();
        invalidateSelf();

        // After a cancel, the handles snap back to their targets and false is returned, whatever
        // handled the event.
        if (curTouchState.getCanceled()) {
            moveObject.readjust();
            scaleObject.readjust();
            deleteObject.readjust();
            handled = false;
        }

        return handled;

    }

    /**
     * Shifts the given rectangle in place and returns the same instance.
     */
    public RectF translate(RectF rect, float dx, float dy) {
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;

        return rect;
    }

    /**
     * Moves the item at oldIndex to the end of the list, the top of the z-order, and slides later
     * items down by one: [A,B,C,D] with oldIndex 1 becomes [A,C,D,B]. It neither invalidates nor
     * notifies listeners.
     */
    public void shiftPositions(int oldIndex){
        ItemDisplay.Item toMove = items.get(oldIndex);
        for(int i=oldIndex;i<items.size()-1;i++) {
            items.set(i, items.get(i+1));
        }
        items.set(items.size()-1, toMove);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Only stores the value; it takes effect on the next draw, because nothing here invalidates.
     */
    @Override
    public void setAlpha(int alpha) {
        globalAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * The intrinsic and minimum sizes are all the content size set by setContentSize.
     */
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
     * Copies m and inverts it into inv, which the shared touch state also holds; if m cannot be
     * inverted, Matrix.invert returns false and leaves inv as it was.
     */
    public void setMatrix(Matrix m) {
        matrix.set(m);
        m.invert(inv);
        curTouchState.setMatrix(inv);
        
        // Because the inverse scale cancels the display zoom, setting the handles' scaleSize to it
        // keeps them near a constant on-screen size, and the click threshold grows in content
        // units as the view zooms out.
        float scale = MatrixUtils.getScaleX(inv);

        CLICK_THRES = 0.4 * DeviceInfo.ppc() * scale;
        moveObject.setScaleSize(scale);
        scaleObject.setScaleSize(scale);
        deleteObject.setScaleSize(scale);
        // Each item's onMatrixChanged repositions the handles that follow it, using their new
        // scaleSize.
        for (ItemDisplay.Item item : items) {
            item.onMatrixChanged();
            
        }
    }

    /**
     * Does not redraw; it only affects later calls to addItem(Bitmap).
     */
    public void setSuperDimensions(int width, int height) {
        superWidth = width;
        superHeight = height;
    }

    /**
     * Removes from the end, so each removal listener sees the index of the current last item.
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
     * Rebuilds each matrix around its bounds centre with an absolute uniform scale, keeping the
     * angle reported by MatrixUtils.getAngle and dropping the old scale. The pre-calls run on
     * points in reverse: move the bitmap centre to the origin, rotate, scale, then translate to
     * the old centre. Nothing here invalidates.
     */
    public void scaleAllItemsTo(float scaleAmount) {
        RectF rect = new RectF();

        for (ItemDisplay.Item i : items) {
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
     * Places the bitmap centre at position and keeps the item's angle and X scale as reported by
     * MatrixUtils.
     */
    public void moveItemTo(int i, Vector2D position) {
        ItemDisplay.Item item = items.get(i);
        Matrix mat = item.matrix;

        float angle = MatrixUtils.getAngle(mat, true);
        float scale = MatrixUtils.getScaleX(mat);
        mat.reset();
        mat.preTranslate(position.x, position.y);
        mat.preScale(scale, scale);
        mat.preRotate(angle);
        mat.preTranslate(-item.getWidth() / 2, -item.getHeight() / 2);
        item.onMatrixChanged();
        invalidateSelf();
    }

    /**
     * Returns null for an index at or beyond the item count; a negative index throws.
     */
    public Vector2D getItemCenter(int index) {
        if (index >= items.size())
            return null;

        ItemDisplay.Item item = items.get(index);

        Vector2D finalCenter = new Vector2D();
        item.getCenter(finalCenter);
        return finalCenter;
    }

    /**
     * Returns the first focused item, or -1 when setEditable(-1) or a removal has left none
     * focused.
     */
    public int getTargetItemIndex() {
        for (int i = 0, numItems = items.size(); i < numItems; i++) {
            if (items.get(i).focused)
                return i;
        }
        return -1;
    }

    /**
     * Tap-to-remove handle pinned to the target's top-right corner. A press must begin with a
     * single-pointer touch down inside the handle, stays active only while the finger stays
     * inside, and removes the target on touch up. While pressed it consumes every event.
     */
    static class DeleteItem extends ItemDisplay.HandleItem {

        boolean bPressed = false;
        RectF itemRect = new RectF();
        RectF targetRect = new RectF();

        Vector2D position = new Vector2D();
        int pointerId = -1;
    
        Vector2D touchPoint = new Vector2D();
    
        public ItemDisplay.Item targetItem;
        final ItemDisplay owner;
    
        public DeleteItem(ItemDisplay owner, ItemDisplay display, Bitmap bitmap) {
            super(display, bitmap, null);
            this.owner = owner;
        }

        public void setTarget(ItemDisplay.Item item) {
            targetItem = item;
            if(targetItem != null)
                readjust();
        }
    
        /**
         * Half the target's bitmap width plus half this handle's scaled width.
         */
        public float getDefaultDistanceAway() {
            return targetItem.getWidth()*0.5f + getWidth()*0.5f;
        }
    
        public void readjust() {
            getBounds(itemRect);
        
            if (targetItem != null) {
                targetItem.getBounds(targetRect);

                matrix.reset();
                // Centres the handle horizontally on the bounds' right edge and sets it one handle
                // height above the top edge; the matrix only translates, so the handle never
                // rotates.
                position.set(targetRect.right - getWidth()*0.5f, targetRect.top - getHeight());
            
                matrix.preTranslate(position.x, position.y);
            
            
                onMatrixChanged();
            }
        }

        @Override
        public boolean onTouchEvent(TouchEvent event)
        {
            boolean handled = false;
            // Does nothing unless the handle's target is the focused item.
            if(targetItem == null || !targetItem.focused) 
                return false;
        
            getBounds(itemRect);
            boolean pushed = false;

            if(event.getPointerCount() == 1) {
                event.getPoint(0, touchPoint);
                pushed = hitTest(touchPoint);
            } else {
                bPressed = false;
                pushed = false;
            }
        
            // Sliding off the handle drops the press, so a later touch up there removes nothing.
            if(!pushed) {
                bPressed = false;
            }
        
            if (pushed && event.getLastAction() == MotionEvent.ACTION_DOWN) {
                bPressed = true;
            }
        
            if (event.getCanceled()) {
                bPressed = false;
            }
        
            if(bPressed) {
                if (event.getLastAction() == MotionEvent.ACTION_UP) {
                    owner.removeItem(targetItem);
                }
                return true;
            }        
        
            return handled;
        }
    }

    /**
     * An Item whose reported size is multiplied by scaleSize; the alpha test is off, so its whole
     * rectangle counts as a hit.
     */
    static class HandleItem extends ItemDisplay.Item 
    {
        float scaleSize = 1.0f;
        Matrix drawMatrix = new Matrix();
    
        public HandleItem(ItemDisplay display, Bitmap bitmap, RectF point) {
            super(display, bitmap, point);
            setAlphaTest(false);
        }

        @Override
        public float getWidth() {
            return super.getWidth() * scaleSize;
        }

        @Override
        public float getHeight() {
            return super.getHeight() * scaleSize;
        }
    
        public void setScaleSize(float size) {
            scaleSize = size;
        }
    
        /**
         * The base matrix is laid out in scaled units, so drawing pre-scales the bitmap by
         * scaleSize to match: a 48-pixel bitmap with scaleSize 0.5 covers the 24 units that
         * getWidth reports.
         */
        public Matrix getDrawMatrix() {
            drawMatrix.set(matrix);

            drawMatrix.preScale(scaleSize, scaleSize);
            return drawMatrix;
        }
    }

    /**
     * matrix maps bitmap pixel coordinates to content space. After any direct write to it,
     * onMatrixChanged must run so inverse, which hitTest uses, and the handles stay in step.
     * initialMatrix is the snapshot that gesture updates start from.
     */
    public static class Item implements TouchMSRGesture.OnStartedListener, TouchMSRGesture.OnUpdatedListener
    {
        Matrix matrix = new Matrix();
        Matrix inverse = new Matrix();
        Matrix initialMatrix = new Matrix();
        Bitmap bitmap = null;
        int fakeWidth = -1;
        int fakeHeight = -1;

        Object userData;

        boolean selected = false;
        boolean focused = false;
    
        TouchMSRGesture touchMove = new TouchMSRGesture();
        TouchEvent touchEvent = new TouchEvent();
    
        boolean touchable = true;
        boolean alwaysHit = false;

        ItemDisplay itemDisplay = null;
    
        boolean visible = true;

        boolean testAlpha = true;

        Vector2D hitTestPoint = new Vector2D();
        Vector2D touchPoint = new Vector2D();
    
        boolean acceptTouches = true;
        boolean acceptClick = true;

        /**
         * The scale comes from the rectangle's width alone, so the bitmap keeps its aspect ratio
         * and the rectangle's height is ignored: a 100-pixel-wide bitmap in a 250-wide rectangle
         * gets scale 2.5. A non-null rectangle needs a non-null bitmap.
         */
        public Item(ItemDisplay display, Bitmap bitmap, RectF origRect)
        {
            this.itemDisplay = display;
            this.bitmap = bitmap;
            if(origRect != null) {
                float scale = (origRect.width() / bitmap.getWidth());
                matrix.preTranslate(origRect.left, origRect.top);
                matrix.preScale(scale, scale);
                onMatrixChanged();
            }
        
            // Registering both listeners lets this item's TouchMSRGesture drive onStarted and
            // onUpdated.
            touchMove.setOnUpdatedListener(this);
            touchMove.setOnStartedListener(this);
        }

        /**
         * Keeps the old size in the fake fields, so bounds, hit tests and handle placement still
         * work after the bitmap is gone; the alpha test is turned off because no pixels remain.
         */
        public void loseBitmap() {
            if (bitmap != null) {
                fakeWidth = bitmap.getWidth();
                fakeHeight = bitmap.getHeight();
                bitmap = null;
                testAlpha = false;
            }
        }

        public void setUserData(Object o) {
            userData = o;
        }

        public Object getUserData() {
            return userData;
        }
    
        public void setVisible(boolean newvis) {
            visible = newvis;
        }
    
        /**
         * One scratch array for every call to mapPoint, in any item or display, so mapping
         * allocates nothing.
         */
        static float[] pointMap = new float[2];

        public static void mapPoint(Matrix m, Vector2D point) {
            pointMap[0] = point.x;
            pointMap[1] = point.y;
        
            m.mapPoints(pointMap);
        
            point.x = pointMap[0];
            point.y = pointMap[1];
        }

        /**
         * Any size recorded by loseBitmap still wins over the new bitmap's size, because getWidth
         * and getHeight check the fake values first.
         */
        public void setBitmap(Bitmap b){
        	this.bitmap = b;
        	itemDisplay.forceReadjust(this);
        }
    
        /**
         * Maps the bitmap's centre pixel into content space.
         */
        public void getCenter(Vector2D pt) {
            pt.zero();
            pt.x = getWidth()*0.5f;
            pt.y = getHeight()*0.5f;

            mapPoint(matrix, pt);
        }

        public synchronized void setMatrix(Matrix m) {
            matrix.set(m);
            onMatrixChanged();
        }
    
        /**
         * Makes the item `scale` content units wide, centred on position. Both axes are divided by
         * the width, so the aspect ratio holds: a 200x100 bitmap with scale 50 gets factor 0.25
         * and covers 50x25.
         */
        synchronized public void setMatrix(float scale, Vector2D position) {
        	matrix.reset();
        	matrix.preTranslate(position.x, position.y);
        	matrix.preScale(scale, scale);
        	matrix.preScale(1.f/getWidth(), 1.f/getWidth());
        	matrix.preTranslate(-getWidth()/2, -getHeight()/2);
        	onMatrixChanged();
        }
    
        /**
         * Same width normalisation, but (x, y) becomes the item's top-left corner instead of its
         * centre.
         */
        synchronized public void setMatrix(float x, float y, float scale) {
        	matrix.reset();
        	matrix.preTranslate(x, y);
        	matrix.preScale(scale, scale);
        	matrix.preScale(1.f/getWidth(), 1.f/getWidth());
        	onMatrixChanged();
        }
    
        synchronized public void getMatrix(Matrix m) {
        	m.set(matrix);
        }

        public void onMatrixChanged() {
            matrix.invert(inverse);
            itemDisplay.forceReadjust(this);
        }
    
        public void setTouchable(boolean touchable) {
            this.touchable = touchable;
        }
    
        public void setAlwaysHit(boolean hit) {
            alwaysHit = hit;
        }

        /**
         * Axis-aligned bounds of the transformed bitmap rectangle in content space.
         */
        public synchronized void getBounds(RectF rect) {
            rect.left = 0;
            rect.right = getWidth();
            rect.top = 0;
            rect.bottom = getHeight();

            matrix.mapRect(rect);
        }

        //takes in a point in super item coordinates, evals if its in item
        public boolean hitTest(Vector2D spt) {
            // Checks run in this order: untouchable items never hit, always-hit items always hit,
            // points outside the size miss, and only then is the pixel alpha tested.
            if (!touchable) return false;
            if (alwaysHit) 
                return true;
            hitTestPoint.set(spt);
            TouchEvent.mapPoint(inverse, hitTestPoint);

            if (hitTestPoint.x < 0 || hitTestPoint.y < 0 || hitTestPoint.x >= getWidth()
                    || hitTestPoint.y >= getHeight())
                return false;
        
            if (bitmap == null || !testAlpha) {
            	return true;
            }
        
            int pix = bitmap.getPixel((int) hitTestPoint.x, (int) hitTestPoint.y);

        	// The pixel must have an alpha above 63 out of 255: alpha 64 hits and alpha 63 misses.
        	return (((pix >> 24) & 0xFF) > 63);
        }
    
        public void setAlphaTest(boolean should) {
            testAlpha = should;
        }

        /**
         * A touch down decides the whole gesture: a miss makes the item ignore events until the
         * next touch down. A second pointer or onUpdated moving past CLICK_THRES cancels the
         * click, and a click is reported on touch up before the event reaches the gesture.
         */
        public boolean onTouchEvent(TouchEvent event)
        {
            // Unfocused items accept only a touch down, so they can be picked; otherwise their
            // gesture is cancelled so a stale one cannot resume.
            if (!focused && event.getLastAction() != MotionEvent.ACTION_DOWN) {
                touchMove.cancel();
                touchEvent.cancel();
                return false;
            }

            event.getPoint(0, touchPoint);

            if (event.getLastAction() == MotionEvent.ACTION_DOWN) {
                if (!hitTest(touchPoint)) {
                    acceptTouches = false;
                    return false;
                } else {
                    acceptTouches = true;
                    acceptClick = true;
                }
            }
        
            if(event.getPointerCount() >= 2) {
                acceptClick = false;
            }
        
            if (!acceptTouches) {
                touchEvent.cancel();
                touchMove.cancel();
                return false;
            }

            if(event.getLastAction() == MotionEvent.ACTION_UP && acceptClick) {
                itemDisplay.itemClicked(this);
            }

            touchEvent.onTouchEvent(event);

            return touchMove.onTouchEvent(touchEvent);
        }
    
        /**
         * Gives the same result as getBounds by mapping all four corners by hand; it allocates a
         * rectangle when passed null.
         */
        public RectF getBoundingRect(RectF rect) {
            if(rect == null)
                rect = new RectF();
        
            hitTestPoint.set(0,0);
            TouchEvent.mapPoint(matrix, hitTestPoint);
            rect.left = hitTestPoint.x;
            rect.top = hitTestPoint.y;
            rect.bottom = hitTestPoint.y;
            rect.right = hitTestPoint.x;

            hitTestPoint.set(getWidth(), getHeight());
            TouchEvent.mapPoint(matrix, hitTestPoint);
            if(hitTestPoint.x < rect.left)
                rect.left = hitTestPoint.x;
            if(hitTestPoint.x > rect.right)
                rect.right = hitTestPoint.x;
            if(hitTestPoint.y < rect.top)
                rect.top = hitTestPoint.y;
            if(hitTestPoint.y > rect.bottom)
                rect.bottom = hitTestPoint.y;
        
            hitTestPoint.set(getWidth(), 0);
            TouchEvent.mapPoint(matrix, hitTestPoint);
            if(hitTestPoint.x < rect.left)
                rect.left = hitTestPoint.x;
            if(hitTestPoint.x > rect.right)
                rect.right = hitTestPoint.x;
            if(hitTestPoint.y < rect.top)
                rect.top = hitTestPoint.y;
            if(hitTestPoint.y > rect.bottom)
                rect.bottom = hitTestPoint.y;
        
            hitTestPoint.set(0, getHeight());
            TouchEvent.mapPoint(matrix, hitTestPoint);
            if(hitTestPoint.x < rect.left)
                rect.left = hitTestPoint.x;
            if(hitTestPoint.x > rect.right)
                rect.right = hitTestPoint.x;
            if(hitTestPoint.y < rect.top)
                rect.top = hitTestPoint.y;
            if(hitTestPoint.y > rect.bottom)
                rect.bottom = hitTestPoint.y;
        
            return rect; 
        }

        /**
         * A positive fake size wins, then a missing bitmap counts as 0.
         */
        public float getWidth() {
            if(fakeWidth > 0) return fakeWidth;
            if (bitmap == null) return 0;
            return bitmap.getWidth();
        }

        public float getHeight() {
            if(fakeHeight > 0) return fakeHeight;
            if (bitmap == null) return 0;
            return bitmap.getHeight();
        }

        /**
         * Snapshots the matrix so every update is applied to the same starting transform.
         */
        @Override
        public synchronized void onStarted(TouchMSRGesture g)
        {
            initialMatrix.set(matrix);
            Log.d("ItemDisplay", "started touchmovegesture");
        }

        /**
         * The matrix restarts from the snapshot each time, so the offset, scale and rotation here
         * are totals since the gesture began. rotate is in radians and is turned into degrees
         * (pi/2 becomes 90); rotation and scale act about centre, then the offset is added.
         */
        @Override
        public synchronized void onUpdated(TouchMSRGesture g, Vector2D moved_abs, double scale, double rotate, Vector2D centre)
        {
            double scale_amount = scale;
        
            if(moved_abs.length() > itemDisplay.CLICK_THRES) {
                acceptClick = false;
            }
        
            matrix.set(initialMatrix);
        
            matrix.postRotate((float) (180*rotate/(Math.PI)), centre.x, centre.y);
            matrix.postScale((float) scale_amount, (float) scale_amount, centre.x, centre.y);
            matrix.postTranslate(moved_abs.x, moved_abs.y);

            onMatrixChanged();
        }
    }

    /**
     * Drag handle sitting just outside the target's bottom-left corner. Dragging runs the ordinary
     * Item gesture on the handle itself, then moveTarget carries the target along to match.
     */
    static class MoveItem extends ItemDisplay.HandleItem {

        boolean bPressed = false;
        RectF itemRect = new RectF();
        RectF targetRect = new RectF();

        Vector2D position = new Vector2D();
    
        public ItemDisplay.Item targetItem;
    
        Vector2D targetCenter = new Vector2D();
        Vector2D itemCenter = new Vector2D();

        public MoveItem(ItemDisplay display, Bitmap bitmap) {
            super(display, bitmap, null);
        }
    
        /**
         * The sum of the two half-sizes, which places the centres exactly far enough apart for the
         * edges to touch.
         */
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
            
                // The handle's right edge lies on the bounds' left edge, and its top on the
                // bounds' bottom edge.
                position.set(targetRect.left - getWidth(), targetRect.bottom);
                matrix.preTranslate(position.x, position.y);
            
            
                onMatrixChanged();
            }
        }

        public void setTarget(ItemDisplay.Item item) {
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
            // Marking the handle focused lets Item.onTouchEvent accept moves and ups, not only
            // touch downs.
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
         * Translates the target so its centre ends up getDefaultDistanceAwayX right of the
         * handle's centre and getDefaultDistanceAwayY above it. The target's onMatrixChanged then
         * calls readjust on this handle, resetting its matrix beside the moved target.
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

    /**
     * Fired from onTouch after every processed event, with this display passed as the argument.
     */
    public interface OnChangedListener
    {
        public void OnChanged(ItemDisplay item);
    }

    public interface OnItemClickedListener
    {
        public void onItemClicked(ItemDisplay display, int index);
    }

    /**
     * The index is where the item was before it was removed.
     */
    public interface OnItemRemovedListener
    {
        public void onItemRemoved(ItemDisplay display, int index);
    }

    /**
     * Rotate-and-scale handle attached beyond the midpoint of the target's right edge and aligned
     * with the target's own X axis. Dragging it moves the handle by gesture, and scaleTarget then
     * scales the target by the handle's distance from the target centre and turns it toward the
     * handle.
     */
    static class ScaleItem extends ItemDisplay.HandleItem {

        boolean bPressed = false;
        RectF itemRect = new RectF();
        RectF targetRect = new RectF();

        Vector2D position = new Vector2D();

        TouchEvent initialTouchState = new TouchEvent();
        TouchEvent curTouchState = new TouchEvent();

        int pointerId = -1;
        Vector2D displacement = new Vector2D();
        Matrix initialMatrix = new Matrix();
    
        public ItemDisplay.Item targetItem;
    
        Vector2D width_vector = new Vector2D();
        Vector2D width_center = new Vector2D();

        Vector2D targetCenter = new Vector2D();
        Vector2D itemCenter = new Vector2D();
        Vector2D secondPoint = new Vector2D();
    
        public ScaleItem(ItemDisplay display, Bitmap bitmap) {
            super(display, bitmap, null);
        }

        /**
         * Width of a width-by-height box after matrix, measured along the box's own X axis: twice
         * the distance from its centre to its right-edge midpoint. A matrix scaling by 2 with
         * width 40 gives 80. The scratch vectors are overwritten.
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
    
        /**
         * The same measurement along the box's Y axis, using the bottom-edge midpoint.
         */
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
    
        public void setTarget(ItemDisplay.Item item) {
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
         * Signed angle of (x, y) from the positive X axis in radians, in (-pi, pi]: acos gives the
         * magnitude and y's sign picks the side, so (0, -1) gives -pi/2. A zero vector gives NaN.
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

                // position becomes the target's right-edge midpoint in content space, and
                // secondPoint minus position becomes the direction of the target's X axis.
                position.set(targetItem.getWidth(), targetItem.getHeight()*0.5f);
                secondPoint.set(targetItem.getWidth()*2, targetItem.getHeight()*0.5f);

                mapPoint(targetItem.matrix, position);
                mapPoint(targetItem.matrix, secondPoint);

                secondPoint.sub(position);

                double angle = getAngle(secondPoint);

                // Puts the handle's centre half a handle width past the edge along that direction
                // and rotates it to match; an unrotated target gives angle 0 and a centre at the
                // edge midpoint plus (width/2, 0).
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
            // As with the move handle, marking itself focused lets the handle's own gesture accept
            // events after the touch down.
            focused = true;
            handled = super.onTouchEvent(event);
        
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
            // The vector from the target's centre to the handle's centre gives both the new
            // rotation and the distance that becomes the scale.
            float yDiff = itemCenter.y - targetY;

            float scale = (float) Math.sqrt(xDiff*xDiff + yDiff*yDiff);

            float thisWidth = getWidth();
            float thisHeight = getHeight();
            // The handle's matrix only translates and rotates, so this measures its own scaled
            // width.
            float widthThatAllowsEditing = getWidth(matrix, thisWidth, thisHeight);

            // assume width is the resting scale amount
            scale -= widthThatAllowsEditing*0.5f;
        
            // default is going to be the resting position
            float defaultScale = getDefaultDistanceAway() - getWidth()*0.5f;
        
            // This divides by half the target's bitmap width, giving scale = (distance - half
            // handle width) / (target width / 2). A 200-wide target and a 40-wide handle dragged
            // 220 away give (220 - 20) / 100 = 2. At rest the formula returns the current scale,
            // so just touching the handle does not change the target.
            scale /= defaultScale;
        
            // rotation is angle from targetX,Y
            float rotation = (float) (getAngle(xDiff, yDiff)*180.0/Math.PI);
        
            // Rebuilds the target around its current centre with an absolute scale and rotation,
            // discarding its previous rotation and scale.
            targetItem.matrix.reset();
            targetItem.matrix.preTranslate(targetX, targetY);
            targetItem.matrix.preScale(scale, scale);
            targetItem.matrix.preRotate(rotation);
            targetItem.matrix.preTranslate(-targetItem.getWidth()*0.5f, -targetItem.getHeight()*0.5f);
        
            targetItem.onMatrixChanged();
        }
    }
}
