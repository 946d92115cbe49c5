/*
 * Shows two same-sized images in one zoomable view: the before image left of a vertical split line
 * and the after image right of it, both drawn through the matrix the ScrollZoomView base reports.
 * onMatrixChanged keeps that matrix and its inverse. onDraw clips each image to its side of the
 * split and labels it. For each gesture, onTouchEvent decides whether a single touch near the line
 * drags it or the base class scrolls and zooms. The split is a fraction of the view width, updated
 * by the move gesture listeners.
 */
package com.selverel.facelift.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selverel.facelift.base.style.Colors;
import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.utils.events.TouchMoveAllGesture;
import com.selverel.libs.widget.ScrollZoomView;
import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

public class BeforeAfterView extends ScrollZoomView
		implements TouchMoveAllGesture.OnStartedListener, TouchMoveAllGesture.OnUpdatedListener {

	
	Drawable before;
	Drawable after;
	
	/**
	 * Fraction of the view width where the line sits; at 1080 px wide, 0.5 puts it at x=540.
	 */
	double split = 0.5;
	Matrix matrix = new Matrix();
	Matrix inverse = new Matrix();
	Paint splitPaint = new Paint();	
	TouchMoveAllGesture touchMove = new TouchMoveAllGesture();
	TouchEvent touchEvent = new TouchEvent();
	/**
	 * Split captured when a drag starts, so each update adds the total drag offset to it rather
	 * than accumulating steps.
	 */
	double startXSplit = 0.5;
	
	public BeforeAfterView(Context context) {
		this(context,null);
	}
	
    public BeforeAfterView(Context context, AttributeSet attrs) {
		super(context,attrs);
		touchMove.setOnStartedListener(this);
		touchMove.setOnUpdatedListener(this);
		splitPaint.setColor(Colors.FGColor);
	}
	
	Drawable.Callback drCallback;
	private Drawable.Callback getDrawableCallback() {
		if(drCallback == null) {
			drCallback = new BasicDrawableCallback(this);
		}
		return drCallback;
	}
	
    public void setImageBitmaps(Bitmap before, Bitmap after) {
		setImageDrawables(
				(before!=null)? new BitmapDrawable(getResources(),before):null,
                (after!=null)? new BitmapDrawable(getResources(),after):null
        );
	}
    
	public void setImageDrawables(Drawable before, Drawable after) {
		// XOR is true only when exactly one of the two is null.
		if((before==null) ^ (after==null)) {
			throw new RuntimeException("before and after must be null together");
		}

		if(before != null && after != null) {
			if(before.getIntrinsicWidth() != after.getIntrinsicWidth()) {
				throw new RuntimeException("before width != after width");
			}
            else if(after.getIntrinsicHeight() != before.getIntrinsicHeight()) {
				throw new RuntimeException("after width != before width");
			}
		}
		

		// Old drawables are detached before being replaced so they stop invalidating this view.
		if(this.before != null) {
			this.before.setCallback(null);
		}
		if(this.after != null) {
			this.after.setCallback(null);
		}

		this.before = before;
		this.after = after;

		if(this.before != null) {
			this.before.setBounds(0,0,before.getIntrinsicWidth(),before.getIntrinsicHeight());
			this.before.setCallback(this);
		}
		if(this.after != null) {
			this.after.setBounds(0,0,after.getIntrinsicWidth(),after.getIntrinsicHeight());
			this.after.setCallback(this);
		}
		invalidate();
		
		// With no images the content size goes back to -1, unbounded as before any were set.
		setContentSize((before != null) ? before.getIntrinsicWidth() : -1, (after != null) ? after.getIntrinsicHeight() : -1);
	}
	
	public int getXSplitInt(){
		return (int)Math.round(getWidth()*split);
	}
	
	public double getXSplit(){
		return getWidth()*split;
	}
	
	public Rect getTextRect(String text) {
		Rect r = new Rect();
		splitPaint.getTextBounds(text, 0, text.length(), r);
		return r;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing to draw until images are set (both are null together).
		if(before == null) {
			return;
		}
		//before
		int xs = (int)Math.round(getWidth()*split);
		// The clip is saved so it can be dropped before the after half is drawn.
		int sc0 = canvas.save();
		canvas.clipRect(0, 0, xs, getHeight());		
		canvas.concat(matrix);			
			before.draw(canvas);			
		// Undoes the image matrix so the label is drawn in view coordinates, unaffected by zoom or
		// scroll.
		canvas.concat(inverse);
		Rect r = getTextRect("BEFORE");
		// Centres the label on the first quarter of the width, two text heights from the top; the
		// after label uses three quarters.
		canvas.drawText("BEFORE", getWidth()/4-r.centerX(), 2*r.height(), splitPaint);
		canvas.restoreToCount(sc0);
		
		//after
		sc0 = canvas.save();
		canvas.clipRect(xs, 0, getWidth(), getHeight());
		canvas.concat(matrix);			
			after.draw(canvas);
		canvas.concat(inverse);
		r = getTextRect("AFTER");
		canvas.drawText("AFTER", getWidth()/4+getWidth()/2-r.centerX(), 2*r.height(), splitPaint);
		canvas.restoreToCount(sc0);
		
		//split line
		float lineWidth = DeviceInfo.dpToPixels(8);
		// Bar 8 dp wide centred on the split, drawn outside both clips so it straddles the two
		// halves.
		canvas.drawRect(xs -lineWidth/2, 0, xs +lineWidth/2, getHeight(), splitPaint);
	}

	@Override
	public void onMatrixChanged(Matrix matrix) {
		super.onMatrixChanged(matrix);
		this.matrix.set(matrix);
		// The inverse is kept so onDraw can return to view space after each concat.
		matrix.invert(inverse);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double xs = getXSplit();
		touchEvent.onTouchEvent(event);
		// only a single touch close to the split line drags it; everything else scrolls/zooms
		if(touchEvent.getLastAction()==MotionEvent.ACTION_DOWN) {
			touchMove.cancel();
			// A down more than 30 dp sideways from the line hands the whole gesture to the base
			// class.
			if(Math.abs(touchEvent.getX(0)-xs) >= DeviceInfo.dpToPixels(30)) {
				touchEvent.cancel();
				touchMove.cancel();
			}
		}		
		// Checked on every event, so a second finger at any point gives up the drag and lets pinch
		// zoom take over.
		if (touchEvent.getPointerCount()>=2){
			touchEvent.cancel();
			touchMove.cancel();
		}


        boolean ret;
		// While the touch event reports canceled, events go to the base class; otherwise the move
		// gesture consumes them.
		if (touchEvent.getCanceled()) { 
			ret = super.onTouchEvent(event);
		} else {
			touchMove.onTouchEvent(touchEvent);
			ret = true;
		}
		
		return ret;
	}

	@Override
	public void onUpdated(TouchMoveAllGesture gesture, Vector2D offset) {
		// Offset is in pixels; dragging 108 px right on a 1080 px view from 0.5 gives 0.6.
		split = startXSplit+offset.x/getWidth();		
		invalidate();
	}

	@Override
	public void onStarted(TouchMoveAllGesture gesture) {
		startXSplit = split;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//determine text size
		float smaller = (w>h)?h:w;
		// One sixteenth of the shorter side; 720x1280 gives 45 px text.
		float tsize = smaller/16f;
		splitPaint.setTextSize(tsize);
		invalidate();
	}
	
}
