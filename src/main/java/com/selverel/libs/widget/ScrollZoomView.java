/*
 * Shows content through a scale-and-translate Matrix that maps content coordinates to view
 * coordinates, and lets touch gestures pan and zoom it. Each MotionEvent goes through
 * onTouchEvent, where an optional listener and then a subclass hook see it before touchGesture
 * turns it into onStarted and onUpdated callbacks. onStarted snapshots the matrix into
 * initialMatrix. Each onUpdated rebuilds the matrix from that snapshot, clamps the zoom between
 * 1/scaleFactor and maxZoom, and keeps the content near the view centre via fixBounds. fitContents
 * sets the starting zoom and position from autoFitMethod once the view has a size. Matrix changes
 * are announced through performMatrixChanged, which hands the inverse matrix to passTouchEvent and
 * notifies the matrix listener.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.utils.events.TouchMSRGesture;
import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

/**
 *
 * A custom view with the ability to move and zoom View contents
 *
 */


public class ScrollZoomView extends View implements TouchMSRGesture.OnStartedListener, TouchMSRGesture.OnUpdatedListener {

    /**
     * fixBounds and getMatrixScale read MSCALE_X as the zoom, which is right only while this
     * matrix has no rotation or skew.
     */
    private Matrix matrix = new Matrix();

    /**
     * Consulted at the start of each onTouchEvent, before any default handling; a null return
     * falls back to defaultPass, which lets default handling run.
     */
    public static interface OnTouchEventListener {
        public TouchEventPass onTouchEvent(ScrollZoomView zoomView, TouchEvent touchEvent);

    }

    /**
     * an optional touch event listener <br>
     * it is used to alter how this particular instance of ScrollZoomView handles touch events
     * </br>
     */
    OnTouchEventListener touchEventListener;

    //static fields

    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int ZOOM = 2;

    /**
     * One buffer shared by every instance for getMatrixScale, so each call overwrites the values
     * left by the previous one.
     */
    static float[] matrixValues_static = new float[9];

    /**
     * doDefault false stops onTouchEvent right after the listener; forceReturn replaces whatever
     * onTouchEvent would return with forceReturnValue.
     */
    public static class TouchEventPass {
        public boolean forceReturnValue = false;
        public boolean forceReturn = false;
        public boolean doDefault = true;

        //sets defaults
        public void reset() {
            forceReturnValue = false;
            forceReturn = false;
            doDefault = true;
        }

        //returns forceReturnValue if 'forceReturn' is set, else the given default result.
        public boolean getReturn(boolean doDefault) {
            // With forceReturn true and forceReturnValue true the result is true even if the
            // gesture ignored the event; with forceReturn false the given value passes through.
            return forceReturn ? forceReturnValue : doDefault;
        }
    }

    /**
     * View size in pixels, set in onSizeChanged; zero until then, and fitContents does nothing
     * while either side is zero.
     */
    int dispW;
    int dispH;

    /**
     * Cached translation and zoom read from matrix by makeTotVariablesMoreAccurate; fixBounds also
     * writes its corrected offsets back here.
     */
    private float totX = 0;
    private float totY = 0;
    float totScale = 1;
    /**
     * Choices for autoFitMethod: FILL covers the view, ALL shows the whole content, WIDTH and
     * HEIGHT match one side, TOP matches the width and pins the top-left corner, NONE leaves the
     * matrix alone.
     */
    public static final int AUTO_FIT_ALL = 3;
    public static final int AUTO_FIT_FILL = 4;
    public static final int AUTO_FIT_WIDTH = 1;
    public static final int AUTO_FIT_HEIGHT = 2;
    public static final int AUTO_FIT_TOP = 5;
    public static final int AUTO_FIT_NONE = 6;

    /**
     * -1 until setContentSize; any non-positive side makes the view unbounded, so fixBounds skips
     * clamping and fitContents centres the content origin instead.
     */
    int original_bmpW = -1;
    int original_bmpH = -1;

    //The inverse of the smallest allowed zoom
    float scaleFactor;

    /**
     * Set in init from the distinct-multitouch system feature.
     */
    boolean hasMultiTouch = true;
    // is this view allowed to receive touch events?
    boolean touchEventEnabled = true;
    // is this view allowed to move dominantly?
    boolean moveEnabled = true;

