/*
 * Puts an ItemDisplay inside a BitmapView as both its drawable and its touch listener, so one
 * object draws the items and handles touches. Matrix and content-size changes reaching the view
 * are passed on to it, and the item, movement and final-draw calls are handed to it.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.selverel.libs.drawable.ItemDisplay;

public class AddonView extends BitmapView {
	
	ItemDisplay itemDisplay = new ItemDisplay(getResources());

	public AddonView(Context context) {
		this(context, null);
	}
		
	public AddonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawable(itemDisplay);
		setOnTouchListener(itemDisplay);
	}
	

	@Override
	public void onMatrixChanged(Matrix m) {
		super.onMatrixChanged(m);
		// The view's size is sent before the matrix, so the ItemDisplay has current dimensions
		// when it takes the new matrix.
		itemDisplay.setSuperDimensions(getWidth(), getHeight());
		itemDisplay.setMatrix(m);
	}


	@Override
	public void setContentSize(int width, int height) {
		super.setContentSize(width, height);
		itemDisplay.setContentSize(width, height);
	}
	
	public void drawFinal(Canvas c) {
		itemDisplay.drawFinal(c);
	}
	
	public void clearAll() {
		itemDisplay.clear();
	}
	
	public ItemDisplay.Item addItem(Bitmap b) {
		return itemDisplay.addItem(b);
	}
	
	public void setAllowMovement(boolean b) {
		itemDisplay.setAllowMovement(b);
	}
	
	public ItemDisplay getItemDisplay() {
		return itemDisplay;
	}
	
}
