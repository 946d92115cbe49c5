/*
 * Draws a box split into equal parts along its longer side: a normal background behind each part,
 * a highlighted background behind the selected part, and a short line in the paint's color on each
 * inner boundary. setParts allocates the boundary arrays, and updateStarts fills them from the
 * bounds and refills them on every bounds change. draw and its two helpers read those arrays, so
 * parts must be set before drawing. The drawable level selects the part: level n highlights part
 * n-1, and level 0 leaves no part highlighted.
 */
package com.selverel.libs.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.selverel.utils.DeviceInfo;

public class SeparatorDrawable extends Drawable {
	
	/**
	 * Number of equal parts; while it is 0 the boundary arrays stay null and draw paints nothing.
	 */
	int parts = 0;
	/**
	 * Index of the highlighted part, or -1 for none; onLevelChange sets it from the level.
	 */
	int selectedPart = -1;
	
	Drawable bgNormal;
	Drawable bgHighlighted;
	Paint paint = new Paint();

	/**
	 * Length of each separator line across the split direction; RelativeValue's defaults make it
	 * 0.8 of the bounds.
	 */
	RelativeValue height = new RelativeValue();
	
	/**
	 * Part boundaries in pixels along each axis, with parts + 1 entries, so part i spans entry i
	 * to entry i + 1.
	 */
	int[] xStarts, yStarts;
	boolean vertical = false;
	
	int lineWidth;
	
	Rect rect = new Rect();
	
	public SeparatorDrawable() {
		setColor(Color.BLACK);
		// Separators are one density-independent pixel thick, converted to pixels once at
		// construction.
		lineWidth = DeviceInfo.dpToPixels(1);
	}
	
	public SeparatorDrawable(int parts) {
		this();
		setParts(parts);
	}
	
	public SeparatorDrawable(Drawable normal, Drawable hilite, int parts) {
		this(parts);
		setBgNormal(normal);
		setBgHighlighted(hilite);
	}
	
	public SeparatorDrawable(Resources res, Bitmap normal, Bitmap hilite, int parts) {
		this(parts);
		setBgNormal(res, normal);
		setBgHighlighted(res, hilite);
	}

    public void setBgNormal(Resources res, Bitmap bmp) {
        setBgNormal(new BitmapDrawable(res, bmp));
    }

    public void setBgHighlighted(Resources res, Bitmap bmp) {
        setBgHighlighted(new BitmapDrawable(res, bmp));
    }

	public void setBgNormal(Drawable drawable) {
		bgNormal = drawable;
		invalidateSelf();
	}

	public void setBgHighlighted(Drawable drawable) {
		bgHighlighted = drawable;
		invalidateSelf();
	}
	
	public void setParts(int parts) {
		// The arrays are reallocated only when the count changes, so setting the same count again
		// keeps the current boundaries.
		if(parts != this.parts) {
			this.parts = parts;
			xStarts = new int[this.parts + 1];
			yStarts = new int[this.parts + 1];
			updateStarts();
			invalidateSelf();
		}
	}
	
	/**
	 * Sets the length of the separator lines, either as a fraction of the bounds or as an absolute size.
	 */
	public void setHeight(double height, boolean percent) { 
		if(percent) {
			this.height.setPercent(height);
		} else {
			this.height.setAbsolute(height);
		}
	}

	void updateStarts()
	{
		// bounds may change before any parts are set
		if(xStarts == null || yStarts == null) {
			return;
		}
		Rect r = getBounds();
		
		// Splits along the longer side: a tall box gets bands stacked top to bottom, and a square
		// box is split left to right.
		if(r.width() < r.height()) {
			vertical = true;
		} else {
			vertical = false;
		}
		for(int i = 0; i < parts; i++) 
		{
			// Each start is rounded from an exact fraction; for left 0, width 100 and 3 parts this
			// gives 0, 33 and 67.
			double xPartStart = r.left + i * (double)r.width() / parts;
			double yPartStart = r.top + i * (double)r.height() / parts;
			xStarts[i] = (int)Math.round(xPartStart);
			yStarts[i] = (int)Math.round(yPartStart);
		}
		// The closing entry lies one past the right and bottom edges, so in the example above the
		// last part runs from 67 to 101.
		xStarts[parts] = r.right + 1;
		yStarts[parts] = r.bottom + 1;
	}
	