    //The largest allowed zoom
    float maxZoom = (float) (4 * DeviceInfo.ppc());
    /**
     * <b>minZoom:</b> the smallest allowed zoom <br>
     * a negative value means the smallest zoom is derived from fitting the contents
     */
    float minZoom = -1.0f;

    public int autoFitMethod = AUTO_FIT_FILL;

    /**
     * When true, touches never move the content and every resize refits it.
     */
    public boolean alwaysAutoFited = false;

    public static interface OnMatrixChangedListener {

        public void onMatrixChanged(ScrollZoomView v, Matrix newMatrix);

    }

    OnMatrixChangedListener onMatrixChangedListener = null;

    /**
     * When true, fixBounds also keeps the content's bottom edge from sitting above the view's
     * bottom edge.
     */
    public boolean anchorBottom;

    private static final String TAG = "ScrollZoomView";
    /**
     * <b><i>touchGesture</i></b><br>
     * A gesture detector class which handles scale/translation for you:<br>
     * <code>
     * onStarted(touchGesture)    notifies when a gesture starts <br>
     * onUpdated( ... ) outputs useful information from touches
     * </code>
     */
    TouchMSRGesture touchGesture = new TouchMSRGesture();
    /**
     * <b><i>touchEvent</i></b><br>
     * the touch state built from the incoming MotionEvents
     */
    TouchEvent touchEvent = new TouchEvent();

    Vector2D centerTouch = new Vector2D();//never used

    float[] matrixValues = new float[9];
    int numberOfTouches = 0;
    Vector2D newMid_touchEvent = new Vector2D();
    Vector2D start_reuse = new Vector2D();

    protected int mode = NONE;

    boolean needsInvalidate = false;

    /**
     * Shared fallback when there is no listener or it returns null; its defaults run default
     * handling and pass the gesture result through.
     */
    static TouchEventPass defaultPass = new TouchEventPass();
    boolean resetTouches = false;

    int minTouches = -1;//by default, no minimum number of touches
    /**
     * Refreshed from touchEvent on each event and given the inverse of matrix by
     * performMatrixChanged.
     */
    TouchEvent passTouchEvent = new TouchEvent();//passed to the listener and to subclasses
    Matrix tmpMatrix = new Matrix();
    /**
     * Default extra for fitContents(); with 1.0 the minimum zoom becomes 1 / (2.05 × the larger
     * content-to-view ratio).
     */
    float extraScale = 1.0f;
    /**
     * goal is to fix isFit to being true when done and disable onSizeChanged from calling fitContents
     * again
     */
    boolean isFit = false;
    /**
     * a stable initial matrix used to remember where the panning event started
     */
    Matrix initialMatrix = new Matrix();

    public ScrollZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollZoomView(Context context) {
        super(context);
        init();
    }



    void init() {
        if (!this.isInEditMode()) {
            // Skipped in the layout editor, so the preview neither queries the package manager nor
            // wires the gesture callbacks that drive onStarted and onUpdated.
            PackageManager pm = this.getContext().getPackageManager();
            hasMultiTouch = pm.hasSystemFeature("android.hardware.touchscreen.multitouch.distinct");
            Log.d(TAG, "multitouch = " + hasMultiTouch);
            touchGesture.setOnStartedListener(this);
            touchGesture.setOnUpdatedListener(this);
            touchGesture.setResetable(true);
            touchEvent.setResetable(true);
        }
    }


    /**
     * set the size of the content
     *
     * @param w width
     * @param h height
     */
    public void setContentSize(int w, int h) {
        // Only a real change stores the size and calls the hook; the matrix is not refit here.
        if (w != original_bmpW || h != original_bmpH) {
            original_bmpW = w;
            original_bmpH = h;
            onContentSizeChanged(original_bmpW, original_bmpH);
        }
    }


    /**
     * Returns original content width;
     */
    public int getContentWidth() {
        return original_bmpW;
    }

    /**
     * Returns original content height;
     */
    public int getContentHeight() {
        return original_bmpH;
    }

    public int getDisplayWidth() {
        return dispW;
    }

    public int getDisplayHeight() {
        return dispH;
    }


    private void makeTotVariablesMoreAccurate() {
        // getZoom returns whatever this last stored.
        matrix.getValues(matrixValues);
        totScale = matrixValues[Matrix.MSCALE_X];
        totX = matrixValues[Matrix.MTRANS_X];
        totY = matrixValues[Matrix.MTRANS_Y];
    }

