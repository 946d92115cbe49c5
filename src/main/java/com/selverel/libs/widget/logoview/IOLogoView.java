/*
 * Full-screen view that shows an IOFadeDrawable logo over a black backdrop and removes itself once
 * the logo has faded out. The asset constructor attaches the view to a frame layout found from the
 * given layout and decodes the bitmap. setDrawable() wires callbacks and starts a fade-in, and
 * doneIniting() later triggers the fade-out. onAnimationDone() then takes the view out of its
 * parent before notifying the delegate.
 */
package com.selverel.libs.widget.logoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selverel.libs.widget.ScreenInfoLayout;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;

import java.io.IOException;

public class IOLogoView extends View implements IOFadeDrawable.Delegate
{
	public interface Delegate {
		void onFadeOutDone(IOLogoView loader);
		
		/**
		 * Fired 100 ms after the drawable first reports idle, which follows a completed fade-in.
		 */
		void onFirstDraw(IOLogoView loader);
	}
	
	private static final String TAG = "IOLogoView";
	/**
	 * Kept in a field because a Drawable holds its callback only through a weak reference.
	 */
	Drawable.Callback callback;
	
	public Delegate delegate;
	public boolean removeWhenDone = true;
	
	IOFadeDrawable drawable;
	Handler handler;
	
	boolean firstDraw = false;
	boolean fullShown = false;
	
	public IOLogoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setClickable(true);
		handler = new Handler();
	}
	
	public IOLogoView(Context context) {
		this(context, null);
	}

	public IOLogoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public IOLogoView(Context context, View layout, String assetFilename)
	{
		this(context);
		
		ViewGroup parent = ScreenInfoLayout.lastFrameLayout(layout);
		parent.addView(this);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		// Load bitmap
		Bitmap bitmap = null;
		
		try {			
			// The decode is capped at a pixel count that BitmapUtils derives from 0.1 and RGB_565;
			// a failure is logged and leaves the view with no drawable.
			int numPixels = BitmapUtils.getPixelCountFromPercentMemClass(0.1, Bitmap.Config.RGB_565);
			bitmap = BitmapUtils.decodeWPC(assetFilename, Bitmap.Config.RGB_565, numPixels);
		} catch (IOException e) {
			Log.e(TAG, "Could not find" + assetFilename);
		}
		if (bitmap != null)
			setDrawable(new IOFadeDrawable(context.getResources(), bitmap));
	}
	
	
	public void setDrawable(IOFadeDrawable d) {
		if (drawable != null) {
			drawable.setCallback(null);
			drawable.delegate = null;
		}
		
		drawable = d;
		
		// postInvalidate() accepts invalidations from any thread, and scheduled runnables go to
		// this view's handler keyed by the drawable.
		callback = new Drawable.Callback() {
			
			@Override
			public void unscheduleDrawable(Drawable who, Runnable what) {
				handler.removeCallbacks(what, who);				
			}
			
			@Override
			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				handler.postAtTime(what, who, when);
			}
			
			@Override
			public void invalidateDrawable(Drawable who) {
				postInvalidate();
			}
		};
		drawable.setCallback(callback);
		drawable.delegate = this;
		
		drawable.startAnimating();
		
		// Resetting firstDraw makes the next onDraw() restart the fade-in, so it is timed from the
		// first visible frame.
		firstDraw = false;
		updateBounds();
		invalidate();
	}

	public void updateBounds()
	{
		if (drawable != null) {
			double aspect = (double) drawable.getIntrinsicWidth() / (double) drawable.getIntrinsicHeight();
			
			// The logo takes 70% of the view width, shrunk to fit the height less 10 dp; a 400x100
			// logo in a 1000x600 view gets 700x175 at left 150, top 212.
			int destWidth = (int) (((double)getWidth()*0.7));
			int destHeight =  (int) Math.round((double) destWidth / aspect);
			
			if (destHeight > (getHeight() - DeviceInfo.dpToPixels(10))) {
				destHeight = getHeight() - DeviceInfo.dpToPixels(10);
				destWidth = (int) Math.round((double)destHeight * aspect);
			}
			
			int left = (getWidth() - destWidth) / 2;
			int top = (getHeight() - destHeight) / 2;
			int right = left + destWidth;
			int bottom = top + destHeight;

			drawable.setBounds(left, top, right, bottom);
			invalidate();			
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		updateBounds();
		if (drawable != null)
			drawable.startAnimating();
	}

	@Override
	public void onAnimationDone(IOFadeDrawable fadeDrawable) {
	
		// Reached when the drawable's fade-out ends, or directly with null from doneIniting() when
		// there is no logo.
		ViewGroup p = (ViewGroup)getParent();
		if (p != null)
			p.removeView(this);
		// Callback to delegate
		
		if (delegate != null)
			delegate.onFadeOutDone(this);
	}
	
	/**
	 * This forces this view to be the front most view in its parent. Layouts
	 * can be triggered at any time and throw the LogoView behind some other
	 * view.
	 */
	public void forceFront() {
		// Ensure that the last subview is this view. Parent may have been re-layed
		// out.
		final ViewGroup p = (ViewGroup) getParent();
		if (p != null) {
			if (p.getChildAt(p.getChildCount() - 1) != this) {
				// The reorder is posted rather than done inline because forceFront() runs from
				// onDraw(), so it happens after the current draw pass.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						bringToFront();
						invalidate();
					}
				});
				
			}
		}
	}

	void onFirstDraw() {
		if (delegate != null)
			delegate.onFirstDraw(this);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		if (drawable == null)
			return;
		if (!firstDraw) {
			drawable.startAnimating();
			firstDraw = true;
		}
		
		// While the logo fades out, the black backdrop uses the same alpha so the content behind
		// shows through; otherwise it is opaque.
		if (drawable.isFadingOut())
			canvas.drawARGB(drawable.getFadeAlphai(), 0, 0, 0);
		else
			canvas.drawARGB(255, 0, 0, 0);
		drawable.draw(canvas);
		
		if (drawable.isIdle() && !fullShown) {
			fullShown = true;
			postDelayed(new Runnable() {
				
				@Override
				public void run() {
					onFirstDraw();
				}
			}, 100);
		}
		
		forceFront();
	}
	
	/**
	 * After 100 ms on the handler, brings the view to the front and starts the fade-out.
	 */
	public void doneIniting() {
		Log.d(TAG, "done initing");
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Log.d(TAG, "FADING OUT");
				bringToFront();
				// With no logo there is nothing to fade, so the view goes at once.
				if (drawable == null)
					onAnimationDone(null);
				else
					drawable.fadeOut();
			}
		}, 100);
	}
	
	
	
}
