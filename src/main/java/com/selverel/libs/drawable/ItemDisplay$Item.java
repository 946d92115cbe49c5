package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.utils.events.TouchMSRGesture;
import com.selverel.libs.utils.events.TouchMSRGesture$OnStartedListener;
import com.selverel.libs.utils.events.TouchMSRGesture$OnUpdatedListener;
import com.selverel.math.Vector2D;

/**
 * One placed bitmap. matrix maps bitmap pixels to content coordinates, and onMatrixChanged keeps
 * inverse in step with it.
 */
public class ItemDisplay$Item implements TouchMSRGesture$OnStartedListener, TouchMSRGesture$OnUpdatedListener
{
    Matrix matrix = new Matrix();
    Matrix inverse = new Matrix();
    Matrix initialMatrix = new Matrix();
    Bitmap bitmap = null;
    /**
     * When positive, these override the bitmap size. loseBitmap sets them so the geometry survives
     * dropping the bitmap.
     */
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

    public ItemDisplay$Item(ItemDisplay display, Bitmap bitmap, RectF origRect)
    {
        this.itemDisplay = display;
        this.bitmap = bitmap;
        if(origRect != null) {
            // The scale comes from the rect width alone, and the rect height is ignored. A
            // 400-wide rect for a 200-wide bitmap gives scale 2.
            float scale = (origRect.width() / bitmap.getWidth());
            matrix.preTranslate(origRect.left, origRect.top);
            matrix.preScale(scale, scale);
            onMatrixChanged();
        }
        
        touchMove.setOnUpdatedListener(this);
        touchMove.setOnStartedListener(this);
    }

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
     * One buffer shared by all calls, so concurrent calls from different threads overwrite each
     * other's values.
     */
    static float[] pointMap = new float[2];

    public static void mapPoint(Matrix m, Vector2D point) {
        pointMap[0] = point.x;
        pointMap[1] = point.y;
        
        m.mapPoints(pointMap);
        
        point.x = pointMap[0];
        point.y = pointMap[1];
    }

    public void setBitmap(Bitmap b){
    	this.bitmap = b;
    	itemDisplay.forceReadjust(this);
    }
    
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
    
    synchronized public void setMatrix(float scale, Vector2D position) {
    	matrix.reset();
    	matrix.preTranslate(position.x, position.y);
    	matrix.preScale(scale, scale);
    	// Dividing by the width makes scale the final width in content units. Width 200 with scale
    	// 100 gives factor 0.5, centred on position.
    	matrix.preScale(1.f/getWidth(), 1.f/getWidth());
    	matrix.preTranslate(-getWidth()/2, -getHeight()/2);
    	onMatrixChanged();
    }
    
    synchronized public void setMatrix(float x, float y, float scale) {
    	matrix.reset();
    	matrix.preTranslate(x, y);
    	matrix.preScale(scale, scale);
    	// Same width-relative scale, but x,y place the top-left corner.
    	matrix.preScale(1.f/getWidth(), 1.f/getWidth());
    	onMatrixChanged();
    }
    
    synchronized public void getMatrix(Matrix m) {
    	m.set(matrix);
    }

    /**
     * Every matrix change must come through here so the inverse and the handles follow.
     */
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

    public synchronized void getBounds(RectF rect) {
        rect.left = 0;
        rect.right = getWidth();
        rect.top = 0;
        rect.bottom = getHeight();

        matrix.mapRect(rect);
    }

    //takes in a point in super item coordinates, evals if its in item
    public boolean hitTest(Vector2D spt) {
        if (!touchable) return false;
        if (alwaysHit) 
            return true;
        hitTestPoint.set(spt);
        TouchEvent.mapPoint(inverse, hitTestPoint);

        // The bounds test is in bitmap pixels, with the right and bottom edges excluded.
        if (hitTestPoint.x < 0 || hitTestPoint.y < 0 || hitTestPoint.x >= getWidth()
                || hitTestPoint.y >= getHeight())
            return false;
        
        if (bitmap == null || !testAlpha) {
        	return true;
        }
        
        // Counts as a hit only when pixel alpha is 64 or more.
        int pix = bitmap.getPixel((int) hitTestPoint.x, (int) hitTestPoint.y);

    	return (((pix >> 24) & 0xFF) > 63);
    }
    
    public void setAlphaTest(boolean should) {
        testAlpha = should;
    }

    public boolean onTouchEvent(TouchEvent event)
    {
        // An unfocused item only takes gestures that begin with a down. Any other event cancels
        // its gesture.
        if (!focused && event.getLastAction() != MotionEvent.ACTION_DOWN) {
            touchMove.cancel();
            touchEvent.cancel();
            return false;
        }

        event.getPoint(0, touchPoint);

        // A down outside the item makes it ignore the whole gesture until the next down.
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

        // A click fires on up only if one pointer was used and it moved no more than CLICK_THRES.
        if(event.getLastAction() == MotionEvent.ACTION_UP && acceptClick) {
            itemDisplay.itemClicked(this);
        }

        touchEvent.onTouchEvent(event);

        return touchMove.onTouchEvent(touchEvent);
    }
    
    /**
     * Axis-aligned box around the four mapped corners. A new rect is allocated when null is
     * passed.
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

    @Override
    public synchronized void onStarted(TouchMSRGesture g)
    {
        // Snapshot that each update is applied relative to.
        initialMatrix.set(matrix);
        Log.d("ItemDisplay", "started touchmovegesture");
    }

    @Override
    public synchronized void onUpdated(TouchMSRGesture g, Vector2D moved_abs, double scale, double rotate, Vector2D centre)
    {
        double scale_amount = scale;
        
        if(moved_abs.length() > itemDisplay.CLICK_THRES) {
            acceptClick = false;
        }
        
        // Rebuilds from the snapshot each time, so updates do not accumulate. Rotation converts
        // from radians, so pi/2 gives 90 degrees. Rotation and scale pivot on centre, then the
        // total movement is added.
        matrix.set(initialMatrix);
        
        matrix.postRotate((float) (180*rotate/(Math.PI)), centre.x, centre.y);
        matrix.postScale((float) scale_amount, (float) scale_amount, centre.x, centre.y);
        matrix.postTranslate(moved_abs.x, moved_abs.y);

        onMatrixChanged();
    }
}
