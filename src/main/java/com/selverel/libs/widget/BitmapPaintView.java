/*
 * Lets the user paint strokes over a scrollable, zoomable content area whose size matches an
 * offscreen bitmap held by a BitmapPaintDrawable. allocate sizes that bitmap and the content
 * together. onMatrixChanged keeps the view matrix and its inverse: onTouchEvent uses the inverse
 * to map touches into bitmap coordinates, and onDraw uses the matrix to draw the painting and a
 * brush outline. Each touch stream goes either to the painter or to the scroll/zoom superclass,
 * decided on a single-finger ACTION_DOWN, a second pointer or a cancel. The delegate hears about
 * each event that painted something.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selverel.math.Vector2D;

/**
 * a view that allows you to draw single color smooth lines onto a bitmap
 */
public class BitmapPaintView extends ScrollZoomView {

    public interface Delegate {
        public void onChanged(BitmapPaintView view);
    }

    BitmapPaintDrawable painter; // helper drawable for painting lines on (with good anti-aliasing and smooth bezier interpolation)

    public Brush brush; // brush settings shared with the painter

    /**
     * False after creating the bitmap ran out of memory; reported through canPaint.
     */
    boolean mCanPaint = true;

    Matrix matrix = new Matrix();
    Matrix inverse = new Matrix();

    public boolean stealSingleTouch; // when set, single-finger touches always paint, even outside the content

    /**
     * Set by setDrawIndexes; painting then uses SRC mode without anti-aliasing or dither.
     */
    boolean drawIndexes = false;
    boolean showDrawing = true;

    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888; // default color format

    Paint brushPaint = new Paint(); // reuse in drawing
    /**
     * True sends the current touch stream to ScrollZoomView, false to the painter. It persists
     * between events and changes only on a single-finger ACTION_DOWN, a second pointer or
     * ACTION_CANCEL.
     */
    boolean transferTouches = false;
    /**
     * True while a local stroke is in progress; onDraw then outlines the brush at point.
     */
    boolean drawing = false;

    public Delegate delegate;

    public static class Brush {
        public boolean isEraser = false;
        public float size = 15f;
        public int color = Color.GREEN;
    }

    public BitmapPaintView(Context context) {
        super(context);
        initBitmapPaintView();
    }

