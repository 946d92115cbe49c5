/*
 * Paints a button background as a filled, optionally rounded rectangle whose color fades from
 * baseColor toward toColor while pressed or checked. draw runs drawBegin to measure the frame
 * time, then defaultDraw, then drawEnd, which steps pressedAlpha. drawEnd calls invalidateSelf
 * while the value still changes, so the fade keeps redrawing; onStateChange and setChecked start
 * it. Static helpers blend colors and merge drawables into one LayerDrawable.
 */
package com.selverel.libs.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.selverel.utils.Timer;

public class ButtonDrawable extends Drawable {

	private final static String TAG = "BarDrawable";

	public boolean bPressed = false;
	protected boolean bChecked = false;

	public boolean animating = false;

	public double draw_dt;

	Timer dtTimer = new Timer();

	RectF boundRect = new RectF();
	Paint paint = new Paint();
	/**
	 * Fade level from 0 (idle) to 1 (fully toColor).
	 */
	double pressedAlpha = 0;
	/**
	 * The top byte of baseColor is zero, so the idle state draws nothing unless the color is
	 * replaced.
	 */
	public int baseColor = 0x94a5eb;
	public int toColor = 0x7094a5eb;

	public ButtonDrawable() {
		paint.setAntiAlias(true);
	}

	public int borderRadius = -1;
	private double radiusFactor = .10;

	/**
	 * Blends each byte linearly, with amtOfB out of 256 weighting b. For example, amtOfB 128 on
	 * top bytes 0x00 and 0x70 gives 0x38; amtOfB 256 returns b exactly.
	 */
	public static int mix(int a, int b, int amtOfB) {
		int ba = a & 0xFF;
		int bb = b & 0xFF;
		int ra = a >>> 8 & 0xFF;
		int rb = b >>> 8 & 0xFF;
		int ga = a >>> 16 & 0xFF;
		int gb = b >>> 16 & 0xFF;
		int aa = a >>> 24 & 0xFF;
		int ab = b >>> 24 & 0xFF;

		int maxWeight = 256;

		ba = ((maxWeight - amtOfB) * ba + amtOfB * bb) / maxWeight;
		ra = ((maxWeight - amtOfB) * ra + amtOfB * rb) / maxWeight;
		ga = ((maxWeight - amtOfB) * ga + amtOfB * gb) / maxWeight;
		aa = ((maxWeight - amtOfB) * aa + amtOfB * ab) / maxWeight;

		if (ba > 255)
			ba = 255;
		if (ra > 255)
			ra = 255;
		if (ga > 255)
			ga = 255;
		if (aa > 255)
			aa = 255;

		if (aa < 0)
			aa = 0;

		return (aa << 24 | (ga << 16) | (ra << 8) | ba);
	}

	/**
	 * When no fade is running, a nominal 1/60 s is used because the timer was not measuring a
	 * frame. dt is capped at 1/24 s so a stalled frame cannot jump the fade.
	 */
	public double drawBegin() {
		double dt = 1.0 / 60.0;
		if (animating)
			dt = dtTimer.seconds();
		if (dt > 1.0 / 24.0)
			dt = 1.0 / 24.0;
		draw_dt = dt;
		dtTimer.start();
		return dt;
	}

	/**
	 * The fade rises at 8 per second (full in 0.125 s) and falls at 4 per second (0.25 s); both
	 * are clamped to 0..1. The argument lets a caller force another frame even when alpha has
	 * settled.
	 */
	public void drawEnd(boolean bAnimating) {
		double alpha = pressedAlpha;
		if (bPressed || bChecked)
			alpha += draw_dt * 8;
		else
			alpha -= draw_dt * 4;
		if (alpha > 1.0)
			alpha = 1;
		if (alpha < 0)
			alpha = 0;
		if (alpha != pressedAlpha) {
			pressedAlpha = alpha;
			bAnimating = true;
		}
		if (bAnimating) {
			// Keeping animating true makes the next drawBegin use real elapsed time.
			animating = true;
			invalidateSelf();
		} else
			animating = false;
	}

	/**
	 * A negative borderRadius means the radius is proportional to the bounds height, with a
	 * minimum of 3 px. For example, a height of 48 gives (int) 4.8 = 4.
	 */
	public int getBorderRadius() {
		int r = borderRadius;
		if (r < 0) {
			r = (int) (getBounds().height() * radiusFactor);
			if (r < 3)
				r = 3;
		}
		return r;
	}

	/**
	 * The two setters reset each other, so the last call decides the mode.
	 */
	public void setBorderRadius(int px) {
		borderRadius = px;
		radiusFactor = 0.1;
	}

	public void setRadiusFactor(double factor) {
		radiusFactor = factor;
		borderRadius = -1;
	}

	public RectF getBoundsF() {
		boundRect.set(getBounds());
		return boundRect;
	}

	public int makeRGBA(int r, int g, int b, int a) {
		return(r | g << 8 | b << 16 | a << 24);
	}

