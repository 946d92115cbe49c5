/*
 * Displays a Drawable under the pan/zoom transform that ScrollZoomView reports through
 * onMatrixChanged, and draws it in onDraw through that matrix. An optional Lock set with
 * setDrawableLock guards the drawable while it is drawn, replaced or read as a bitmap; with no
 * lock, lock and unlock do nothing and tryLock succeeds. freezeDisplay renders the current frame
 * into an offscreen bitmap, which onDraw then shows while touches are refused, until
 * unfreezeDisplay or changeDrawable discards it. The bitmap helpers rotate the image, or shrink it
 * through a JPEG round trip in private app storage when memory runs out.
 */
package com.selverel.libs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.locks.Lock;

public class BitmapView extends ScrollZoomView {


	static String TAG = "BitmapView";
	public static double COMPARE_ASPECT_RATIO = 1.5;
	Drawable drawable;
	
	Drawable.Callback drawableCallback;
	Handler handler;
	
	Paint mainPaint;
	/**
	 * Set when the transform or the drawable changes; while it is true onDraw ignores the drawing
	 * cache and repaints the drawable, and a full repaint clears it.
	 */
	boolean drawableInvalidated;
	boolean scaleSetup = false;
	/**
	 * Holds a copy of the latest content-to-view transform; set() copies the values, so later
	 * changes to the caller's matrix do not reach it.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Null means no locking; otherwise the caller shares this lock with the code that changes the
	 * drawable.
	 */
	Lock drawableLock = null;
	
	/**
	 * Snapshot sized to the view; onDraw shows it instead of the drawable while isFrozen is true.
	 */
	Bitmap frozenBitmap = null;
	
	boolean isFrozen = false;
	