    public BitmapPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmapPaintView();
    }

    public void setBrushColor(int color) {
        // Each setter edits the shared Brush, then onBrushChanged pushes it into the painter's
        // Paint; editing brush fields directly needs the same call.
        brush.color = color;
        onBrushChanged();
    }

    public void setErase(boolean drawErase) {
        brush.isEraser = drawErase;
        onBrushChanged();
    }

    public void setBrushSize(int size) {
        brush.size = size;
        onBrushChanged();
    }

    public void recycle() {
        painter.recycle();
    }

    public void clearAll() {
        // Reallocates at the current size, which reuses and clears the bitmap; with no bitmap the
        // sizes are -1 and nothing is allocated.
        allocate(painter.getIntrinsicWidth(), painter.getIntrinsicHeight());
    }

    void initBitmapPaintView() {
        // In the layout editor painter is never created, and onDraw returns early to match.
        if (isInEditMode()) {
            return;
        }
        painter = new BitmapPaintDrawable();

        setBackgroundDrawable(null);

        brush = painter.brush;
        brushPaint.setAntiAlias(true);
        brushPaint.setColor(Color.GREEN);
        // Width 0 draws a one-pixel hairline whatever the matrix, so the outline stays thin when
        // zoomed.
        brushPaint.setStrokeWidth(0);
        brushPaint.setStyle(Paint.Style.STROKE);
    }

    public void allocate(int w, int h) {
        allocate(w, h, bitmapConfig);
    }

    public void allocate(int w, int h, Bitmap.Config bitmapConfig) {
        try {
            this.bitmapConfig = bitmapConfig;
            // An OutOfMemoryError from creating the bitmap only clears mCanPaint; bounds and
            // content size are still set to w and h.
            painter.allocate(w, h, bitmapConfig);
            mCanPaint = true;
        } catch (OutOfMemoryError e) { //very large would-be allocations.
            mCanPaint = false;
        }
        painter.setBounds(0, 0, w, h);
        setContentSize(w, h);
        invalidate();
    }

    public void setDrawIndexes(boolean drawIndexes_) {
        if (drawIndexes_) {
            // SRC replaces pixels outright, and with anti-aliasing and dither off, edges are not
            // blended, so painted pixels keep exact brush colors. The paint flags apply at once,
            // but drawXfermode only at the next onBrushChanged.
            painter.drawXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

            painter.paint.setAntiAlias(false);
            painter.paint.setDither(false);
        } else {
            painter.drawXfermode = null;
            painter.paint.setAntiAlias(true); // not sure if this is needed here.
            painter.paint.setDither(true);
        }
        drawIndexes = drawIndexes_;
    }

    public boolean canPaint() {
        return mCanPaint;
    }

    public void drawBitmap(Canvas canvas) {
        painter.draw(canvas);
    }

    public void setShowBitmap(boolean showBitmap_) {
        showDrawing = showBitmap_;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        // The painter draws in bitmap coordinates within bounds (0,0,w,h), and the view matrix
        // maps that to the screen.
        canvas.concat(matrix); // our painter wants to scale painted regions to current matrix
        if (showDrawing) {
            painter.draw(canvas);
        }

        if (drawing) {
            // point is the last touch already mapped into bitmap space, so the outline lines up
            // with the painted stroke.
            canvas.drawCircle(point.x, point.y, painter.brush.size / 2.0f, brushPaint);
        }

    }

    public void onBrushChanged() {
        painter.onBrushChanged(painter.brush);
    }

    public Bitmap getBitmap() {
        // Returns the painter's own bitmap field; it is null before allocate or after recycle.
        return painter.bitmap;
    }

    Vector2D point = new Vector2D();
    Vector2D historyPoint = new Vector2D();
    Vector2D tmpPoint = new Vector2D();

    float[] pointf = new float[2]; // for matrix vector manipulation

    /**
     * @param point    out vector2D
     * @param event    touch event
     * @param historyI index into the event's historical points
     */
    public void getHistoryPoint(Vector2D point, MotionEvent event, int historyI) {
        pointf[0] = event.getHistoricalX(historyI);
        pointf[1] = event.getHistoricalY(historyI);
        // inverse maps view coordinates back into bitmap coordinates.
        inverse.mapPoints(pointf);
        point.x = pointf[0];
        point.y = pointf[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnableTouchEvent()) {
            return false;
        }
        boolean handled = false;

        // point is mapped before routing, because both the out-of-content test and the brush
        // outline need bitmap coordinates.
        pointf[0] = event.getX();
        pointf[1] = event.getY();
        inverse.mapPoints(pointf);
        point.x = pointf[0];
        point.y = pointf[1];

        // multi-touch and touches starting outside the content go to the scroll/zoom view
        if (event.getPointerCount() >= 2) {
            // Once a second finger sets this, the stream stays with the superclass until the next
            // single-finger ACTION_DOWN.
            transferTouches = true;
        } else if (event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (stealSingleTouch) {
                transferTouches = false;
            } else {
                // A single-finger touch landing outside 0 to content size is scrolled or zoomed
                // instead of painted, unless stealSingleTouch is set.
                if (point.x < 0 || point.y < 0 || point.x >= getContentWidth() || point.y >= getContentHeight()) {
                    transferTouches = true;
                } else {
                    transferTouches = false;
                }
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A cancel always goes to the superclass, and the check below then ends any local
            // stroke.
            transferTouches = true;
        }

        if (transferTouches) {
            drawing = false; // just end drawing (that had started)
        }

        if (transferTouches) {
            handled = super.onTouchEvent(event); // scroll / zoom
        } else { //handle locally.

            int state = event.getActionMasked();
            if (state == MotionEvent.ACTION_DOWN) {
                drawing = true;
            }
            if (state == MotionEvent.ACTION_UP) {
                drawing = false;
            }


            // Batched historical points are replayed oldest first, with the event's own action,
            // before the current point, so fast moves keep every sample.
            if (event.getHistorySize() > 0) {
                for (int x = 0, size = event.getHistorySize(); x < size; ++x) {
                    getHistoryPoint(historyPoint, event, x);
                    handled |= painter.onTouchEvent(historyPoint, state);
                }
            }
            handled |= painter.onTouchEvent(point, state);
            // hasChanged resets its flag, so the delegate call and invalidate run at most once per
            // event.
            if (painter.hasChanged()) {
                if (delegate != null) {
                    delegate.onChanged(this);
                }
                invalidate();
            }
            // Locally handled events are always consumed, so the rest of the stream keeps arriving
            // here.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onMatrixChanged(Matrix matrix) {
        super.onMatrixChanged(matrix);
        // inverse is refreshed together with the matrix so that touches map correctly after each
        // matrix change.
        matrix.invert(inverse);
        this.matrix.set(matrix);
    }
}
