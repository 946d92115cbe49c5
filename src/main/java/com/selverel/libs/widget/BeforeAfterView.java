/*
 * Shows one of two bitmaps, a before image and an after image, in a BitmapView and switches
 * between them. The constructor installs a single BeforeAfterDrawable as the content. The
 * inherited drawable and bitmap accessors are then blocked, so images must go through setBefore
 * and setAfter. The drawable wraps each bitmap in a BitmapDrawable and keeps a three-way showing
 * state. Before each state query it drops any image whose bitmap has been recycled, then falls
 * back through showAfter(false). Only setBefore triggers fitContents.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.selverel.libs.drawable.BasicDrawableCallback;

/**
 * A simple image view that can toggle between 2 images (before and after).
 */
public class BeforeAfterView extends BitmapView {

    /**
     * Created with the view and never replaced; every image and state call below is forwarded to
     * it.
     */
    BeforeAfterDrawable bfDrawable = new BeforeAfterDrawable();

    public BeforeAfterView(Context context) {
        this(context, null);
    }

    public BeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass version because the override below throws; this is the only path
        // that installs a drawable.
        super.setDrawable(bfDrawable);
    }

    @Override
    @Deprecated
    public void setDrawable(Drawable drawable) {
        throw new RuntimeException("should not use this method");
    }

    public void setAfter(Bitmap bitmap) {
        bfDrawable.setAfter(getResources(), bitmap);
    }

    public void setBefore(Bitmap bitmap) {
        bfDrawable.setBefore(getResources(), bitmap);
        // Runs after the drawable has been updated, so the fit works against the new images.
        fitContents();
    }

    public void clearImages() {
        // After is cleared first, so when setBefore runs fitContents both images are already gone
        // and the state has settled at SHOWING_NONE.
        setAfter(null);
        setBefore(null);
    }

    public void showAfter(boolean shouldAfter) {
        bfDrawable.showAfter(shouldAfter);
    }

    public Bitmap getBeforeBitmap() {
        return getBitmapFromDrawable(bfDrawable.before);
    }

    public Bitmap getAfterBitmap() {
        return getBitmapFromDrawable(bfDrawable.after);
    }

    @Override
    @Deprecated
    public Drawable getDrawable() {
        throw new RuntimeException("should not use this method");
    }

    @Override
    @Deprecated
    public Bitmap getBitmap() {
        throw new RuntimeException("should not use this method");
    }
    
    public boolean isShowingAfter() {
        return bfDrawable.isShowingAfter();
    }
    public boolean isShowingBefore() {
        return bfDrawable.isShowingBefore();
    }
    
    public boolean toggle(){
        // Flips between the images and reports whether after is now shown. With no after image,
        // showAfter(true) is coerced to before, so toggling from before returns false.
        if (isShowingBefore()){
            showAfter(true);
        }else{
            showAfter(false);
        }
        return isShowingAfter();
    }
    /**
     * a drawable that combines before,after drawables and toggles between them
     */
    static class BeforeAfterDrawable extends Drawable {

        private static final String TAG = "BeforeAfterDrawable";
        /**
         * The two layers; either may be null. Only the one chosen by showingState is drawn.
         */
        Drawable before, after;

        final static public int SHOWING_NONE = 0;
        final static public int SHOWING_BEFORE = 1;
        final static public int SHOWING_AFTER = 2;

        /**
         * Changes through showAfter, plus the direct reset in draw; SHOWING_NONE is used when
         * neither image is set.
         */
        int showingState = SHOWING_NONE;

        /**
         * One callback instance is attached to each child drawable and detached when that child is
         * replaced, so a discarded BitmapDrawable stops sending invalidation requests here.
         */
        BasicDrawableCallback callback = new BasicDrawableCallback(BeforeAfterDrawable.this);

        @Override
        public void draw(Canvas canvas) {
            // If after is missing while the state says after, fall back to before, so no null
            // layer is drawn.
            if (after == null && showingState == SHOWING_AFTER) {
                showingState = SHOWING_BEFORE; // just make sure.
            }
            // isShowingAfter and isShowingBefore also run checkRecycled, which can drop a recycled
            // layer and change the state just before drawing.
            if (isShowingAfter()) {
                after.draw(canvas);
            }
            if (isShowingBefore()) {
                before.draw(canvas);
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

        @Override
        public void onBoundsChange(Rect bounds) {
            // Children are kept at exactly this drawable's bounds, so both images are stretched to
            // the same rectangle.
            if (before != null) {
                before.setBounds(bounds);
            }
            if (after != null) {
                after.setBounds(bounds);
            }
            invalidateSelf();
        }

        @Override
        public int getIntrinsicWidth() {
            // Takes the largest of three values: before's intrinsic width, the pixel width of
            // before's bitmap, and after's intrinsic width. With neither image set the result is
            // -1. Example: before reports 200 with a 400-pixel bitmap and after reports 300,
            // giving 400.
            int w = -1;
            if (before != null) {
                w = before.getIntrinsicWidth();
                Bitmap bm = getBitmapFromDrawable(before);
                if (bm != null && bm.getWidth() > w) {
                    w = bm.getWidth();
                }
            }
            if (after != null) {
                int a = after.getIntrinsicWidth();
                if (a > w) {
                    w = a;
                }
            }

            return w;
        }

        @Override
        public int getIntrinsicHeight() {
            // Same rule as the width; e.g. no before and an after reporting 250 gives 250.
            int h = -1;
            if (before != null) {
                h = before.getIntrinsicHeight();
                Bitmap bm = getBitmapFromDrawable(before);
                if (bm != null && bm.getHeight() > h) {
                    h = bm.getHeight();
                }
            }
            if (after != null) {
                int b = after.getIntrinsicHeight();
                if (b > h) {
                    h = b;
                }
            }
            return h;
        }

        public void checkRecycled() {
            // Drops any layer whose bitmap was recycled elsewhere. It then repairs a state that
            // points at a missing layer by calling showAfter(false), which picks before, or
            // SHOWING_NONE when no image is left.
            if (after != null) {
                Bitmap bm = getBitmapFromDrawable(after);
                if (bm != null && bm.isRecycled()) {
                    // setAfter with a null bitmap also calls showAfter(false), and the Resources
                    // argument is not used on that path.
                    setAfter(null, null);
                }
            }
            if (before != null) {
                Bitmap bm = getBitmapFromDrawable(before);
                if (bm != null && bm.isRecycled()) {
                    setBefore(null, null);
                }
            }
            if (after == null && showingState == SHOWING_AFTER) {
                showAfter(false);
            }
            if (before == null && showingState == SHOWING_BEFORE) {
                showAfter(false);
            }
        }

        public boolean isShowingBefore() {
            // Runs checkRecycled first, so these queries can change the state and trigger
            // invalidateSelf.
            checkRecycled();
            return showingState == SHOWING_BEFORE;
        }

        public boolean isShowingAfter() {
            checkRecycled();
            return showingState == SHOWING_AFTER;
        }

        public void setBefore(Resources res, Bitmap bitmap) {
            boolean hadBitmap = false;
            // The old layer's callback is detached before the layer is dropped. Clearing
            // invalidates only if before had been set and still counts as shown.
            if (before != null) {
                before.setCallback(null);
                before = null;
                hadBitmap = true;
            }
            if (bitmap == null) {
                if (hadBitmap && isShowingBefore()) {
                    invalidateSelf();
                }

            } else {
                // Bounds are copied here because onBoundsChange only reaches layers that existed
                // when the bounds last changed.
                before = new BitmapDrawable(res, bitmap);
                before.setBounds(getBounds());
                before.setCallback(callback);
                if (after == null) {
                    // Without an after image this yields SHOWING_BEFORE, e.g. leaving SHOWING_NONE
                    // when the first image arrives.
                    showAfter(false);
                }
                invalidateSelf();
            }
        }

        public void setAfter(Resources res, Bitmap bitmap) {
            if (after != null) {
                after.setCallback(null);
                after = null;
            }
            // Clearing goes through showAfter(false), moving to before or to SHOWING_NONE; setting
            // a new after image does not switch to it.
            if (bitmap == null) {
                showAfter(false);
            } else {
                after = new BitmapDrawable(res, bitmap);
                after.setBounds(getBounds());
                after.setCallback(callback);
                invalidateSelf();
            }
        }

        public void showAfter(boolean showAfter) {
            // Showing after requires an after layer; e.g. with only before set, showAfter(true)
            // resolves to SHOWING_BEFORE. With both layers null the result is SHOWING_NONE, and
            // invalidateSelf runs only when the state actually changes.
            showAfter = after != null && showAfter;
            int state = showAfter ? SHOWING_AFTER : SHOWING_BEFORE;
            if (before == null && after == null) {
                state = SHOWING_NONE;
            }
            if (state != showingState) {
                showingState = state;
                invalidateSelf();
            }
        }
    }
}
