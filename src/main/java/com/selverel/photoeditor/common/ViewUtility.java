/*
 * Builds themed Android widgets in code: a seek bar with a rounded inset track, a left-clipped
 * fill and an oval thumb, and a text button whose text color changes while pressed. Colors come
 * from Constants, and the button font is read from the app assets through the global context held
 * by AppKeys.
 */
package com.selverel.photoeditor.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.selverel.utils.AppKeys;

public class ViewUtility {

	public static void applyPhotoEditorThemeToSeekBar(SeekBar seekBar, int width, int height) {
		// Sizes scale from the shorter side: side 50 gives innerPadding 10, thumbPadding -1,
		// corner radius 16 (integer division happens before the float conversion) and a 65-pixel
		// thumb.
		final int side=Math.min(height,width);
		final int innerPadding=(int)(side*0.2);
		final int thumbPadding=-(int)(innerPadding*0.1);
		final float cornerRadius=side/3;
		final GradientDrawable back = new GradientDrawable();
		back.setColor(Constants.NAVI_BAR_BG_COLOR);
		back.setCornerRadius(cornerRadius);
		back.setSize(width, height);
		final InsetDrawable insetBack = new InsetDrawable( back, innerPadding);

		final GradientDrawable front = new GradientDrawable();
		front.setColor(0xffffffff);
		front.setCornerRadius(cornerRadius);
		front.setSize(width, height);

		// The ClipDrawable shows only the left part of the white track, in proportion to its
		// level, and it is drawn over the inset background.
		final Drawable[] drawArray = { insetBack, new ClipDrawable(front, Gravity.LEFT, ClipDrawable.HORIZONTAL) };
		final LayerDrawable proDrawable= new LayerDrawable(drawArray);
		// Levels run from 0 to 10000, so progress 50 of max 100 gives 5000; a max of 0 makes the
		// ratio NaN, which casts to 0.
		final int level=(int)(10000.0 * ((double)seekBar.getProgress() / (double)seekBar.getMax()));
		seekBar.setProgressDrawable(proDrawable);
		// The level is set on the installed drawable so the fill matches the current progress
		// before the user moves the thumb.
		seekBar.getProgressDrawable().setLevel(level);
		seekBar.setMinimumHeight(height);
		seekBar.setPadding(0, 0, 0, 0);

		// adjustable thumb size argument
		final int thumbSize=(int)(side*1.3);
		final ShapeDrawable myDrawable;
		final OvalShape ellipse=new OvalShape();
		myDrawable = new ShapeDrawable(ellipse);
		myDrawable.getPaint().setColor(Constants.HIGHLIGHT_COLOR);
		myDrawable.setIntrinsicHeight(thumbSize);
		myDrawable.setIntrinsicWidth(thumbSize);
		seekBar.setThumb(myDrawable);
		seekBar.setThumbOffset(thumbPadding);
	}

	public static Button getTextButton( Context context, String text, float textSize, int width, int height, View.OnClickListener onClick ) {
		// States are matched in order and the first match wins: pressed gives BACKGROUND_COLOR,
		// and anything else gives TEXT_COLOR_BLACK.
		int[][] states = new int[][]
				{
						new int[]{ android.R.attr.state_pressed}, // pressed
						StateSet.WILD_CARD // default - keep at the bottom or else some states will be ignored
				};

		int[] colors = new int[]
				{
						Constants.BACKGROUND_COLOR,
						Constants.TEXT_COLOR_BLACK
				};

		ColorStateList csl = new ColorStateList(states, colors);
		Button button = new Button(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		//Button param
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setText(text);
		button.setTextColor(csl);
		button.setTypeface(getCodeBoldTypeFace());
		// textSize is taken in raw pixels, not in scaled units.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		button.setOnClickListener(onClick);
		return button;
	}

	/**
	 * Creates a new Typeface from the asset on every call rather than reusing one.
	 */
	public static Typeface getCodeBoldTypeFace() {
		String fontPath = "Fonts/code_bold.otf";
		Typeface typeFace = Typeface.createFromAsset(AppKeys.getContext().getAssets(), fontPath);
		if(typeFace == null) {
			throw new RuntimeException("Could not load TypeFace 'asset://"+fontPath+"'");
		}
		return typeFace;
	}

	public static void setPaddings(View view, int val) {
		view.setPadding(val, val, val, val);
	}

	/**
	 * Changes only left and right, keeping the view's current top and bottom padding.
	 */
	public static void setPaddingsLeftRight(View view, int val) {
		view.setPadding(val, view.getPaddingTop(), val, view.getPaddingBottom());
	}

	public static void setPaddingsTopBottom(View view, int val) {
		view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), val);
	}
}