	boolean isVertical() {
		return vertical;
	}

	public void drawHighlight(Canvas canvas) {
		if(bgHighlighted != null) {
			Rect b = getBounds();
			if(selectedPart >= 0)
			{
				if(isVertical()) {
					// The highlight fills the selected band across the full cross size, using the
					// same boundaries as the normal backgrounds.
					bgHighlighted.setBounds(b.left, yStarts[selectedPart], b.right, yStarts[selectedPart+1]);
				} else {
					bgHighlighted.setBounds(xStarts[selectedPart], b.top, xStarts[selectedPart+1], b.bottom);
				}
				bgHighlighted.draw(canvas);
			}
		}
	}
	
	public void drawNormal(Canvas canvas, int part) {
		if(bgNormal != null) {
			Rect b = getBounds();
			if(isVertical()) {
				bgNormal.setBounds(b.left, yStarts[part], b.right, yStarts[part+1]);
			} else {
				bgNormal.setBounds(xStarts[part], b.top, xStarts[part+1], b.bottom);
			}
			bgNormal.draw(canvas);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if(parts > 0) { 
			Rect r = getBounds();
			for (int i = 0; i < parts; i++) {
				if(i == selectedPart) {
					drawHighlight(canvas);
				} else {
					drawNormal(canvas, i);
				}
			}
			
			// In the side-by-side layout the lines are vertical and their length comes from the
			// height: with the default 0.8 and height 50 that is 40, from centerY - 20 to centerY
			// + 20. The stacked layout takes the length from the width instead.
			int partLen = (int) height.getValue(r.height());
			int partHgh = (int) height.getValue(r.width());
			int hiteTop = r.centerY() - partLen/2;
			int hiteBott = r.centerY() + partLen/2;
			int horLeft = r.centerX() - partHgh/2;
			int horRight = r.centerX() + partHgh/2;
			// Only inner boundaries get a line, so 3 parts draw 2 lines.
			for(int i = 1; i < parts; i ++) {
				double prS = (double) i/parts;
				// Each line is centered on its boundary: a width of 3 at boundary 33 starts at
				// round(31.5) = 32 and covers 32 to 35.
				double areaStartX = xStarts[i] - lineWidth/2.0;
				double areaStartY = yStarts[i] - lineWidth/2.0;
				int areaStartX_i = (int) Math.round(areaStartX);
				int areaStartY_i = (int) Math.round(areaStartY);
				if(isVertical()) {
					canvas.drawRect(horLeft, areaStartY_i, horRight, areaStartY_i + lineWidth, paint);
				} else {
					canvas.drawRect(areaStartX_i, hiteTop, areaStartX_i + lineWidth, hiteBott, paint);
				}
			}
		}
	}

	@Override
	public int getOpacity() {
		 return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}
	
	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
		invalidateSelf();
	}
	
	@Override 
	public void onBoundsChange(Rect bounds)
	{
		updateStarts();
	}
	
	@Override
	public boolean onLevelChange(int level)
	{
		// Returns whether the selection moved, as the level callback requires; level 3 selects
		// part 2.
		boolean changed = (level-1) != selectedPart;
		if(changed) {
			selectedPart = level-1;
			invalidateSelf();
		}
		return changed;
	}
	
	/**
	 * Holds a length either as a fraction of a full size or as a fixed pixel count; getValue
	 * multiplies only in the fraction case.
	 */
	static class RelativeValue
	{
		boolean bPercent = true;
		double value = 0.8;

		public void setPercent(double value)
		{
			this.value = value;
			this.bPercent = true;
		}
		
		public void setAbsolute(double value)
		{
			this.value = value;
			this.bPercent = false;
		}
		
		public double getValue(double full)
		{
			return bPercent ? value * full : value; 
		}
		
	}
	
}
