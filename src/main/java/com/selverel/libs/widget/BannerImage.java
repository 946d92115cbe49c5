/*
 * Shows one drawable scaled to fit inside the padding at its own aspect ratio, and sizes the view
 * from that ratio. onMeasure picks the width and height from the measure modes, the max limits and
 * the square flag, and records which axes ended up fixed. updateMatrix uses those flags to map the
 * drawable into the padded area and set its bounds; it runs after each size change and each new
 * drawable. setImageDrawable swaps the drawable, attaches a callback that routes invalidation and
 * scheduling through the view, and requests layout when the intrinsic size changes.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class BannerImage extends View {

	private static final String TAG = "BannerImage";

	public BannerImage(Context context) {
		super(context);
		initBannerImage();
	}

	public BannerImage (Context context, AttributeSet attrs) {
		super(context, attrs);
		initBannerImage();
	}

	public BannerImage (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBannerImage();
	}
	
	void initBannerImage() {
		// Animation frames are posted to the view's Handler with the drawable as token, and any
		// invalidation redraws the whole view.
		drawableCallBack = new Drawable.Callback() {
			
			@Override
			public void unscheduleDrawable(Drawable who, Runnable what) {
				getHandler().removeCallbacks(what);
				
			}
			
			@Override
			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				getHandler().postAtTime(what, who, when);
			}
			
			@Override
			public void invalidateDrawable(Drawable who) {
				invalidate();
			}
		};
	}
	
	Drawable.Callback drawableCallBack;
	private Drawable logo = null;
	Matrix mDrawableMatrix = new Matrix();
	RectF tmpSrc = new RectF();
	RectF tmpDst = new RectF();
	// These start at -1 and are set from the drawable in setImageDrawable
	int mDrawWidth = -1;
	int mDrawHeight = -1;
	/**
	 * Caps from setMaxWidth/setMaxHeight; onMeasure applies them on top of the parent's measure
	 * spec, and MAX_VALUE means no cap.
	 */
	int mMaxHeight =Integer.MAX_VALUE;
	int mMaxWidth =Integer.MAX_VALUE;
	/**
	 * Written by onMeasure and read by updateMatrix to decide whether an axis is stretched or
	 * rounded.
	 */
	boolean exactWidth = false;
	boolean exactHeight = false;
	/**
	 * When true, onMeasure lowers the larger limit to the smaller one, so limits of 300 by 200
	 * become 200 by 200.
	 */
	public boolean bSquare = false;
	
	public void setImageResource(int id) {
		setImageDrawable(getResources().getDrawable(id));
	}
	
	public void setImageBitmap(Bitmap b) {
		if (b == null) {
			setImageDrawable(null);
		}
		else {
			setImageDrawable(new BitmapDrawable(getResources(), b));
		}
	}
	
	public Drawable getDrawable() {
		return logo;
	}

	/**
	 * Holds the left-top and right-bottom corners for mapping; only the first four entries are set
	 * and read.
	 */
	float[] drawPoints = new float[8];

    /**
     * When a view's drawable state changes, the {@link Drawable#setState}
     * method for the view's background is called.  This override also calls
     * the drawable's state (if any) so that color filtering can be appropriately
     * applied.
     *
     * @see #getDrawableState()
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

    	if (logo != null) {
    		int[] drawableState = getDrawableState();
    		logo.setState(drawableState);
    	}
    }

	/**
	 * The old drawable is unscheduled and detached first so it no longer redraws this view.
	 * Passing null sets both sizes to 0 and leaves an identity matrix.
	 */
	public void setImageDrawable(Drawable d) {
		if (logo != null) {
			unscheduleDrawable(logo);
			logo.setCallback(null);
		}
		boolean needsLayout = false;
		logo = d;
		if (logo == null) {
			mDrawWidth = 0;
			mDrawHeight = 0;
			invalidate();
			updateMatrix();
		}
		else {
			d.setCallback(this.drawableCallBack);
			// Layout is requested only when the intrinsic size differs, because onMeasure depends
			// on it; swapping one 100x50 drawable for another only invalidates.
			if (mDrawWidth != d.getIntrinsicWidth() || mDrawHeight != d.getIntrinsicHeight()) {
				mDrawWidth = d.getIntrinsicWidth();
				mDrawHeight = d.getIntrinsicHeight();
				needsLayout = true;
			}
			// The intrinsic size is divided by in onMeasure and mapped from in updateMatrix, so it
			// must be positive; drawables that report -1, such as a ColorDrawable, are rejected.
			if (mDrawWidth <= 0 || mDrawHeight <= 0) {
				throw new RuntimeException("BannerImage is not for drawables with indeterminate sizes");
			}
			updateMatrix();
			if (needsLayout) {
				requestLayout();
			}
			invalidate();
		}
	}
	
	/**
	 * A negative limit is rejected; the new limit is used only at the next measure, since no
	 * layout is requested here.
	 */
	public void setMaxWidth(int mw) {
		if (mw < 0) throw new RuntimeException("invalid max width: " + mw);
		mMaxWidth = mw;
	}

	
	public void setMaxHeight(int mh) {
		if (mh < 0) throw new RuntimeException("invalid max height: " + mh);
		mMaxHeight = mh;
	}

	
	@Override
	public void invalidateDrawable(Drawable d) {
		if (d == logo) {
			invalidate();
		}
		else {
			super.invalidateDrawable(d);
		}
	}

	
	void updateMatrix() {
        mDrawableMatrix.reset();
        if (logo != null) {
        	logo.setBounds(0, 0, mDrawWidth, mDrawHeight);
        	tmpSrc.set(0, 0, mDrawWidth, mDrawHeight);
        	tmpDst.set(getPaddingLeft(), getPaddingTop(),
        			getWidth() - getPaddingRight(),
        			getHeight() - getPaddingBottom());
            // CENTER scales both axes by the smaller of the two ratios and centres the result; a
            // 200x100 drawable in a 400x100 area scales by 1 and spans 100 to 300.
            mDrawableMatrix.setRectToRect(tmpSrc, tmpDst, Matrix.ScaleToFit.CENTER);

            drawPoints[0] = 0;
            drawPoints[1] = 0;
            drawPoints[2] = mDrawWidth;
            drawPoints[3] = mDrawHeight;
            
            mDrawableMatrix.mapPoints(drawPoints);
            
            // on an exactly measured axis, stretch to the content edges
            if (exactWidth && !exactHeight) {
            	// Continuing that example, an exact width alone moves the edges to 0 and 400,
            	// stretching the drawable across the full width.
            	drawPoints[0] = tmpDst.left;
            	drawPoints[2] = tmpDst.right;
            }
            if (exactHeight && !exactWidth) {
            	drawPoints[1] = tmpDst.top;
            	drawPoints[3] = tmpDst.bottom;
            }
            // With both axes exact, the edges are widened outward to whole pixels, so 74.6 becomes
            // 74 and 225.4 becomes 226 and the bounds cover the whole mapped area.
            if (exactWidth && exactHeight) {
            	drawPoints[0] = (float) Math.floor(drawPoints[0]);
            	drawPoints[1] = (float) Math.floor(drawPoints[1]);
            	drawPoints[2] = (float) Math.ceil(drawPoints[2]);
            	drawPoints[3] = (float) Math.ceil(drawPoints[3]);
            }

        	logo.setBounds(
        			Math.round(drawPoints[0]),
        			Math.round(drawPoints[1]),
        			Math.round(drawPoints[2]),
        			Math.round(drawPoints[3]));
        }
	}

	/**
	 * Uses the exact flags set by the latest onMeasure.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateMatrix();
	}
	
	
	String bs(Rect r) {
		return "rect (" + r.left + "," + r.top + " - " + r.right + "," + r.bottom;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (logo != null) {
			logo.draw(canvas);
		}
	}

	/**
     * See {@link android.view.View#measure(int, int)}
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int ow = MeasureSpec.getSize(widthMeasureSpec);
    	// Without a drawable there is no ratio to keep, so View's default measuring is used.
    	if (logo == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    	else {
    		// Height over width, so a 200x100 drawable gives 0.5.
    		float originalImageRatio = logo.getIntrinsicHeight() / (float)logo.getIntrinsicWidth();
    		int availableWidth = ow - getPaddingLeft() - getPaddingRight();
    		int oh = MeasureSpec.getSize(heightMeasureSpec);
    		
    		int ws = MeasureSpec.getMode(widthMeasureSpec);
    		int hs = MeasureSpec.getMode(heightMeasureSpec);
    		
    		boolean exactW = ws == MeasureSpec.EXACTLY;
    		boolean exactH = hs == MeasureSpec.EXACTLY;
    		boolean autoW = !exactW; 
    		boolean autoH = !exactH; 
    		
    		// An UNSPECIFIED mode gives no bound from the parent, while AT_MOST and EXACTLY sizes
    		// act as bounds; the configured caps then tighten them.
    		int maxHeight = hs == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : oh;
    		int maxWidth = ws == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : ow;
    		maxWidth = Math.min(maxWidth, mMaxWidth);
    		maxHeight = Math.min(maxHeight,  mMaxHeight);
    		
    		if (bSquare) {
        		if (maxHeight > maxWidth) {
        			maxHeight = maxWidth;
        		}
        		if (maxWidth > maxHeight) {
        			maxWidth = maxHeight;
        		}
    		}

    		int setW = ow;
    		int setH = oh;
   			// A first height from the full available width times the ratio; a width of 400 with no
   			// padding and a ratio of 0.5 gives 200.
   			if (autoH) {
   				setH = Math.round(availableWidth * originalImageRatio) + getPaddingTop() + getPaddingBottom();
    		}
    		// When both axes are exact, the parent's sizes are used as they are and the ratio is
    		// ignored.
    		if (!autoW && !autoH) {
      			setW = MeasureSpec.getSize(widthMeasureSpec);
      			setH = MeasureSpec.getSize(heightMeasureSpec);
      		}
    		else {
    			// we need to change some size
    			if (autoW && autoH) {
    				// unbounded - draw at native resolution
    				if (maxWidth == Integer.MAX_VALUE && maxHeight == Integer.MAX_VALUE) {
    					setW = logo.getIntrinsicWidth();
    					setH = logo.getIntrinsicHeight();
    				}
    				else {
    					// Starting one past each limit forces both clamps below to run. With
    					// limits of 300 by 200, a ratio of 0.5 and no padding, the height clamp
    					// gives 400 by 200, then the width clamp gives 300 by 150.
    					setH = maxHeight + 1;
    					setW = maxWidth + 1;
    				}
    			}

    			// If the width is also free, it is recomputed from the capped height so the ratio
    			// holds.
    			if (autoH && setH > maxHeight) {
    				if (autoW) {
    					int availableHeight = maxHeight - getPaddingTop() - getPaddingBottom();
    					setW = Math.round(availableHeight / originalImageRatio + getPaddingLeft() + getPaddingRight());
    					setH = maxHeight;
    				}
    				else {
    					setH = maxHeight;
    				}
    			}
        			
       			// Runs after the height clamp, so a width pushed over its limit by that step is
       			// brought back, and the height is recomputed from the capped width.
       			if (autoW && setW > maxWidth) {
					if (autoH) {
						int availableWidth2 = maxWidth - getPaddingLeft() - getPaddingRight();
						setH = Math.round(availableWidth2 * originalImageRatio + getPaddingTop() + getPaddingBottom());
						setW = maxWidth;
					}
					else {
						setW = maxWidth;
					}
    			}
        			
    			if (autoW && !autoH) {
    				// Width derived from the exact height, keeping the ratio, within maxWidth.
    				setW = Math.min(maxWidth, Math.round((setH - getPaddingTop() - getPaddingBottom()) /  originalImageRatio  + getPaddingLeft() + getPaddingRight()));
    			}
    			// With an exact width of 400 and a ratio of 0.5, the height is 200 unless
    			// maxHeight is lower.
    			if (autoH && !autoW) {
    				setH = Math.min(maxHeight, Math.round((setW - getPaddingLeft() - getPaddingRight()) * originalImageRatio  + getPaddingTop() + getPaddingBottom()));
    			}
    		}

        	// Stored for updateMatrix, which stretches or rounds the bounds on exact axes. An axis held
        	// at its limit counts as exact, so the other axis is not stretched out of ratio.
        	exactWidth = !autoW || setW == maxWidth;
        	exactHeight = !autoH || setH == maxHeight;
        	
    		// An exact width larger than mMaxWidth keeps the parent's size and lands here, so such
    		// a spec throws rather than being clipped.
    		if (setW > maxWidth) {
    			throw new RuntimeException("Width is bigger than max " + setW + " > "
    					+ maxWidth + " resize = " + autoW); 
    		}
    		if (setH > maxHeight) {
    			throw new RuntimeException("height is bigger than max " + setH + " > "
    					+ maxHeight + " resize = " + autoW); 
    		}
    			
    		setMeasuredDimension(setW, setH);
    	}
	}
}