    @Deprecated
    public static float getMatrixScale(Matrix m) {
        // Reads the zoom of any matrix through the shared static buffer.
        m.getValues(matrixValues_static);
        return matrixValues_static[Matrix.MSCALE_X];
    }

    protected void countTouches(MotionEvent event) {
        // Masks off the pointer index so second and later fingers count too; moves and cancels
        // leave the count alone.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d(TAG, "ACTION DOWN");
                numberOfTouches++;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                Log.d(TAG, "ACTION UP");
                numberOfTouches--;
                if (numberOfTouches <= 0) {
                    numberOfTouches = 0;//guarantees no negatives
                }
                break;
        }
    }

    public String eventName(int action) {
        // Compares the unmasked action, so a pointer action carrying a non-zero pointer index
        // falls through to the "ACTION=n?" form.
        return action == MotionEvent.ACTION_DOWN ? "ACTION_DOWN" : action == MotionEvent.ACTION_UP ? "ACTION_UP" : action == MotionEvent.ACTION_MOVE ? "ACTION_MOVE" : action == MotionEvent.ACTION_POINTER_DOWN ? "ACTION_POINTER_DOWN" : action == MotionEvent.ACTION_POINTER_UP ? "ACTION_POINTER_UP" : "ACTION=" + action + "?";
    }

    /**
     * specify if new touch events should be handled.
     */
    public void enableTouchEvent(boolean b) {
        this.touchEventEnabled = b;
    }

    public void setMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    public boolean getMoveEnabled() {
        return moveEnabled;
    }

    public boolean isEnableTouchEvent() {
        return this.touchEventEnabled;
    }

    /**
     * set this to the number of fingers that will result in moveEnabled
     *
     * @param minTouches
     */
    public void setMinTouches(int minTouches) {
        this.minTouches = minTouches;
    }

    public boolean onTouchEvent(TouchEvent t) {
        // Subclass hook, called after the listener and before the enable checks; its return value
        // is ignored.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both touch states are refreshed before anyone sees the event, then the listener may cut
        // everything short, and only events passing alwaysAutoFited, touchEventEnabled and
        // minTouches reach touchGesture, whose callbacks move the matrix.
        touchEvent.onTouchEvent(event);
        passTouchEvent.onTouchEvent(touchEvent);

        TouchEventPass listenerReturn = null;


        if (touchEventListener != null)
            listenerReturn = touchEventListener.onTouchEvent(this, passTouchEvent);
        if (listenerReturn == null) listenerReturn = defaultPass;
        // A pass with doDefault false skips the subclass hook and the gesture; the result is
        // forceReturnValue if forceReturn is set, otherwise false.
        if (!listenerReturn.doDefault)//force return
            return listenerReturn.getReturn(false);

        onTouchEvent(passTouchEvent);//call subclass - listener has precedence

        //auto-fitted contents are not moved by touch
        if (alwaysAutoFited) return listenerReturn.getReturn(false);
        if (!touchEventEnabled)//never process new touch events when disabled
            return listenerReturn.getReturn(false);

        // With minTouches 2, a one-finger event stops here; any value of 1 or less never blocks.
        if (event.getPointerCount() < minTouches) {
            return listenerReturn.getReturn(false);
        }

        // the real result is processed here:
        return listenerReturn.getReturn(touchGesture.onTouchEvent(touchEvent));

    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        this.touchEventListener = onTouchEventListener;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        // scaleFactor becomes the inverse, so minZoom 0.25 gives 4 and onUpdated then stops
        // zooming below 0.25.
        scaleFactor = 1.0f / minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void performMatrixChanged() {
        // The inverse maps view points back to content points; it is stored before notifying, so
        // touch state and listener see the same matrix.
        matrix.invert(tmpMatrix);
        passTouchEvent.setMatrix(tmpMatrix);
        onMatrixChanged(matrix);
    }

    public void onMatrixChanged(Matrix newMatrix) {
        if (onMatrixChangedListener != null) {
            // The listener receives the live matrix object, not a copy.
            onMatrixChangedListener.onMatrixChanged(this, newMatrix);
        }
    }

    public void setOnMatrixChangedListener(OnMatrixChangedListener onMatrixChangedListener) {
        this.onMatrixChangedListener = onMatrixChangedListener;
    }

    public OnMatrixChangedListener getOnMatrixChangedListener() {
        return onMatrixChangedListener;
    }

    public void onContentSizeChanged(int original_bmpW, int original_bmpH) {
    }

    public boolean isBounded() {
        // Bounded only after setContentSize has set both sides positive.
        return original_bmpH > 0 && original_bmpW > 0;
    }

    public boolean isUnbounded() {
        return !isBounded();
    }

    public boolean fixBounds() {


        // Keeps some content touching the view centre: the left edge may not pass right of
        // dispW/2, nor the right edge left of it, and likewise vertically. It corrects matrix in
        // place and returns whether it moved anything; callers must call performMatrixChanged
        // themselves.
        boolean performMatrixChangedFlag = false;
        makeTotVariablesMoreAccurate();

        if (!isUnbounded()) {
            //right

            int totalW = ((int) (original_bmpW * totScale));
            int totalH = ((int) (original_bmpH * totScale));
            // horizontal offset before any correction
            float startX = -totX;

            // dispW 1000, content 200 wide at zoom 2 (totalW 400), totX 600 exceeds 500, so the
            // content shifts left 100; dispW / 2 is integer division, so a width of 1001 uses 500.
            if (totX > dispW / 2) {
                matrix.postTranslate(-totX + dispW / 2, 0);
                totX = dispW / 2;
                performMatrixChangedFlag = true;

            }
            //left
            if (startX + dispW / 2 > totalW) {
                // The right edge, totX + totalW, fell left of the centre; it is moved exactly onto
                // dispW/2, using the offset from before any correction.
                matrix.postTranslate(startX + dispW / 2 - totalW, 0);
                totX = -totalW + dispW / 2;
                performMatrixChangedFlag = true;


            }
            //bottom
            if (anchorBottom&&totY < dispH - totalH ) {
                // dispH 800, totalH 600, totY 100 is below 200, so the content moves down 100 and
                // its bottom edge meets the view's bottom.
                matrix.postTranslate(0, dispH - totalH - totY);
                totY = dispH - totalH;
                performMatrixChangedFlag = true;

            }
            //top
            if (-totY + dispH / 2 > totalH) {
                // The bottom edge rose above the vertical centre; it is moved back down to
                // dispH/2.
                matrix.postTranslate(0, -totY + dispH / 2 - totalH);
                totY = - (totalH - dispH / 2);
                performMatrixChangedFlag = true;

            }
            //bottom
            if (totY > dispH / 2) {
                // The top edge fell below the vertical centre; this runs last, so it overrides the
                // earlier vertical checks, as with anchorBottom and content only 100 high.
                matrix.postTranslate(0, dispH / 2 - totY);
                totY = dispH / 2;
                performMatrixChangedFlag = true;

            }
        }
        return performMatrixChangedFlag;
    }

    public void ensurePointInView(Vector2D point) {
        ensurePointInView(point.x, point.y);
    }

    /**
     * ensures that a point on the bitmap is in view
     *
     * @param bmpX x coordinate of added point
     * @param bmpY y coordinate of added point
     */
    public void ensurePointInView(float bmpX, float bmpY) {

        // Maps the content point into view coordinates, then shifts by the least amount that
        // brings it inside 0..dispW and 0..dispH; a point landing at (-30, 900) in an 800-high
        // view moves the matrix by (30, -100).
        float[] added = new float[]{bmpX, bmpY};

        matrix.mapPoints(added);
        float addX = added[0];
        float addY = added[1];

        float topLeftX = 0;
        float topLeftY = 0;
        float width = dispW;
        float height = dispH;

        float bottomRightX = topLeftX + width;
        float bottomRightY = topLeftY + height;

        Log.d(TAG, "viewport: " + topLeftX + ", " + topLeftY + ", " + bottomRightX + ", " + bottomRightY + "     " + addX + ", " + addY);
        boolean performMatrixChangedFlag = false;

        if (addX < topLeftX) {
            matrix.postTranslate(topLeftX - addX, 0.0f);
            Log.d(TAG, "viewport ensure in view: x < topLeftX");

            performMatrixChangedFlag = true;
        } else if (addX > bottomRightX) {
            matrix.postTranslate(bottomRightX - addX, 0.0f);
            Log.d(TAG, "viewport ensure in view: x > bottomRightX");

            performMatrixChangedFlag = true;
        }

        if (addY < topLeftY) {
            matrix.postTranslate(0.0f, topLeftY - addY);
            Log.d(TAG, "viewport ensure in view: y < topLeftY");
            performMatrixChangedFlag = true;
        } else if (addY > bottomRightY) {
            matrix.postTranslate(0.0f, bottomRightY - addY);
            Log.d(TAG, "viewport ensure in view: y > bottomRightY");

            performMatrixChangedFlag = true;
        }
        // Notifies only when the matrix moved; fixBounds is not applied here.
        if (performMatrixChangedFlag)
            performMatrixChanged();

    }

    public float getZoom() {
        // Cached value, refreshed only when fixBounds or onUpdated reads the matrix, so it can lag
        // after showRect or setInnerTransformMatrix.
        return totScale;
    }

    public void fitContents() {
        fitContents(extraScale);
    }

    public void setExtraScale(float extraScale) {
        this.extraScale = extraScale;
    }

    public void fitContents(float extra) {

        if (dispW <= 0 || dispH <= 0) {
            //not ready yet
            return;
        }

        // Unbounded content is placed with its origin at the view centre at zoom 1, and only
        // scaleFactor, from extra or minZoom, limits later zooming.
        if (isUnbounded()) {

            scaleFactor = extra;
            if (minZoom > 0)
                scaleFactor = 1.0f / minZoom;
            matrix.reset();
            matrix.preTranslate(dispW / 2, dispH / 2);
            needsInvalidate = false;
            performMatrixChanged();
            invalidate();
            return;
        }

        // Content-to-view ratios: content 1000×500 in a 500×500 view gives W 2 and H 1.
        float scaleFactorW = (float) original_bmpW / (float) dispW;
        float scaleFactorH = (float) original_bmpH / (float) dispH;

        // FILL takes the smaller ratio, 1, so zoom is 1 and the content covers the view; ALL takes
        // the larger, 2, so zoom is 0.5 and all of it fits. NONE sets nothing here.
        if (autoFitMethod == AUTO_FIT_FILL) {
            scaleFactor = scaleFactorW < scaleFactorH ? scaleFactorW : scaleFactorH;
        } else if (autoFitMethod == AUTO_FIT_ALL) {
            scaleFactor = scaleFactorW > scaleFactorH ? scaleFactorW : scaleFactorH;
        } else if (autoFitMethod == AUTO_FIT_WIDTH) {
            scaleFactor = scaleFactorW;
        } else if (autoFitMethod == AUTO_FIT_HEIGHT) {
            scaleFactor = scaleFactorH;
        } else if (autoFitMethod == AUTO_FIT_TOP){
            scaleFactor = scaleFactorW;
        }


        Log.d(TAG, "setUpScale scaleFactorW = " + scaleFactorW);
        Log.d(TAG, "setUpScale scaleFactorH = " + scaleFactorH);
        Log.d(TAG, "setUpScale scaleFactor = " + scaleFactor);

        boolean flag = false;

        //do not post a matrix changed event unless the screen actually moves
        if (autoFitMethod != AUTO_FIT_NONE) {
            matrix.reset();
            matrix.postScale(1.0f / scaleFactor, 1.0f / scaleFactor);
            // TOP leaves the content's top-left corner at the view's top-left.
            if (autoFitMethod == AUTO_FIT_TOP){
                matrix.postTranslate(0,0);
            } else {
                // Centres the scaled content: with ALL the 500×250 result is offset by (0, 125),
                // with FILL the 1000×500 result by (-250, 0).
                matrix.postTranslate((dispW- original_bmpW/scaleFactor)/2, (dispH - original_bmpH/scaleFactor)/2);
            }
            flag = true;
        }

        // From here scaleFactor holds the gesture limit, not the fit scale: the larger ratio times
        // (1.05 + extra), e.g. 2 × 2.05 = 4.1 with extra 1, so zooming out stops near 0.24.
        scaleFactor = scaleFactorW > scaleFactorH ? scaleFactorW : scaleFactorH;

        scaleFactor *= (1.05 + extra );
        /**
         * if only scaling out (always showing the whole
         * bitmap)
         */
        if (minZoom >= 0) scaleFactor = 1.0f / minZoom;


        // fixBounds may move the fitted position too, which also triggers notification.
        if (fixBounds()) {
            flag = true;
        }

        needsInvalidate = false;
        if (flag) {
            performMatrixChanged();

        }

        invalidate();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // In the layout editor nothing is recorded; otherwise the first usable size fits the
        // content, and later resizes keep the current matrix unless alwaysAutoFited asks for a
        // refit.
        if (!isInEditMode()) {
            super.onSizeChanged(w, h, oldw, oldh);
            dispW = w;
            dispH = h;
            if (dispW > 0 && dispH > 0) {
                if (!isFit || alwaysAutoFited) {
                    isFit = true;
                    fitContents();
                }
            }
        }
    }

    public void getInnerTransformMatrix(Matrix dst) {
        // Copies into dst, so changing dst afterwards does not affect the view.
        dst.set(matrix);
    }

    public void showRect(RectF frame, boolean onlyZoom, int bottomFix){
        Matrix newMat = new Matrix();
        newMat.reset();
        // Zoom fits the whole frame when onlyZoom is true, otherwise the current zoom is kept;
        // frame is in content coordinates.
        float scaleX = dispW / (frame.width());
        float scaleY = dispH / (frame.height());
        // Frame 200×100 in a 1000×800 view gives ratios 5 and 8, so zoom 5 and the frame just
        // spans the width.
        float scale = ((scaleX > scaleY) ? scaleY : scaleX) ;
        if (!onlyZoom)
            scale = getMatrixScale(matrix);
        float centerX = (frame.left + frame.right)  / 2.f;
        float centerY = (frame.top + frame.bottom)  / 2.f;
        // Pre-multiplied in reverse, so a content point p ends at (view centre raised by
        // bottomFix) + scale × (p − frame centre).
        newMat.preTranslate(dispW / 2.f, dispH / 2.0f - bottomFix);

        newMat.preScale(scale, scale);
        newMat.preTranslate(-centerX, -centerY);
        setInnerTransformMatrix(newMat);

    }

    public void bottomShowRect(RectF frame, boolean onlyZoom, int bottomFix){
        Matrix newMat = new Matrix();
        float point[] = {frame.centerX(),frame.bottom};
        // The frame's bottom centre is mapped through the current matrix to test whether it
        // already sits above dispH − bottomFix.
        matrix.mapPoints(point);


        // Already above the bottom margin: the matrix is left unchanged.
        if(point[1] <dispH - bottomFix){

        }else {

            newMat.reset();
            float scaleX = dispW / (frame.width());
            float scaleY = dispH / (frame.height());
            float scale = ((scaleX > scaleY) ? scaleY : scaleX);
            if (!onlyZoom)
                scale = getMatrixScale(matrix);
            float centerX = (frame.left + frame.right) / 2.f;
            float centerY = (frame.top + frame.bottom) / 2.f;
            newMat.preTranslate(dispW / 2.f, dispH - bottomFix);

            newMat.preScale(scale, scale);
            // frame.top + height is the bottom edge, so the bottom centre lands at (dispW/2, dispH
            // − bottomFix) at the chosen zoom.
            newMat.preTranslate(-centerX, -(frame.top + frame.height()));
            setInnerTransformMatrix(newMat);
        }
    }

    public void setInnerTransformMatrix(Matrix src) {
        // The equality check skips notification and redraw when nothing changes; bounds are not
        // enforced here.
        if (!matrix.equals(src)) {
            matrix.set(src);
            performMatrixChanged();
            invalidate();
        }
    }


    @Override
    public void onStarted(TouchMSRGesture gesture) {
        // Snapshots the matrix as the base for this gesture's updates, notifying only when it
        // differs from the last snapshot.
        if (!initialMatrix.equals(matrix)) {
            initialMatrix.set(matrix);
            performMatrixChanged();
        }
    }

    @Override
    public void onUpdated(TouchMSRGesture gesture, Vector2D vector, double scale, double rotation, Vector2D center_touch) {
        if (moveEnabled) {

            // Each update restarts from initialMatrix, so vector and scale act as totals since the
            // gesture began; rotation is ignored.
            matrix.set(initialMatrix);
            makeTotVariablesMoreAccurate();

            double newScale = totScale * scale;
            //bound zoom
            if ((newScale < 1.0 / (scaleFactor))) {
                scale = 1.0 / (scaleFactor * totScale);
            }
            if (newScale > maxZoom) {
                scale = maxZoom / totScale;
            }

            // Scaling about center_touch keeps that view point fixed; the pan follows, and
            // fixBounds pulls the content back if it went too far.
            matrix.postScale((float) scale, (float) scale, center_touch.x, center_touch.y);
            matrix.postTranslate(vector.x, vector.y);
            fixBounds();
            // Notifies on every update, whether or not fixBounds moved anything.
            performMatrixChanged();
            invalidate();
        }
    }
}
