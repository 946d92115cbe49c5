/*
 * A button whose image sits above its label, both stacked in a vertical LinearLayout that sits
 * inside this FrameLayout. Every image setter goes through wrapAspect. It layers the image over a
 * shared AspectDrawable so that setAspect can force the image's shape, and it keeps the unwrapped
 * image for size queries. setText shows or hides the labels and reshapes the image frame.
 * setOrientation sets gravities, and updateText picks the label to show. onMeasure sizes the label
 * first and records the image size while horizontal.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverel.libs.drawable.AspectDrawable;
import com.selverel.libs.drawable.ButtonDrawable;

import org.achartengine.view.VerticalLabelView;

public class BarButton extends FrameLayout{
	private static final String TAG = "BarButton";
	/**
	 * Opaque tag set by BarMenu.addItem, handed back unchanged to the delegate on click and
	 * compared by BarMenu.getIndex.
	 */
	public Object id;
	LinearLayout contents;
	private BannerImage imageView;
	private TextView hTextView;
	private VerticalLabelView vTextView;
	private FrameLayout frameLayout;
	/**
	 * Image size measured in onMeasure while the orientation is horizontal, and -1 until then.
	 * updateText uses it as the image's maximum size in vertical orientation once both values are
	 * positive.
	 */
	int lastPWidth = -1, lastPHeight = -1;
	/**
	 * Orientation passed to setOrientation. contents itself stays vertical, so this only steers
	 * gravities and which label updateText shows.
	 */
	int orientation = LinearLayout.HORIZONTAL;
	AspectDrawable aspectDr = new AspectDrawable();
	/**
	 * Unwrapped image from the last wrapAspect call, or null. Image sizes are read from it rather
	 * than from the layered drawable that the image view holds.
	 */
	Drawable drawable;
	/**
	 * Natural label size, filled only by calculateTextSize and 0 before that.
	 */
	int textWidth = 0, textHeight = 0;
	
	boolean centerGravity = false;
	/**
	 * True while setText holds non-empty text. updateText and setOrientation read it.
	 */
	boolean mHasText = false;

	public BarButton(Context context) {
		super(context);
		init();
	}
	/**
	 * Gives the view FrameLayout params. setOrientation casts the image view's params to that
	 * type, so the image must be added through here.
	 */
	void wrapInFrame(View view)
	{
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		frameLayout.addView(view);
	}

	
	private void init()
	{
		Context context = getContext();
		contents = new LinearLayout(context);
		LayoutParams ctetLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ctetLP.setMargins(0, 0, 0, 0);
		contents.setLayoutParams(ctetLP);
		contents.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );
		contents.setPadding(0, 0, 0, 0);

		imageView = new BannerImage(context);
		TextView textView;
		hTextView = textView = new TextView(context);
		vTextView = new VerticalLabelView(context);
		frameLayout = new FrameLayout(context);
		{
			// Each child gets the params type its parent expects: LinearLayout params for the
			// frame and the labels, FrameLayout params for contents. setText and setOrientation
			// cast to exactly these types.
			LinearLayout.LayoutParams framLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			framLP.weight=1;
			framLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			frameLayout.setLayoutParams(framLP);
		}
		wrapInFrame(imageView);
		
		{
			// The width is overwritten with the measured width on every onMeasure.
			LinearLayout.LayoutParams txtLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
			textView.setLayoutParams(txtLP);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		{
			LinearLayout.LayoutParams vTxtLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			vTxtLP.gravity = Gravity.CENTER;
			vTextView.setLayoutParams(vTxtLP);
		}
		imageView.setPadding(0, 0, 0, 0);
		
		// Top to bottom, contents holds the image frame, the horizontal label and the vertical
		// label.
		contents.addView(frameLayout);
		contents.addView(textView);
		contents.addView(vTextView);
		addView(contents);
		setBackgroundDrawable(new ButtonDrawable());
		
		setClickable(true);
		
		// This must run after the views are added, because it casts their params. With no text yet
		// it centres the frame, and updateFrame then hides the frame because there is no image.
		setOrientation(LinearLayout.VERTICAL);
		
		updateFrame();
	}

	public void setContentGravity(int gravity)
	{
		contents.setGravity(gravity);
	}
	
	/**
	 * The copied image goes through wrapAspect like any other image.
	 */
	public void useDetails(ImageView view, TextView text)
	{
		setImageDrawable(view.getDrawable());
		setText(text.getText());
	}
	
	public void updateFrame()
	{
		if(imageView.getDrawable() == null)
		{
			// Hiding the frame lets a text-only button give its space to the label.
			frameLayout.setVisibility(GONE);
		}
		else
		{
			frameLayout.setVisibility(VISIBLE);
		}
	}
	
	public void setText(CharSequence text)
	{
		LinearLayout.LayoutParams framelp = (android.widget.LinearLayout.LayoutParams) frameLayout.getLayoutParams();
		// Null and empty text are handled alike: both labels are cleared and hidden, and the frame
		// fills the button with the image centred.
		if(text != null && text.length() > 0)
		{
			mHasText = true;
			hTextView.setText(text);
			vTextView.setText(text.toString());
			hTextView.setVisibility(VISIBLE);
			vTextView.setVisibility(VISIBLE);
			
			framelp.width = LayoutParams.WRAP_CONTENT;
			framelp.height = LayoutParams.WRAP_CONTENT;
			framelp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// The frame holds the image view from init on, so this yields weight 1.
			framelp.weight = frameLayout.getChildCount() == 0 ? 0 : 1;
		}
		else
		{
			hTextView.setText("");
			vTextView.setText("");
			hTextView.setVisibility(GONE);
			vTextView.setVisibility(GONE);
			
			framelp.width = LayoutParams.MATCH_PARENT;
			framelp.height = LayoutParams.MATCH_PARENT;
			framelp.gravity = Gravity.CENTER;
			framelp.weight = 0;
			mHasText = false;
		}
		// Re-applies the orientation's label choice over the visibilities set above.
		updateText();
	}
	
	public void setTextColor(int color)
	{
		hTextView.setTextColor(color);
		vTextView.setTextColor(color);
	}
	
	public void setTextSize(float size)
	{
		hTextView.setTextSize(size);
		vTextView.setTextSize(size);
	}
	
	public void setTextSize(int unit, float size)
	{
		hTextView.setTextSize(unit, size);
		vTextView.setTextSize(unit, size);
	}
	
	public void setImageDrawable(Drawable drawable)
	{
		imageView.setImageDrawable(drawable);
		wrapAspect();
	}
	
	public void setImageBitmap(Bitmap bitmap)
	{
		imageView.setImageBitmap(bitmap);
		wrapAspect();
	}
	
	public void setImageResource(int resId)
	{
		imageView.setImageResource(resId);
		wrapAspect();
	}
	
	/**
	 * Wraps the current image in a layer with the aspect drawable underneath, so the image size
	 * can be forced through aspectDr. Every image setter must call this. drawable keeps the
	 * unwrapped original, which getImageWidth and getImageHeight read. With no drawable (a
	 * cleared image) there is nothing to wrap, and the image frame is hidden.
	 */
	void wrapAspect()
	{
		drawable = imageView.getDrawable();
		if(drawable == null)
		{
			updateFrame();
			return;
		}
		imageView.setImageDrawable(null);
		aspectDr.setDim(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		LayerDrawable wrap = ButtonDrawable.layer(aspectDr, drawable);
		imageView.setImageDrawable(wrap);
		updateFrame();
	}
	
	public void setAspect(double aspect)
	{
		// Values up to 1e-6 are rejected, including zero and negatives. Without an image the call
		// does nothing.
		if(aspect <= 0.000001)
			throw new IllegalArgumentException("aspect("+aspect+") invalid value");
		if(imageView.getDrawable() != null)
			aspectDr.setAspect(aspect);
	}
	
	/**
	 * Intrinsic size of the unwrapped image, or 0 with none. Android reports -1 for drawables with
	 * no intrinsic size. BarMenu.updateSizes reads these values.
	 */
	public int getImageHeight()	{ return drawable == null ? 0 : drawable.getIntrinsicHeight();	}
	public int getImageWidth()	{ return drawable == null ? 0 : drawable.getIntrinsicWidth();	}
	
	void setImageHeight(int height)
	{
		throw new RuntimeException("should never be called");
	}
	
	public void setImageSize(int width, int height)
	{
	}

	CharSequence vText(CharSequence text)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < text.length(); i++)
		{
			sb.append(text.charAt(i));
			sb.append("\n");
		}
		
		return sb.toString();
	}

	CharSequence hText(CharSequence text)
	{
		return text.toString().replace("\n", "");
	}
	public void updateText()
	{
		// Returns without change if either label is missing.
		if(hTextView == null || vTextView == null)
			return;
		
		int orientation = getOrientation();
		int visibility = mHasText ? VISIBLE : GONE;
		if(orientation == LinearLayout.VERTICAL)
		{
			hTextView.setVisibility(GONE);
			vTextView.setVisibility(visibility);

			hTextView.setVisibility(visibility);
			vTextView.setVisibility(GONE);

			// Caps the image at the size last measured while horizontal, but only once that
			// measure gave positive sizes.
			if(lastPWidth > 0 && lastPHeight > 0)
			{
				imageView.setMaxWidth(lastPWidth);
				imageView.setMaxHeight(lastPHeight);
			}
		}
		else {
			// Horizontal mode shows only the horizontal label, and only when there is text.
			hTextView.setVisibility(visibility);
			vTextView.setVisibility(GONE);
		}
	}
	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		// The column layout never changes; the orientation only chooses gravities and, through
		// updateText, the visible label.
		contents.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout.LayoutParams imageLP = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		LinearLayout.LayoutParams framelp = (android.widget.LinearLayout.LayoutParams) frameLayout.getLayoutParams();
		imageLP.width = LayoutParams.WRAP_CONTENT;
		imageLP.height = LayoutParams.WRAP_CONTENT ;
		if(orientation == LinearLayout.VERTICAL)
		{

			imageLP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		else
		{
			imageLP.gravity =  Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}
		
		// The frame follows the image gravity when there is text. Without text it is centred,
		// matching setText.
		framelp.gravity = imageLP.gravity;
		if(!mHasText)
			//if is centerGravity mode
			framelp.gravity = Gravity.CENTER; 
		
		FrameLayout.LayoutParams ctetLP = (android.widget.FrameLayout.LayoutParams) contents.getLayoutParams();
		ctetLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ;
		// In vertical mode the whole column is centred in the button; otherwise it sits
		// bottom-centre.
		if(orientation == LinearLayout.VERTICAL)
		{
			ctetLP.gravity = Gravity.CENTER;
		}
		updateText();
	}
	public int getOrientation()
	{
		return orientation;
	}
	
	public void calculateTextSize()
	{
		// measure(0, 0) passes UNSPECIFIED specs, so the label reports its natural unwrapped size.
		// BarMenu.getGoodSmallEdgeSize calls this before getTextWidth.
		hTextView.measure(0, 0);
		textWidth = hTextView.getMeasuredWidth();
		textHeight = hTextView.getMeasuredHeight();
	}
	public int getTextWidth()
	{
		return textWidth;
	}
	
	public void setTextPadding(int left, int top, int right, int bottom)
	{
		// Pads only the horizontal label.
		hTextView.setPadding(left, top, right, bottom);
	}
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Measures the label against the button's width spec with an UNSPECIFIED height, then pins
		// its params to the result so the layout pass below uses exactly that size.
		hTextView.measure(widthMeasureSpec, 0);
		hTextView.getLayoutParams().width = hTextView.getMeasuredWidth();
		hTextView.getLayoutParams().height = hTextView.getMeasuredHeight();
		
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
        // The image size is stored only in horizontal orientation, for updateText to reuse in
        // vertical.
        if(imageView != null && getOrientation() == LinearLayout.HORIZONTAL)
        {
        	lastPWidth = imageView.getMeasuredWidth();
        	lastPHeight = imageView.getMeasuredHeight();
        }
	}

}
