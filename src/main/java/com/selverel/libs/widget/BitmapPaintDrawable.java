/*
 * Paints touch strokes into a private offscreen bitmap and draws that bitmap scaled to its bounds.
 * allocate creates or reuses the bitmap and its Canvas and clears them; until it succeeds,
 * onTouchEvent paints nothing. onTouchEvent turns points in bitmap coordinates into smoothed cubic
 * Bezier segments and carries the first control point from one segment to the next. A tap is drawn
 * as a dot. Paint settings come from the shared Brush via onBrushChanged, and hasChanged reports
 * each painted update once.
 */
package com.selverel.libs.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import com.selverel.math.Graph;
import com.selverel.math.Vector2D;

/**
 * a drawable for drawing with our brush drawn on a separate bitmap, basically if you over-paint the same spot, it won't get darker
 */
class BitmapPaintDrawable extends Drawable {

    private static final String TAG = "BitmapPaintDrawable";

    /**
     * Stroke paint for all painting. Its color, width and transfer mode are set in onBrushChanged,
     * and its anti-aliasing and dither by BitmapPaintView.setDrawIndexes.
     */
    Paint paint = new Paint();
    Bitmap bitmap;
    /**
     * Null whenever no bitmap is allocated; onTouchEvent then returns false without painting.
     */
    Canvas canvas = null;

    BitmapPaintView.Brush brush = new BitmapPaintView.Brush();

    /**
     * Mode used for normal painting; null means the paint's default blending. It is read only in
     * onBrushChanged, so a new value takes effect at the next brush change.
     */
    PorterDuffXfermode drawXfermode = null;

    /**
     * Set by any painting and cleared by hasChanged.
     */
    boolean mChanged = false;

    Vector2D prevPoint = new Vector2D();

    Vector2D controlDirection = new Vector2D();
    /**
     * First control point of the next segment, computed after each segment is drawn. Zero means it
     * has not been set yet for this stroke.
     */
    Vector2D controlPoint = new Vector2D(); 
    Vector2D controlPoint2 = new Vector2D();
    Vector2D nextDirection = new Vector2D();
    /**
     * Holds the last three smoothed points; the vectors are created on the first touch with a
     * canvas.
     */
    Vector2D[] cubicPoints = new Vector2D[3];
    Path qpath = new Path();
    Graph pointHistory = new Graph(5);
    Graph smoothedPoints = new Graph(5);

    /**
     * Count of accepted points in the current stroke, 1 right after ACTION_DOWN. ACTION_UP while
     * it is still 1 means a tap.
     */
    int linePoints = 0;

