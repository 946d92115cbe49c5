/*
 * A LinearLayout bar of BarButtons that keeps them in a list in add order. The addItem overloads
 * build buttons from a resource id or an asset bitmap, tag each with an id and attach one shared
 * listener that forwards clicks to delegate. onMeasure loops: it measures, derives the total width
 * and height to share, and on any change calls updateSizes. updateSizes splits that space equally
 * across the buttons and applies the widest image aspect; the loop ends once the totals settle.
 * Text colour, size and padding are stored on the bar and pushed to the buttons, and
 * setOrientation rebuilds the child order.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;

public class BarMenu extends LinearLayout
{
	public interface BarMenuClicked
	{
		/**
		 * @param sender the BarMenu object that this event happened on
		 * @param button the button that was selected
		 * @param tag the optional label that you stored with addItem
		 */
		public void barPressed(BarMenu sender, BarButton button, Object tag);
	}

	private static final String TAG = "BarMenu";
	/**
	 * -1 is opaque white as an ARGB int. addItem applies it to every new button.
	 */
	int textColor = -1;
	/**
	 * -1 means unset; sizes are applied only when positive.
	 */
	float textSize = -1;
	/**
	 * Buttons in add order. Child order may differ after setOrientation, but the index-based
	 * methods refer to this list.
	 */
	ArrayList<BarButton> buttons = new  ArrayList<BarButton>();
	/**
	 * Space to share between the buttons, set during onMeasure. A change sets needsSizeUpdate.
	 */
	int maxTotalWidth = -1, maxTotalHeight = -1;
	/**
	 * Set by updateSizes when no image has a positive size, so that onMeasure derives the height
	 * from the background.
	 */
	boolean useBgAspect = false;
	int edgePadding = DeviceInfo.dpToPixels(5);
	int verticalGravity = Gravity.CENTER;
	int horizontalGravity = Gravity.BOTTOM;
	Rect textPadding = new Rect();
	public BarMenuClicked delegate = null;
	OnClickListener buttonclick = null;
	/**
	 * Starts from setHeight. updateSizes may take it from the layout params, and onMeasure
	 * overwrites it when the background decides the height.
	 */
	int height = -1;
	
	public BarMenu(Context context)
	{
		super(context);
		init();
	}
	public BarMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init()
	{
		setClickable(true);
	}
	FrameLayout wrapInFrame(View view)
	{
		return null;
	}


	public void setEdgePadding(int val)
	{
		edgePadding = val;
	}
	
	void applyPadding(View view)
	{
		// A horizontal bar pads each button's top and bottom, a vertical bar its left and right.
		// This replaces any padding the button had.
		int edg = edgePadding;
		if(getOrientation() == HORIZONTAL)
			view.setPadding(0, edg, 0, edg);
		else
			view.setPadding(edg, 0, edg, 0);
	}
	public void addItem(BarButton view)
	{
		view.setTextColor(textColor);
		if(textSize > 0)
			view.setTextSize(textSize);
		
		applyPadding(view);
		// Fills the bar at first; updateSizes replaces the width and height once the bar is
		// measured.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.BOTTOM;
		view.setLayoutParams(lp);
		
		buttons.add(view);
		addView(view);
	}

	
	public void addItem(int drawable, String text)
	{
		addItem(drawable, text, 0);
	}
	public void addItem(String assetDrawable, String text) throws IOException
	{
		addItem(assetDrawable, text, 0);
	}
	

	public int getItemCount()
	{
		return buttons.size();
	}

	public void setupButtonClick()
	{
		// One listener is created lazily and shared by every built button. It reads delegate at
		// click time, so delegate may be set after items are added. Any view it receives must be a
		// BarButton.
		if(buttonclick == null)
			buttonclick = new OnClickListener() {
			
			public void onClick(View v) {
				BarButton view = (BarButton) v;
				if(delegate != null)
					delegate.barPressed(BarMenu.this, view, view.id);
			}
		};
	}
	public void addItem(int drawable, String text, Object id)
	{
		setupButtonClick();
		BarButton button = new BarButton(getContext());
		// A resource id of 0 means no image.
		if(drawable != 0)
			button.setImageResource(drawable);
		button.setText(text);
		button.id = id;
		button.setOnClickListener(buttonclick);
		
		addItem(button);
	}
	
	public void addItem(String assetDrawable, String text, Object id) throws IOException
	{
		setupButtonClick();
		BarButton button = new BarButton(getContext());
		if(assetDrawable != null)
		{
			AssetManager am = getContext().getAssets();
			// An IOException from decoding leaves the bar unchanged, because it is thrown before
			// the button is added.
			button.setImageBitmap(BitmapUtils.decodeAsset(am, assetDrawable, null, 400));
		}
		button.setText(text);
		
		button.id = id;
		button.setOnClickListener(buttonclick);
		
		addItem(button);
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setTextColor(int inColor)
	{
		// Only a change triggers the update over all buttons.
		if(textColor != inColor)
		{
			textColor = inColor;
			updateTextColor();
		}
	}
	public void setTextSize(float v)
	{
		if(textSize != v)
		{
			textSize = v;
			updateTextColor();
		}
	}
	void updateTextColor()
	{
		for(int i = 0; i <  buttons.size(); i++)
		{
			buttons.get(i).setTextColor(textColor);
			// As in addItem, the unset size -1 is not applied.
			if(textSize > 0)
				buttons.get(i).setTextSize(textSize);
		}
	}
	void setMaxTotalWidth(int width)
	{
		// Flags only on a change; this is what lets the onMeasure loop stop.
		if(maxTotalWidth != width)
		{
			maxTotalWidth = width;
			needsSizeUpdate = true;
		}
	}
	void setMaxTotalHeight(int h)
	{
		if(maxTotalHeight != h)
		{
			maxTotalHeight = h;
			needsSizeUpdate = true;
		}
	}
	public void useLargestWidth()
	{
		int textMax = 0;
		for(int i = 0 ; i <  buttons.size(); i++)
		{
			BarButton butt = buttons.get(i);
			 butt.measure(0, 0);
			 if(butt.getMeasuredWidth() > textMax)
				 textMax = butt.getMeasuredWidth();
		}
		
		// Each button is measured with UNSPECIFIED specs. For example, 3 buttons, widest 80,
		// edgePadding 10 and no bar padding give 90 per button and a total of 270.
		int maxButtWidth = edgePadding + textMax;
		Log.d(TAG, "max size is = "+maxButtWidth);
		
		setMaxTotalWidth(maxButtWidth * buttons.size() + getPaddingLeft() + getPaddingRight());
	}
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		if(buttons.size() == 0)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		
		// Forced so that updateSizes runs at least once per measure, applying the latest images
		// and padding.
		needsSizeUpdate = true;
		
		// measure again until the button sizes no longer change
		while(true)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
			
			// A horizontal bar without a fixed width sizes from its widest button; otherwise the
			// width just measured is shared.
			if(getOrientation() == HORIZONTAL && modeWidth != MeasureSpec.EXACTLY)
			{
				useLargestWidth();
			}
			else
			{
				setMaxTotalWidth(getMeasuredWidth());
			}
			setMaxTotalHeight(getMeasuredHeight());

			// A pass that leaves both totals unchanged ends the loop, measuring once more with the
			// button params already set.
			if(!needsSizeUpdate)
			{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			updateSizes();

			// This only applies when no button has a sized image, the background has an intrinsic
			// size (a plain colour has none) and the height is not fixed. The height then follows
			// the background's aspect and is capped by an AT_MOST size. For example, width 600
			// with a 300x50 background gives aspect 6 and height 100.
			if(useBgAspect && (modeHeight != MeasureSpec.EXACTLY) && getBackgroundAspect() > 0)
			{
				float aspect = getBackgroundAspect();
				
				int maybeH = Integer.MAX_VALUE;
				if(modeHeight == MeasureSpec.AT_MOST)
					maybeH = MeasureSpec.getSize(heightMeasureSpec);
				height = Math.round(sizeWidth/aspect);
				if(height > maybeH)
					height = maybeH;
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			}
		}
	}
	
	public float getBackgroundAspect()
	{
		// Returns 0 with no background, or when it lacks a positive intrinsic width and height.
		Drawable dr = getBackground();
		if(dr != null)
		{
			float w = dr.getIntrinsicWidth();
			float h = dr.getIntrinsicHeight();
			if(w <= 0 || h <= 0)
				return 0;
			return w/h;
		}
		return 0;
	}
	boolean needsSizeUpdate = false;
	void updateSizes()
	{
		if(buttons.size() == 0)
		{
			needsSizeUpdate = false;
			return;
		}
		int maxH = 0, maxW = 0;
		double minAspect = 65535., maxAspect = 0.;
		for(int i = 0; i < buttons.size(); i++)
		{
			BarButton butt = buttons.get(i);
			if( butt.getImageHeight() > maxH )
			{
				maxH = butt.getImageHeight();
			}
			if( butt.getImageWidth() > maxW )
			{
				maxW = butt.getImageWidth();
			}
			// A button without an image gives 0/0, which is NaN in double. NaN fails both
			// comparisons, so it changes neither bound.
			double aspect = (double)butt.getImageWidth() / (double)butt.getImageHeight();
			if(aspect > maxAspect)
			{
				maxAspect = aspect;
			}
			if(aspect < minAspect)
			{
				minAspect = aspect;
			}
		}
		
		
		
		if(height <= 0)
		{
			height = getLayoutParams().height;
		}
		double aspect = (double)maxW / maxH;
		// Any image with a positive size makes the images decide; otherwise the background's
		// aspect is used and onMeasure is told to size the height from it.
		if(maxW > 0 && maxH > 0)
			useBgAspect = false;
		else
		{
			aspect = getBackgroundAspect();
			useBgAspect = true;
		}
			 

		if(aspect <= 0)
			aspect = 1;
		
		if(height > 0)
		{
			height = height;
			int width = (int) Math.round(height * aspect);
		}
		if(maxTotalWidth > 0)
		{
			int height = (int) Math.round(maxTotalWidth / buttons.size() / aspect);
		}
		
		// Equal shares with integer division. For example, a total of 270 over 3 buttons gives 90
		// each, and 100 over 3 gives 33, with the remainder dropped. In a vertical bar the height
		// is shared and each button fills the width.
		int width = maxTotalWidth / buttons.size();
		int height = LayoutParams.MATCH_PARENT;
		int gravity = horizontalGravity;
		if(getOrientation() == VERTICAL)
		{
			height = maxTotalHeight / buttons.size();
			width = LayoutParams.MATCH_PARENT;
			gravity = verticalGravity;
		}
		
		Log.d(TAG, "using button width = "+width);
		
		
		for(int i = 0; i < buttons.size(); i++)
		{
			BarButton butt = buttons.get(i);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) butt.getLayoutParams();
			lp.width = width;
			lp.height = height;
			lp.gravity = gravity;
			butt.setLayoutParams(lp);
			butt.setImageSize(width, height);
			butt.setTextPadding( textPadding.left, textPadding.top, textPadding.right, textPadding.bottom);
			// Every button gets the widest image aspect, so images of 64x32 and 32x32 both take
			// aspect 2. Buttons without an image ignore it.
			if(maxAspect > 0)
				butt.setAspect(maxAspect);
		}
		needsSizeUpdate = false;
	}
	@Override
	public void setHorizontalGravity(int gravity)
	{
		// Does not call the LinearLayout method, so the bar's own gravity is untouched. The value
		// reaches the buttons at the next updateSizes or setOrientation.
		horizontalGravity = gravity;
	}
	public void setTextPadding(int left, int top, int right, int bottom)
	{
		// Stored only; updateSizes applies it to each button.
		textPadding.set(left, top, right, bottom);
	}
	@Deprecated
	public void rowReady()
	{
	}
	
	@Override
	public void setOrientation(int orientation)
	{
		super.setOrientation(orientation);
		// LinearLayout's constructor calls this for an orientation attribute, before the fields
		// are set; there are no buttons yet then.
		if(buttons == null)
			return;
		
		removeAllViews();
		if(orientation == HORIZONTAL)
		{
			for(int i = 0; i < buttons.size(); i++)
			{
				addView(buttons.get(i));
				((android.widget.LinearLayout.LayoutParams) buttons.get(i).getLayoutParams()).gravity = horizontalGravity;
			}
		}
		else
		{
			// A vertical bar adds the buttons in reverse, so the first item added ends up at the
			// bottom.
			for(int i = buttons.size()-1; i >= 0; i--)
			{
				addView(buttons.get(i));
				((android.widget.LinearLayout.LayoutParams) buttons.get(i).getLayoutParams()).gravity = verticalGravity;
			}
		}
		
		for(int i = 0; i < buttons.size(); i++)
		{
			// Buttons follow the bar's orientation and get padding across the new thickness.
			buttons.get(i).setOrientation(orientation);
			applyPadding(buttons.get(i) );
		}
	}
	
	public void setAllItemsEnabled(boolean newState)
	{
		for( int i = 0 ; i < buttons.size() ; i++ ) {
			setItemEnabled( i , newState );
		}
	}

	public void setItemEnabled(int index, boolean newState)
	{
		// INVISIBLE keeps the button's space in the bar. Only visibility changes, not the enabled
		// state. The index must be within the list.
		int state = newState ? View.VISIBLE : View.INVISIBLE;
		buttons.get(index).setVisibility( state );
	}
	
	public void setText(int index, String text)
	{
		buttons.get(index).setText(text);
	}
	public int getIndex(Object object)
	{
		// Returns the first button whose id equals the object, or -1 when none matches.
		for(int i = 0; i < buttons.size(); i++)
		{
			if(buttons.get(i).id.equals(object))
				return i;
		}
		return -1;
	}
	public BarButton getButton(Object object)
	{
		return buttons.get(getIndex(object));
	}
	public int getGoodSmallEdgeSize()
	{
		// Needs at least one button, because the padding is read from the first one. For example,
		// a widest label of 80, a button with no side padding and a bar padding of 4 on each side
		// give 88.
		int textWidth = 0;
		for(int i = 0; i < buttons.size(); i++)
		{
			buttons.get(i).calculateTextSize();
			int newTextWidth = buttons.get(i).getTextWidth();
			if(newTextWidth > textWidth)
				textWidth = newTextWidth;
		}
		View butt = buttons.get(0);
		int back = 0;
		if(getOrientation() == VERTICAL)
		{
			
			back = butt.getPaddingRight() + butt.getPaddingLeft() + getPaddingRight() + getPaddingLeft();
			
			
		}
		else
		{
			back = butt.getPaddingRight() + butt.getPaddingLeft() + getPaddingRight() + getPaddingLeft();
			
		}
		return back + textWidth;
	}
	
	public void setContentGravity(int gravity)
	{
		for(BarButton button: buttons)
		{
			button.setContentGravity(gravity);
		}
	}
	
	public void setSelectedItem(int select) {
		if( getBackground() != null ) {
			// The selected index becomes the background's drawable level, so the effect depends on
			// the background type, for example a LevelListDrawable.
			getBackground().setLevel(select);
		}
	}
}
