package com.selverel.libs.widget;

import android.content.Context;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that auto adjusts text size to fit within the view.
 * 
 */
public class AutoResizeTextView extends TextView {
	private static final String TAG = "AutoResizeTextView";
	
	public static final float MIN_TEXT_SIZE = 8f;

	// Minimum text size for this text view
	private float mMinTextSize = MIN_TEXT_SIZE;

	private static final String mEllipsis = "...";

	// Interface for resize notifications
	private OnTextResizeListener mTextResizeListener;

	WidgetManager.OnSizeChangedListener mOnSizeChanged;
	private boolean mNeedsResize = true;
	private float mMaxTextSize = 0;
	private float mSpacingMult = 1.0f;
	private float mSpacingAdd = 0.0f;
	private boolean mAddEllipsis = true;
	private float mTextSize;

	public void setIgnoreHeight(boolean b) {
		ignoreHeight = b;
	}
	
	boolean ignoreHeight = false;
	
	/**
	 * Interface definition for a callback to be invoked when the text size of an
	 * autofit text view has changed.
	 *
	 */
	public interface OnTextResizeListener {

		/**
		 * Called when an autofit text view's text size has changed.
		 *
		 * @param atv
		 *            The autofit text view.
		 * @param oldSize
		 *            The old text size.
		 * @param newSize
		 *            The new text size.
		 */
		public void onTextResize(TextView atv, float oldSize, float newSize);
		
	}
	
	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Base size in pixels, as getTextSize reports it. resetTextSize restores it with
		// COMPLEX_UNIT_PX.
		mTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		mNeedsResize = true;
		// Each text change restarts from the base size and resets the max to it, so fitting starts
		// fresh. The parent constructor sets text before the base size is read (still 0); no reset
		// then, so the size from the attributes stays.
		if (mTextSize > 0)
			resetTextSize();
	}

	public void setOnSizeChangedListener(WidgetManager.OnSizeChangedListener l) {
		mOnSizeChanged = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only a real change of size notifies the listener and forces a refit.
		if (w != oldw || h != oldh) {
			if (mOnSizeChanged != null) {
				mOnSizeChanged.onSizeChanged(this, w, h, oldw, oldh);
			}
			mNeedsResize = true;
		}
	}
	
	/**
	 * Set the listener for text resize notifications
	 *
	 * @param listener
	 *      Listener for resize notifications
	 * @see OnTextResizeListener
	 */
	public void setOnResizeListener(OnTextResizeListener listener) {
		mTextResizeListener = listener;
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		// Records the requested size as the base. resizeText changes the size through super, which
		// leaves this base untouched.
		mTextSize = getTextSize();
		mNeedsResize = true;
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		mTextSize = getTextSize();
		mNeedsResize = true;
	}
	
	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		// Kept so the StaticLayout measurements use the same spacing as the view.
		mSpacingMult = mult;
		mSpacingAdd = add;
	}

	public void setMaxTextSize(float size) {
		mMaxTextSize = size;
		mNeedsResize = true;
		requestLayout();
		invalidate();
	}

	public float getMaxTextSize() {
		return mMaxTextSize;
	}

	public void setMinTextSize(float minTextSize) {
		mMinTextSize = minTextSize;
		requestLayout();
		invalidate();
	}

	public float getMinTextSize() {
		return mMinTextSize;
	}

	public void setAddEllipsis(boolean ellipsis) {
		mAddEllipsis = ellipsis;
	}

	public boolean getAddEllipsis() {
		return mAddEllipsis;
	}
	
	public void resetTextSize() {
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		// The max follows the base size, so a reset also undoes any lower max set earlier.
		mMaxTextSize = mTextSize;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed || mNeedsResize) {
			// Compound padding includes any compound drawables, so the limit is the room left for
			// text.
			int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
			int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
			resizeText(widthLimit, heightLimit);
		}
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Fits the text to the parent's offered size before measuring, so the measured size uses
		// the fitted text size. An UNSPECIFIED spec may give 0, which resizeText ignores.
		resizeText(
			parentWidth - (getCompoundPaddingLeft() + getCompoundPaddingRight()),
			parentHeight - (getCompoundPaddingBottom() + getCompoundPaddingTop()));

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	void resizeText() {
		int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
		int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
		// A height of 5 px or less, as before the first layout, is replaced by 50.
		if (heightLimit <= 5) heightLimit = 50;
		resizeText(widthLimit, heightLimit);
	}
	
	// Searches for the largest text size that fits the limits (a limit <= 0 is ignored):
	// doubles while it fits, then bisects; returns one below the size found.
	float getTextSize(CharSequence text, int widthLimit, int heightLimit, TextPaint p) {
		// Probe sizes grow as (L+1)*2: 1, 4, 10, 22, 46... After the first overflow, each step
		// bisects between the last fitting size and the last probe. Example: 10 fits and 22
		// overflows; then 16 fits, 19 overflows, 17.5 and 18.25 fit. The loop stops on the
		// midpoint 18.625 without probing it and returns 17.625. The paint is left at the last
		// probed size.
		double L = 1;
		double R = (L + 1) / 2;
		int textHeight = getTextHeight(text, p, widthLimit, (float)R);
		int width = getTextWidth(text, p, (float)R);
		double best = 1;
		boolean up = true;
		int iters = 0;
		boolean bigger = false;
		double R2;
		while (true) {
			bigger = (heightLimit > 0 && textHeight > heightLimit) || (widthLimit > 0 && width > widthLimit);
			if (bigger) {
				up = false;
			}
			else {
				if (up) L = (L + 1) * 2;
				best = R;
				R = L;
			}
			R2 = (R + best) / 2;
			if (up) {
				R2 = R;
			}
			if (R - best < 1 && !bigger) break;
			textHeight = getTextHeight(text, p, widthLimit, (float)R2);
			width = getTextWidth(text, p, (float)R2);
			iters++;
			// If even size 1 overflows, every probe repeats size 1 until this cap. The result is
			// then 0, which resizeText raises to the minimum.
			if (iters > 25) {
				break;
			}
			L = R;
			R = R2;
		}
		if (iters > 20) {
			Log.e(TAG, "text size itterations = " + iters);
		}
		return (float)R2 - 1;
	}
	
	void resizeText(int width, int height) {
		CharSequence text = getText();
		// Do not resize if the view does not have dimensions or there is no text
		if (text == null || text.length() == 0 || width <= 0) {
			return;
		}
		
		// Get the text view's paint object
		TextPaint textPaint = getPaint();

		// Store the current text size
		float oldTextSize = textPaint.getTextSize();
	
		// Maximum text size
		float maxTextSize = mMaxTextSize > 0 ? Math.min(mTextSize, mMaxTextSize) : mTextSize;
		if (maxTextSize < 1e-3) {
			maxTextSize = mMinTextSize * 4;
		}
		
		// With ignoreHeight set, -1 makes the search check width only.
		float newTextSize = getTextSize(text, width, ignoreHeight ? -1 : height, textPaint);
		// Text only shrinks to fit: it never grows past the base or max size.
		if (newTextSize > maxTextSize) {
			newTextSize = maxTextSize;
		}

		if (newTextSize < mMinTextSize) {
			newTextSize = mMinTextSize;
		}
		int newHeight = getTextHeight(text, textPaint, width, newTextSize);
		getTextWidth(text, textPaint, newTextSize);
	
		// If we had reached our minimum text size and still don't fit, end the text with an ellipsis
		if (mAddEllipsis && newTextSize == mMinTextSize
				&& height > 0 && newHeight > height) {
			StaticLayout layout = new StaticLayout(text, textPaint, width,	Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
			// Trim characters off until we have enough room to draw the ellipsis
			if (layout.getLineCount() > 0) {
				int endPos = layout.getLineForVertical(height) - 1;
				if (endPos >= 0) {
					int lineStart = layout.getLineStart(endPos);
					int lineEnd = layout.getLineEnd(endPos);
					float lineWidth = layout.getLineWidth(endPos);
					float ellipseWidth = textPaint.measureText(mEllipsis);
					while (width < lineWidth + ellipseWidth && lineEnd > lineStart) {
						lineEnd--;
						lineWidth = textPaint.measureText(text.subSequence(lineStart, lineEnd + 1).toString());
					}
					setText(text.subSequence(0, lineEnd) + mEllipsis);
				}
			}
		}

		// Apply the new size and re-apply the stored line spacing
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
		// Arguments are (add, mult), matching setLineSpacing's order.
		setLineSpacing(mSpacingAdd, mSpacingMult);
		
		// Notify the listener if registered
		if (mTextResizeListener != null) {
			mTextResizeListener.onTextResize(this, oldTextSize, newTextSize);
		}
	
		// Reset force resize flag
		mNeedsResize = false;
	}

	// Set the text size of the text paint object and use a static layout to render text off screen
	// before measuring
	private int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
		// Update the text paint object
		paint.setTextSize(textSize);
		// Draw using a static layout
		StaticLayout layout = new StaticLayout(source, paint, width, Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
		// Height includes font padding, since includepad is true here.
		return layout.getHeight();
	}

	private int getTextWidth(CharSequence text, TextPaint paint, float textSize) {
		paint.setTextSize(textSize);
		float rv = StaticLayout.getDesiredWidth(text, paint);
		int ret = (int) rv;
		// Rounds up any fraction above 1e-4. So 12.3 becomes 13, while 12.00005 stays 12 and float
		// noise adds no pixel.
		if (rv - ret > 1e-4) ret++;
		return ret;
	}
}