    public BitmapPaintDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        // Applies the default brush so the paint is valid before the view changes anything.
        onBrushChanged(brush);
    }

    public void allocate(int w, int h, Bitmap.Config bitmapConfig) {
        // An existing bitmap of the same size and config is kept and only cleared; any mismatch
        // recycles it and creates a new one. A non-positive width or height leaves no bitmap or
        // canvas.
        if (bitmap != null) {
            if (bitmap.getHeight() != h || bitmap.getWidth() != w || bitmap.getConfig() != bitmapConfig) {
                bitmap.recycle(); // just in case we were holding on to one.
                bitmap = null;
            }
        }
        if (w > 0 && h > 0) {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(w, h, bitmapConfig);
            }
            canvas = new Canvas(bitmap);
            // CLEAR mode sets every pixel to transparent, which is how a repeated allocate at the
            // same size erases the painting.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Log.d(TAG, "cleared painting");
        } else {
            bitmap = null;
            canvas = null;
        }
    }

    @Override
    public void draw(Canvas canvas_) {
        if (bitmap != null) {
            // A null source rect draws the whole bitmap, scaled into the bounds.
            canvas_.drawBitmap(bitmap, null, getBounds(), null);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    public void onBrushChanged(BitmapPaintView.Brush brush_) {
        // Only this drawable's own Brush is accepted, because the view edits that shared instance
        // and then calls here.
        if (brush_ != this.brush) {
            throw new RuntimeException("WTTT");
        }
        paint.setColor(brush_.color);
        paint.setStrokeWidth(brush_.size);

        if (brush_.isEraser) {
            // CLEAR sets covered pixels to transparent instead of painting the brush color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(drawXfermode);
        }
    }

    public boolean hasChanged() {
        // Read-and-reset: each painted change is reported once.
        boolean ret = mChanged;
        mChanged = false;
        return ret;
    }

    Paint dPaint = new Paint();

    Vector2D leftV = new Vector2D();
    Vector2D rightV = new Vector2D();

    /**
     * @param point  user touch location in bitmap space (need to transform touch)
     * @param action what kind of touch action event MotionEvent.ACTION_DOWN, etc
     * @return true if a curve segment was drawn
     */
    public boolean onTouchEvent(Vector2D point, int action) {
        boolean drawn = false;
        if (canvas != null) {
            if (cubicPoints[0] == null) {
                for (int i = 0; i < cubicPoints.length; i++) {
                    cubicPoints[i] = new Vector2D();
                }
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // A new stroke resets both point histories and zeroes controlPoint, so the first
                // segment picks a fresh control point.
                linePoints = 1;
                prevPoint.set(point);
                controlDirection.zero();
                pointHistory.clear();
                pointHistory.add(point.x, point.y);
                smoothedPoints.clear();
                smoothedPoints.add(point.x, point.y);
                controlPoint.zero();
            } else if (action == MotionEvent.ACTION_UP && linePoints == 1) {
                // A tap with no accepted movement draws a filled circle of the brush diameter,
                // then restores the stroke style for later strokes.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(point.x, point.y, brush.size * 0.5f, paint);
                paint.setStyle(Paint.Style.STROKE);
                mChanged = true;
            } else if (prevPoint.equals(point, 2)) {
                //ignore. draw max 2px per update
            } else {
                // prevPoint moves only on ACTION_DOWN or when a segment is drawn, so the 2-unit
                // skip test measures against that point rather than the last raw point.
                pointHistory.add(point.x, point.y);
                linePoints++;

                float smoothFactor = 0.4f;

                if (linePoints >= 3) {
                    // smoothedPoints starts with the DOWN point and gains one entry per accepted
                    // point from the third onward, taken from pointHistory's smoothed values at
                    // index -2.
                    smoothedPoints.add(pointHistory.getSmoothedX(-2), pointHistory.getSmoothedY(-2));
                    if (smoothedPoints.getRecordedPoints() >= 3) {
                        // The curve runs from the oldest of the last three smoothed points to the
                        // middle one; the newest only shapes the tangent, so the stroke trails one
                        // point behind.
                        qpath.rewind();
                        cubicPoints[0].set((float) smoothedPoints.getX(-3), (float) smoothedPoints.getY(-3));
                        cubicPoints[1].set((float) smoothedPoints.getX(-2), (float) smoothedPoints.getY(-2));
                        cubicPoints[2].set((float) smoothedPoints.getX(-1), (float) smoothedPoints.getY(-1));

                        if (controlPoint.dis2() < 0.1) {
                            // A zeroed controlPoint at the start of a stroke is replaced by the
                            // point 60% of the way from p1 to p2; e.g. p1 (0,0) and p2 (10,0) give
                            // (6,0).
                            controlPoint.set(smoothFactor * cubicPoints[1].x + (1.0f - smoothFactor) * cubicPoints[2].x,
                                   smoothFactor * cubicPoints[1].y + (1.0f - smoothFactor) * cubicPoints[2].y);
                        }
                        leftV.diff(cubicPoints[1], cubicPoints[0]);
                        rightV.diff(cubicPoints[1], cubicPoints[2]);
                        // theta is the angle at the middle point between the directions to its two
                        // neighbours: about pi for a straight run, near 0 for a hairpin reversal.
                        float theta = (float) Math.acos((rightV.dot(leftV)) / (rightV.length() * leftV.length()));
                        qpath.moveTo(cubicPoints[0].x, cubicPoints[0].y);

                        // Below 45 degrees the turn is sharp, so the tangent follows the p1-to-p2
                        // chord alone. Otherwise it averages the incoming and outgoing directions,
                        // each unit vector weighted by the other side's length.
                        if (theta < (float) Math.PI * 0.25f) {
                            nextDirection.diff(cubicPoints[2], cubicPoints[1]);
                        } else {
                            //average, but flip about the normal.
                            float leftLength = leftV.length();
                            float rightLength = rightV.length();
                            rightV.normalize();
                            leftV.normalize();
                            rightV.scale(-1);
                            leftV.scale(rightLength);
                            rightV.scale(leftLength);
                            nextDirection.set(leftV);
                            nextDirection.add(rightV);
                            nextDirection.scale(0.5f);
                        }

                        // The second control point sits back from p1 along that tangent by 0.4
                        // times the p0-to-p1 distance; e.g. p0 (0,0), p1 (10,0) and p2 (20,0) put
                        // it 4 units from p1 on the line.
                        controlPoint2.set(cubicPoints[1]);
                        controlPoint2.sub(cubicPoints[0]);
                        float controlDistance = controlPoint2.length();
                        controlPoint2.set(cubicPoints[1]);
                        nextDirection.normalize();
                        nextDirection.scale(-controlDistance * smoothFactor);
                        controlPoint2.add(nextDirection);
                        qpath.cubicTo(this.controlPoint.x, this.controlPoint.y, 
                                controlPoint2.x, controlPoint2.y,
                                cubicPoints[1].x, cubicPoints[1].y); //finished control point
                        canvas.drawPath(qpath, paint);
                        mChanged = true;

                        dPaint.setColor(Color.BLACK);
                        prevPoint.set(point);
                        controlDirection.set(point);
                        controlDirection.sub(controlPoint);


                        //Recalculate!
                        if (theta < (float) Math.PI * 0.25f) {
                            nextDirection.diff(cubicPoints[2], cubicPoints[1]);
                        } else {
                            nextDirection.set(leftV);
                            nextDirection.add(rightV);
                            nextDirection.scale(0.5f);
                        }
                        // The next segment's first control point sits on the other side of p1
                        // along the same tangent, at 0.4 times the p1-to-p2 distance, so
                        // consecutive segments join without a kink. In the wide-angle case, leftV
                        // and rightV still hold the weighted, flipped vectors from above.
                        nextDirection.normalize();
                        controlPoint.diff(cubicPoints[2], cubicPoints[1]); // controlPoint is reused!

                        controlDistance = controlPoint.length();
                        controlPoint.set(cubicPoints[1]);

                        nextDirection.scale(controlDistance * smoothFactor);
                        controlPoint.add(nextDirection);
                        drawn = true;
                    }
                } else if (linePoints == 2) {
                }

            }
            // True only when a Bezier segment was drawn; a tap dot sets mChanged but returns
            // false.
            return drawn;
        } else {
            return false;
        }
    }

    public void recycle() {
        if (bitmap != null) {
            // The canvas is dropped with the bitmap, so onTouchEvent stops painting until allocate
            // runs again.
            canvas = null;
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 when there is no bitmap; BitmapPaintView.clearAll passes this back to allocate, which
        // then leaves nothing allocated.
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }
};