	/**
	 * Keeps invalidateDrawable from re-entering itself while it resizes content and resets bounds.
	 */
	boolean inInvalidateDrawable = false;
	
	
	public BitmapView(Context context) {
		super(context);
	
		initBitmapView();
	}
	
	
	public BitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmapView();
	}

	
	void initBitmapView(){
		
		handler = new Handler();
		
		mainPaint = new Paint();
		mainPaint.setFilterBitmap(true);
		mainPaint.setDither(true);
		
	}
	
	@Override
	public void onMatrixChanged(Matrix matrix) {
		super.onMatrixChanged(matrix);
		this.matrix.set(matrix);

	
		matrix.invert(tmpMatrix);
		drawableInvalidated = true;
	}
	
	/**
	 * Returns true only if the cache is enabled and a cache bitmap exists, so callers can fall
	 * back to a full draw when it returns false.
	 */
	public boolean drawDrawingCache(Canvas canvas) { 
		if (isDrawingCacheEnabled()) {
			Bitmap cache = getDrawingCache();
			if (cache != null) {
				canvas.drawBitmap(cache, 0, 0, null);
				return true;
			}
		}
		return false;
	}
	
	Matrix tmpMatrix = new Matrix();
	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			canvas.drawRGB(250, 55, 55);
			return;
		}
		if (isFrozen) {
			canvas.drawBitmap(frozenBitmap, 0, 0, null);
			return;
		}
		
		// The cached frame is reused only when nothing has changed since the last full draw.
		if (isDrawingCacheEnabled() && !drawableInvalidated && drawDrawingCache(canvas))
			return;
		
		if (drawable == null)
			return;

		// Tries the lock without blocking first, so a stale cached frame can be shown instead of
		// waiting; it blocks only when no cache is available.
		boolean locked = true; 
		if (!tryLock()) {
			
			//Lock failed, try to use an old cache
			if (drawDrawingCache(canvas))
				//Cache draw successful
				return;
			
			locked = false;
		}
		
		if(!locked)
			lock();//Lock failed, try blocking...
		
		
		// Concatenating the inverse afterwards undoes the transform on this canvas without a
		// save/restore pair.
		matrix.invert(tmpMatrix);
		canvas.concat(matrix);
		drawable.draw(canvas);
		
		canvas.concat(tmpMatrix);
		drawableInvalidated = false;
		unlock();	
		
	}
	
	/**
	 * Rotates the bitmap 90 degrees into a new one and installs it, so 2000x1000 becomes
	 * 1000x2000. On OutOfMemoryError it halves the resolution with scaleDown and tries again; with
	 * no bitmap it shows a toast and returns false.
	 */
	boolean rotateFace() {
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		
		Bitmap b = getBitmap();
		try{
			if (b != null ) {
				setBitmap(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true));
				return true;
			}
			Toast.makeText(getContext(), getContext().getString(R.string.picture_error), Toast.LENGTH_SHORT).show();
			return false;
		}catch(OutOfMemoryError outofmemory){
			// Downsample the picture and try again
			try {
				scaleDown(2);
				return rotateFace();
			} catch (IOException e) {
				Log.d(TAG, e.getMessage());
			}
		}
	 	return false;
	    } 
	
	/**
	 * Writes the current bitmap as a quality-75 JPEG to the private file "resizingTheFace" and
	 * decodes it back with inSampleSize set to factor, so factor 2 turns 2000x1000 into 1000x500.
	 * If decoding runs out of memory it retries with the factor doubled (2, 4, 8...). Expects
	 * getBitmap to return a bitmap.
	 */
	void scaleDown(int factor) throws IOException{
		FileInputStream fStream = null;
		BitmapFactory.Options opts;
		Bitmap b = getBitmap();
		
		Log.d(TAG, "scaleDown = "+factor);
		
		FileOutputStream fos = getContext().openFileOutput("resizingTheFace", Context.MODE_PRIVATE);		
		b.compress(Bitmap.CompressFormat.JPEG, 75, fos);
		fos.close();
		
		fStream = getContext().openFileInput("resizingTheFace");
		
		opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize=factor;
		
		try{
			b = BitmapFactory.decodeStream(fStream,null,opts);
			fStream.close();
			setBitmap(b);
		}catch(OutOfMemoryError outofmemory){
			Log.d(TAG, "handled OutOfMemoryError: " + outofmemory.getMessage());
			fStream.close();
			System.gc();
			scaleDown(2*factor);
		}	
	}
	
	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		if (isInEditMode()) {
		}
	}
	
	/**
	 * Under the lock, swaps the drawable, sizes the content to its intrinsic size and fits it to
	 * the view; null leaves the content size as it was.
	 */
	public void setDrawable(Drawable drawable) {

		lock();
			changeDrawable(drawable);


		if (drawable == null) {
			unlock();
			return;
		}

		setContentSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		fitContents();
		unlock();
	}
	
	/**
	 * One callback is created lazily and shared by every drawable set here. Scheduling goes
	 * through the handler with the drawable as token, so unscheduleDrawable removes only that
	 * drawable's runnables.
	 */
	public Drawable.Callback getDrawableCallBack(){
		if (drawableCallback == null){
			drawableCallback = new Drawable.Callback() {
				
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
					if (!inInvalidateDrawable) {
						inInvalidateDrawable = true;
						// Uses the current drawable field, not the drawable passed in as who.
						setContentSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						updateDrawableBounds();
						drawableInvalidated = true;
						invalidate();
						inInvalidateDrawable = false;
					}
				}
			};
		}
		
		return drawableCallback;
	}
	
	/**
	 * Unfreezes first so an old snapshot is not shown over the new content, and detaches the
	 * callback from the old drawable so it no longer invalidates this view. Unlike setDrawable it
	 * neither takes the lock nor resizes the content.
	 */
	public void changeDrawable(Drawable drawable){

		unfreezeDisplay();
		
		if (this.drawable != null) 
			this.drawable.setCallback(null);
		
		this.drawable = drawable;

		
		if (drawable != null) {		
			drawable.setCallback(getDrawableCallBack());
			updateDrawableBounds();
		}
		
	}
	
	/**
	 * Keeps bounds at (0, 0, intrinsic width, intrinsic height) so the drawable paints in content
	 * coordinates that the matrix maps; it only resets them when they differ. Requires a non-null
	 * drawable.
	 */
	public void updateDrawableBounds(){
		Rect bounds = drawable.getBounds();
		if (bounds.left != 0 || bounds.top != 0 || bounds.right != drawable.getIntrinsicWidth() || bounds.bottom != drawable.getIntrinsicHeight()) {
			Log.d(TAG, "new bounds = "+bounds + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}

	}
	
	public void setBitmap(Bitmap bit) {
		// Releases the old drawable before a new BitmapDrawable wraps the bitmap; a null bitmap
		// just clears the view.
		setDrawable(null);
		if (bit != null)
			setDrawable(new BitmapDrawable(getResources(), bit));
	}
	
	
	
	public void lock(){
		if(drawableLock != null)
			drawableLock.lock();
	}
	
	public void unlock(){
		if(drawableLock != null)
			drawableLock.unlock();
	}
	
	public boolean tryLock(){
		// With no lock, acquiring always counts as successful.
		return drawableLock != null ? drawableLock.tryLock() : true;
	}
	
	public void setDrawableLock(Lock a_lock){

		drawableLock = a_lock;
	}
	
	public void highQuality(){

		lock();
		if (!(drawable instanceof BitmapDrawable)) {
			unlock();
			return;
		}
		BitmapDrawable bitDraw = (BitmapDrawable)drawable;
		bitDraw.setAntiAlias(true);
		bitDraw.setDither(true);
		bitDraw.setFilterBitmap(true);
		unlock();
	}
	
	/**
	 * Swaps the bitmap without taking the lock, resizing the content or fitting it; postInvalidate
	 * allows calls from threads other than the UI thread.
	 */
	public void changeBitmap(Bitmap newBitmap) {
		changeDrawable( new BitmapDrawable(getResources(), newBitmap));
		drawableInvalidated = true;
		postInvalidate();
	}
	
	/**
	 * Uses reflection so any Drawable class with a public no-argument getBitmap works; returns
	 * null for null input, a missing method, or a failed call.
	 */
	public static Bitmap getBitmapFromDrawable(Drawable d){
		if(d != null){
		  Class<? extends Drawable> clazz = d.getClass();
		  try {
		    Method m = clazz.getMethod("getBitmap");
		  
		    return (Bitmap)m.invoke(d);
		  } catch (NoSuchMethodException e) {
		  } catch (IllegalArgumentException e) {
		  } catch (IllegalAccessException e) {
		  } catch (InvocationTargetException e) {
		  }
		}
		  return null;

	}
	
	public Bitmap getBitmap() {
		lock();
		Bitmap b=  getBitmapFromDrawable(drawable);
		unlock();
		return b;
	}
	
	public Drawable getDrawable() {
		return drawable;
	}
	
	/**
	 * A zero width or height frees the snapshot. The same size is reused; any other size is
	 * recycled and reallocated as ARGB_8888, so 1080x1920 takes 1080*1920*4 = 8,294,400 bytes.
	 */
	void freezeSize(int width, int height) {
		if (width == 0 || height == 0) {
			if (frozenBitmap != null) {
				frozenBitmap.recycle();
				frozenBitmap = null;
			}
			return;
		}
		if (frozenBitmap != null) {
			if (frozenBitmap.getWidth() == width && frozenBitmap.getHeight() == height)
				return;
			frozenBitmap.recycle();
			frozenBitmap = null;
		}
		
		frozenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// While frozen, touches are not consumed, so pan and zoom cannot change the frozen frame.
		if (isFrozen) return false;
		return super.onTouchEvent(event);
	}
	
	@SuppressLint("WrongCall")
	public void freezeDisplay() {
		try {
			freezeSize(getWidth(), getHeight());
		} catch (OutOfMemoryError e) {
			return;
		}
		// Before layout the size is zero and there is nothing to snapshot.
		if (frozenBitmap == null)
			return;
		onDraw(new Canvas(frozenBitmap));
		isFrozen = true;
	}
	
	public void unfreezeDisplay() {
		isFrozen = false;			
		freezeSize(0,0);
	}
	
	public boolean isFrozen(){
		return isFrozen;
	}
	
	
}
