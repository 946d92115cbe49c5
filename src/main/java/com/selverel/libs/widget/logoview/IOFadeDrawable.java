/*
 * Fades a wrapped drawable in, holds it, then fades it out, and each frame is driven from draw().
 * startAnimating() arms a fade-in, and its timer starts on the next draw. While a fade runs,
 * draw() calls invalidateSelf() so the host keeps redrawing. fadeOut() only sets a flag. draw()
 * begins the fade-out once the fade-in has run fadeTime seconds, or at once if already idle, and
 * tells the delegate when the alpha reaches 0.
 */
package com.selverel.libs.widget.logoview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.selverel.utils.Timer;

public class IOFadeDrawable extends Drawable implements Drawable.Callback
{
	public interface Delegate
	{
		void onAnimationDone(IOFadeDrawable fadeDrawable);
	}
	
	static class FPSCheck
	{
		Timer timer = new Timer();
		double last_dt = 0;
		double fps = 0;
		
		public FPSCheck() {
			timer.start();
		}
		
		/**
		 * Returns frames per second as the reciprocal of the seconds since the previous go() call;
		 * the first call measures from the timer start.
		 */
		public double go()
		{
			fps = 1.0 / (timer.seconds() - last_dt);
			
			last_dt = timer.seconds();
			
			return fps;
		}
		
	}
	
	enum State
	{
		idle,		// do nothing as full
		/**
		 * The next draw() turns this into animatingIn and starts the timer, so the fade is timed
		 * from the first frame rather than from the request.
		 */
		animatingBegin,
		animatingIn,	// fading in
		animatingOut, // fading out
	}
	
	private static final String TAG = "IOFadeDrawable";
	Drawable drawable;
	
	public Delegate delegate;
	
	double alphaMult = 1;
	Timer timer = new Timer();
	double fps = 0;
	double last_dt = 0;
	boolean showFull = false;
	double fadeTime = 2;
	boolean fadeOut = false;
	
	FPSCheck fpsCheck = new FPSCheck();
	State state = State.idle;
	
	Handler handler;
	
	public IOFadeDrawable()
	{
		super();
		handler = new Handler();
	}
	
	public IOFadeDrawable(Resources resources, Bitmap bitmap) {
		super();
		setDrawable(new BitmapDrawable(resources, bitmap));
	}

	Paint paint = new Paint();
	
	/**
	 * Detaches the old drawable's callback so that only the new one forwards invalidations through
	 * invalidateDrawable().
	 */
	public void setDrawable(Drawable d) {
		if (drawable != null)
			drawable.setCallback(null);
		drawable = d;
		if (drawable != null)
			drawable.setCallback(this);
	}
	
	public void startAnimating()
	{
		state = State.animatingBegin;
		showFull = false;
		fadeOut = false;
		invalidateSelf();
	}
	
	public void fadeOut()
	{		
		fadeOut = true;
		invalidateSelf();
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		if (state == State.animatingBegin)
		{
			
			state = State.animatingIn;
			timer.start();
		}
		
		fps = fpsCheck.go();
		
		// A fade-out request waits until the fade-in has lasted fadeTime seconds, redrawing
		// meanwhile; from idle it begins at once with a fresh timer.
		if (fadeOut) {
			if (state == State.animatingIn)
			{
				if (timer.seconds() > fadeTime)
				{					
					state = State.animatingOut;
					timer.start();
				}
				else
					invalidateSelf();
			}
			else if (state == State.idle)
			{
				state = State.animatingOut;
				timer.start();
			}
		}
		
		double secs = timer.seconds();
		
		double a = getFadeAlpha();
		if (state == State.animatingIn)
		{
			// Keeps redrawing until the rounded alpha reaches 255, then settles to idle; 1 s into
			// a 2 s fade gives 0.5, which rounds to 128.
			if (getFadeAlphai() != 255)
				invalidateSelf();
			else {
				state = State.idle;
			}
		}
		
		
		// With setAlpha(128) at full fade, 1 × 128/255 × 255 rounds to 128; the clamps keep the
		// result within 0..255.
		int alpha = (int) Math.round(a*alphaMult*255);
		alpha = (alpha <= 255) ? alpha : 255;
		alpha = alpha < 0 ? 0 : alpha;
		
		if (drawable != null) {
			drawable.setAlpha(alpha);
			drawable.draw(canvas);
		}
		
		if (state == State.animatingOut)
		{
			// When fully faded out, the state returns to idle and the delegate is told; the
			// invalidate still requests one more frame.
			if (getFadeAlphai() == 0) {
				state = State.idle;
				if (delegate != null)
					delegate.onAnimationDone(this);
			}
			
			invalidateSelf();
		}

	}

	/**
	 * Linear ramp on the timer: seconds/fadeTime while fading in, its complement while fading out,
	 * and 1 otherwise, clamped to 0..1.
	 */
	public double getFadeAlpha()
	{
		double seconds = timer.seconds();
		double a;
		if (state == State.animatingIn)
			a = seconds / fadeTime;
		else if (state == State.animatingOut)
			a = 1 - (seconds / fadeTime);
		else
			a = 1;
		
		a = (a > 1) ? 1 : a;
		a = (a < 0) ? 0 : a;
		return a;
	}
	
	public int getFadeAlphai() {
		return (int)Math.round(getFadeAlpha()*255);
	}
	
	public boolean isFadingOut()
	{
		return state == State.animatingOut;
	}
	
	public boolean isIdle()
	{
		return state == State.idle;
	}
	
	
	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
		alphaMult = ((double)alpha)/255;
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		drawable.setColorFilter(filter);
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
		handler.postAtTime(what, who, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		handler.removeCallbacks(what, who);
	}
	
	@Override
	public int getIntrinsicWidth() {
		return (drawable != null) ? drawable.getIntrinsicWidth() : -1;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return (drawable != null) ? drawable.getIntrinsicHeight() : -1;
	}
	
	@Override
	public void onBoundsChange(Rect bounds) {
		drawable.setBounds(bounds);
	}

}
