/*
 * Draws a SeekBar turned a quarter turn so it runs bottom to top, and handles touches itself to
 * map the finger's vertical position onto progress. Measuring and size changes hand the superclass
 * swapped width and height, and onDraw rotates the canvas so the horizontal drawing fits the tall
 * box. Its own listener field takes the place of the superclass one, and progress callbacks fire
 * only when the value differs from lastProgress, which both touch moves and setProgressAndThumb
 * update.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * basic seekbar, but with the progressbar rotated vertically
 *
 */
public class VerticalSeekBar extends SeekBar {
 
	/**
	 * Last progress reported to the listener, kept so that the same value is not reported twice in
	 * a row.
	 */
	private int lastProgress = 0;
	private OnSeekBarChangeListener onChangeListener;
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track as a horizontal bar, so it is given the height as its
        // width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if the box were horizontal, then swaps the result so the view takes the tall
        // shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        // Rotating by -90 turns the drawing's x axis upward, and translating by the view height
        // moves it back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
    	onChangeListener = l;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	callOnStartTrackingTouch();
                setPressed(true);
        		setSelected(true);
                break;

            case MotionEvent.ACTION_MOVE:
                super.onTouchEvent(event);
        
                // The top of the bar maps to max. Example: max 100, height 400 and a touch at y
                // 100 give 100 - 25 = 75; touches above the top or below the bottom are clamped by
                // the next two lines.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                if (progress < 0) progress = 0;
                if (progress > getMax()) progress = getMax();
                setProgress(progress);
                
                if(progress != lastProgress)  {
                	lastProgress = progress;
                	callOnProgress(lastProgress,true);
                }
                
                // Calls the swapped size change again with the current size after the progress has
                // moved.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
        		setPressed(true);
        		setSelected(true);
                break;

            case MotionEvent.ACTION_UP:
            	callOnStopTrackingTouch();
                setPressed(false);
        		setSelected(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
            	callOnStopTrackingTouch();
                setPressed(false);
        		setSelected(false);
                break;
        }
        return true;
    }
    
    public synchronized void setProgressAndThumb(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        // Only a changed value reaches the listener, and it is always reported with fromUser true,
        // even when set from code.
        if(progress != lastProgress)  {
        	lastProgress = progress;
        	callOnProgress(lastProgress,true);
        }
    }
    
    void callOnProgress(int progress,boolean fromUser) {
    	if(onChangeListener != null) {
    		onChangeListener.onProgressChanged(this, progress, fromUser);
    	}
    }
    
    void callOnStartTrackingTouch() {
    	if(onChangeListener != null)
    		onChangeListener.onStartTrackingTouch(this);

    }
    
    void callOnStopTrackingTouch() {
    	if(onChangeListener != null)
    		onChangeListener.onStopTrackingTouch(this);
    }

    public void setPercentOfMax(double percent) {
    	// Example: max 200 and 0.375 round to progress 75.
    	setProgressAndThumb((int)Math.round(getMax()*percent));
    }
    
    public double getPercentOfMax() {
    	double max = getMax();
    	// Dividing by a double keeps the fraction; with max 0 the result is NaN.
    	return getProgress() / max;
    }
    
    public synchronized void setMaximum(int m) { setMax(m); }
    public synchronized int getMaximum() { return getMax(); }
}