	public int getDrawColor() {
		// Alpha below 0.10 counts as idle; a = round(256 * alpha), so an alpha of 1 yields exactly
		// toColor.
		if (pressedAlpha >= .10) {
			int a = 256;
			a = (int) Math.round(a * pressedAlpha);
			return(mix(baseColor, toColor, a));
		} else if ((baseColor & 0xff000000) != 0) {
			return baseColor;
		}
		return(0);
	}

	public void defaultDraw(Canvas canvas) {
		int radius = getBorderRadius();

		Rect bounds = getBounds();

		boundRect.set(bounds);
		// Uses the same color choice as getDrawColor, but draws nothing at all when the color
		// would be 0.
		if (pressedAlpha >= .10) {
			int a = 256;
			a = (int) Math.round(a * pressedAlpha);
			paint.setColor(mix(baseColor, toColor, a));
			if (radius > 0)
				canvas.drawRoundRect(boundRect, radius, radius, paint);
			else
				canvas.drawRect(boundRect, paint);
		} else if ((baseColor & 0xff000000) != 0) {
			paint.setColor(baseColor);
			if (radius > 0)
				canvas.drawRoundRect(boundRect, radius, radius, paint);
			else
				canvas.drawRect(boundRect, paint);
		}
	}

	@Override
	public void draw(Canvas canvas) {

		drawBegin();
		defaultDraw(canvas);
		drawEnd(false);

	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	public boolean onStateChange(int[] stateSet) {
		boolean statePressed = false;
		for (int i : stateSet) {
			// Only the pressed state matters; the checked state comes from setChecked alone.
			if (i == android.R.attr.state_pressed) {
				statePressed = true;
				break;
			}
		}
		boolean bStateChanged = true;
		if (statePressed != bPressed) {
			// Assigns and tests at once. On press the fade jumps to at least 0.5 so feedback shows
			// at once; on release alpha is left to decay in drawEnd.
			if ((bPressed = statePressed)) {
				if (pressedAlpha < .5)
					pressedAlpha = .5;
			}
		} else
			bStateChanged = false;

		if (bStateChanged)
			invalidateSelf();
		return bStateChanged;
	}

	public void setChecked(boolean b) {
		if (bChecked != b) {
			bChecked = b;
			invalidateSelf();
		}
	}

	public boolean getChecked() {
		return this.bChecked;
	}

	@Override
	public int getOpacity() {
		return(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void setAlpha(int arg0) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	public double getPressedAlpha() {
		return this.pressedAlpha;
	}

	/**
	 * Gives each layer an id equal to its index so setDrawableByLayerId can address it, then
	 * detaches each child's callback and clears its slot. The drawables can then move to another
	 * LayerDrawable.
	 */
	public static void nullLayer(LayerDrawable ld) {
		if (ld != null) {
			for (int j = 0; j < ld.getNumberOfLayers(); j++)
				ld.setId(j, j);

			for (int j = 0; j < ld.getNumberOfLayers(); j++) {
				ld.getDrawable(j).setCallback(null);
				try {
					ld.setDrawableByLayerId(j, null);
				} catch (NullPointerException e) {
				}
			}
		}
	}

	/**
	 * Flattens a and b into one new LayerDrawable, a's content below b's. A LayerDrawable
	 * contributes each of its layers, any other drawable contributes itself, and null contributes
	 * nothing. For example, two-layer a plus plain b gives three layers. Both input LayerDrawables
	 * are emptied afterwards.
	 */
	public static LayerDrawable layer(Drawable a, Drawable b) {
		LayerDrawable ld0 = null;
		if (a instanceof LayerDrawable)
			ld0 = (LayerDrawable) a;
		LayerDrawable ld1 = null;
		if (b instanceof LayerDrawable)
			ld1 = (LayerDrawable) b;
		int n = 0;
		if (ld0 != null) {
			for (int i = 0; i < ld0.getNumberOfLayers(); i++)
				n++;
		} else if (a != null)
			n++;
		if (ld1 != null) {
			for (int i = 0; i < ld1.getNumberOfLayers(); i++)
				n++;
		} else if (b != null)
			n++;
		Drawable da[] = new Drawable[n];
		int k = 0;
		if (ld0 != null)
			for (int i = 0; i < ld0.getNumberOfLayers(); i++) {
				da[k] = ld0.getDrawable(i);
				k++;
			}
		else if (a != null) {
			da[k] = a;
			k++;
		}

		if (ld1 != null) {
			for (int i = 0; i < ld1.getNumberOfLayers(); i++) {
				da[k] = ld1.getDrawable(i);
				k++;
			}
		} else if (b != null) {
			da[k] = b;
			k++;
		}

		nullLayer(ld0);
		nullLayer(ld1);
		ld0 = new LayerDrawable(da);
		return ld0;
	}

	public static LayerDrawable layerOnTop(Drawable rr) {
		// Puts a fresh ButtonDrawable on top of rr, so the press highlight covers it.
		return layer(rr, new ButtonDrawable());
	}
};
