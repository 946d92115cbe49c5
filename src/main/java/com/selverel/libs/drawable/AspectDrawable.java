/*
 * A drawable that paints nothing and only reports an intrinsic size, widened or heightened to a
 * chosen aspect ratio so a layout reserves that shape. setDim(w, h, aspect) stores the original
 * size and computes the reported one. The two shorter setters reuse the stored aspect or original
 * size, so setAspect relies on an earlier setDim, because the dimensions start at 0.
 */
package com.selverel.libs.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class AspectDrawable extends Drawable {

	int owidth, oheight;
	int width, height;
	double aspect;

	public void setDim(int w, int h) {
		this.setDim(w, h, this.aspect);
	}

	public void setAspect(double aspect) {
		this.setDim(owidth, oheight, aspect);
	}

	/**
	 * Sets the original dimensions and widens or heightens them so the
	 * intrinsic size conforms to the given aspect ratio.
	 * 
	 * @param w
	 *            width
	 * @param h
	 *            height
	 * @param aspect
	 */
	public void setDim(int w, int h, double aspect) {
		if (w <= 0 || h <= 0)
			throw (new IllegalArgumentException("w and h must be > 0 : " + w
					+ ", " + h));
		this.owidth = w;
		this.oheight = h;

		width = owidth;
		height = oheight;

		this.aspect = aspect;
		double oaspect = (double) width / (double) height;
		// Only one side ever grows, never shrinks. For example, with 100x100: aspect 2.0 exceeds
		// 1.0, so width becomes 200; aspect 0.5 takes the else branch, so height becomes 100 / 0.5
		// = 200.
		if (this.aspect > oaspect)
			width = (int) Math.round(((double) height * this.aspect));
		else
			height = (int) Math.round(((double) width / this.aspect));

		this.invalidateSelf();
	}

	public double getOriginalAspect() {
		return ((double) owidth / (double) oheight);
	}

	@Override
	public void draw(Canvas arg0) {
	}

	@Override
	public int getOpacity() {
		// 0 is PixelFormat.UNKNOWN.
		return 0;
	}

	@Override
	public void setAlpha(int arg0) {
	}

	@Override
	public void setColorFilter(ColorFilter arg0) {
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

}
