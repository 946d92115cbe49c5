package com.selverel.libs.drawable;

import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/** A Drawable which wraps bitmap loading functions.  If the bitmap was not loaded when it first is used, 
 * it will fire a separate thread which will decode the bitmap and fire the invalidate call to the parent
 * view when it is loaded.
 * 
 * ReloadableBitmapDrawables are listed for future enumeration and unloading/reloading.  There are
 * ways of unloading this image including the static unloadSection(id) function and unloadAll()
 * function.  If a view is unseen within its parent scroll view, unloadUnseen() can unload this
 * image as well.  Unload only removes the bitmap, so the next call to draw will reload the bitmap.
 * 
 */
@SuppressWarnings("deprecation")
public class ReloadableBitmapDrawable extends Drawable {
	private static final String TAG="ReloadableBitmapDrawable";

	/**
	 * Weak references, so being listed never keeps a drawable alive. Every read or change of the
	 * list synchronizes on the list itself.
	 */
	static ArrayList<WeakReference<ReloadableBitmapDrawable>> loadedList = new ArrayList<WeakReference<ReloadableBitmapDrawable>>();

	// Main handler - used to post invalidate calls from the bitmap loading thread
	// back to the main UI thread
	static Handler mainHandler;

	// Random number generator, used to randomize the delays on neighboring invalidate calls
	static Random randomGen = new Random();

	/// A thread where loading events are fired
	static HandlerThread thread;

	/// Handler for loading events, runs in the thread above
	static Handler handler;

	/** Size we want the bitmap to be loaded to.  This is the maximum width or maximum height,
	 * whichever is larger.  Note than when loading the largest side may be larger than <maxSize>. */
	@Deprecated
	public int maxSize = 400;

	/** Size we want the bitmap to be loaded to.  This is the maximum number of pixels for the image.  
	 * We strive to load the image to not be more than <maxPixelCount> pixels. */
	public int maxPixelCount = BitmapUtils.getPixelCountFromSize(maxSize, 64.0);
	
	/** Width of the bitmap if there is no bitmap loaded */
	int width = 32;

	/** Height of the bitmap if there is no bitmap loaded */
	int height = 32;

	/** Rect reused when testing whether a child view is visible within its scroll */
	static Rect testRect = new Rect();

	/** True once we've forced the setting of the bitmap size */
	boolean sizeForced;


	/// The loaded bitmap
	Bitmap bitmap;

	/// Bitmap loader for this bitmap so it can be reloaded.  This is null when
	/// the drawable was created directly from a bitmap
	BitmapLoader bmpLoader;

	/// Flag which is set to true while in the process of loading
	boolean updating = false;

	/// Flag which is set to true at the begining of draw() and set to false
	/// when unloaded or when a load has finished.  This is used as a way to determine
	/// whether to consume a loaded bitmap or discard it.
	boolean okToLoad = false;

	/// Counts the number of times the loading function has been called.  Used for
	/// Debugging
	static int loadCount = 0;

	/// On load delegate, called when the image starts loading
	OnLoadListener  mOnLoad = null;

	/** Invalidate runnable - posted to the main thread after loading to call our own invalidate
	 * function */
	Runnable invalidateRunnable;

	/** Paint used to draw this object */
	Paint paint = new Paint();

	/** Section ID, used to group reloadable bitmap drawables */
	int sectionId = 0;

	/** Set to true once the bitmap has been loaded and the parent is going to be invalidated */
	boolean willInvalidate = false;

	/** Maintain the aspect ratio of the bitmap when drawing */
	boolean keepAspect = true;

	/** Rectange used in drawBitmap when adjusting rectangle to match aspect ratio.  Reused for
	 * recycling. */
	Rect aspectRect = new Rect();


	//------------------------------------
	// Extract Reloadable Objects from View 		
	//------------------------------------

	static ArrayList<ExtractReloadable>  extractFunctions = new ArrayList<ExtractReloadable>();

	/**
	 * Returns d itself if it is reloadable, otherwise the first reloadable top-level layer of a
	 * LayerDrawable. Nested layer drawables are not searched, and null input returns null.
	 */
	public static ReloadableBitmapDrawable extractFromDrawable(Drawable d)
	{
		if(d instanceof ReloadableBitmapDrawable)
		{
			return (ReloadableBitmapDrawable) d;
		}

		if(d instanceof LayerDrawable)
		{
			LayerDrawable l = (LayerDrawable) d;
			for(int i = 0; i < l.getNumberOfLayers(); i++)
			{
				Drawable possible = l.getDrawable(i);
				if(possible instanceof ReloadableBitmapDrawable)
				{
					return (ReloadableBitmapDrawable) possible;
				}
			}
		}

		return null;
	}


	/** Registers the basic extractors for image views, banner images and layer drawables */
	public static void initBasicExtractions()
	{
		// Extractors are tried in this order and the first non-null result wins.
		extractFunctions.add(new ImageViewExtractor());
		extractFunctions.add(new BannerImageExtractor());
		extractFunctions.add(new LayerDrawableExtractor());	
	}


	/** Attempts to extract a ReloadableBitmapDrawable from view <o>.  If no reloadable bitmap
	 * drawable is attached, then this call returns null. */
	public static ReloadableBitmapDrawable getFromView(View o)
	{
		// With no extractors registered this always returns null.
		int fs = extractFunctions.size();

		ReloadableBitmapDrawable result;
		for(int i = 0; i < fs; i++)
		{
			result = extractFunctions.get(i).extractReloadable(o);
			if(result != null) return result;
		}

		return null;
	}


	/** Remove weak references from the loadedList that are no longer valid */
	public static void cleanList()
	{
		synchronized(loadedList)
		{
			for(int i = 0; i < loadedList.size(); i++)
			{
				ReloadableBitmapDrawable ref = loadedList.get(i).get();
				if(ref == null)
				{
					// Step back so the entry that shifts into slot i is also checked.
					loadedList.remove(i--);
				}
			}

		}
	}

	/** Unload all drawables in the list */
	public static void unloadAll()
	{
		// The list lock is held while unload() takes each drawable's lock, so locks are always
		// taken list first, then drawable.
		synchronized(loadedList)
		{
			for(int i = 0; i < loadedList.size(); i++)
			{
				ReloadableBitmapDrawable ref = loadedList.get(i).get();
				if(ref == null) continue;
				ref.unload();
			}
		}
	}

	/** Unload all ReloadableBitmapDrawables in a particular section */
	public static void unloadSection(int sectionId)
	{
		synchronized(loadedList)
		{
			for(int i = 0; i < loadedList.size(); i++)
			{
				ReloadableBitmapDrawable ref = loadedList.get(i).get();
				if(ref == null) continue;
				if(ref.sectionId == sectionId)
				{
					ref.unload();
				}
			}
		}
	}

	/// -------------
	// CONSTRUCTORS
	/// -------------

	/** Create an (unloaded) reloadable bitmap drawable.  The first call also initializes the
	 * static loading thread, handlers and extractors. */
	public ReloadableBitmapDrawable()
	{
		// The first instance creates the shared loading thread and both handlers and registers the
		// extractors. Later instances skip this, so the extractors are added only once.
		if(thread == null)
		{
			thread = new HandlerThread("bitmapreloadable");
			thread.start();
			handler = new Handler(thread.getLooper());
			mainHandler = new Handler(Looper.getMainLooper());
			initBasicExtractions();			
		}
		invalidateRunnable = new InvalidateRunnable(this);
		loadRunnable = new LoadRunner();
		loadRunnable.setRef(this);
		// Pruning dead references on every construction keeps the list from growing with collected
		// drawables.
		cleanList();
		synchronized(loadedList)
		{
			loadedList.add(new WeakReference<ReloadableBitmapDrawable>(this));
		}

		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		paint.setDither(true);
	}

	/** Creates a ReloadableBitmapDrawable from a simple Android bitmap; the bitmap is not reloaded by
	 * this drawable */
	public ReloadableBitmapDrawable(Bitmap bitmap)
	{
		this();
		this.bitmap = bitmap;
		// A null loader makes unload() keep this bitmap, because it could not be decoded again.
		bmpLoader = null;
	}

	/** Creates a ReloadableBitmapDrawable from a reopenable stream */
	public ReloadableBitmapDrawable(BitmapUtils.ReopenableStream rstream)
	{
		this();
		setReopenable(rstream);
	}

	/** Creates a reloadable bitmap drawable from an Android asset */
	public ReloadableBitmapDrawable(AssetManager asman, String name)
	{
		this();
		BitmapUtils.ReopenableStream rstream = new BitmapUtils.AssetReopenableStream(asman,name);		
		setReopenable(rstream);
	}

	/** Creates a reloadable bitmap drawable from a file */
	public ReloadableBitmapDrawable(File file)
	{
		this();
		BitmapUtils.ReopenableStream rstream = new BitmapUtils.FileReopenableStream(file);		
		setReopenable(rstream);
	}


	/** Constructs a ReloadableBitmapDrawable from a file reference or url reference through
	 * BitmapUtils.createReopenable(). */
	public ReloadableBitmapDrawable(String filePathUrlOrAsset)
	{
		this();
		BitmapUtils.ReopenableStream rstream = BitmapUtils.createReopenable(filePathUrlOrAsset);
		setReopenable(rstream);
	}


	public ReloadableBitmapDrawable(BitmapLoader loader)
	{
		this();
		setLoader(loader);
	}

	public ReloadableBitmapDrawable(ReloadableBitmapDrawable drawable)
	{
		this();
		setLoader(drawable.bmpLoader);
	}

	public ReloadableBitmapDrawable duplicate()
	{
		return new ReloadableBitmapDrawable(this);
	}

	/** Notifies the OnLoad listener, if one is set.  Called when the image starts loading. */
	public void callOnLoad()
	{
		if(mOnLoad != null)
		{
			mOnLoad.onLoad(this);
		}
	}

	/** Sets the OnLoad listener, which fires whenever the image starts loading.
	 * @param l
	 */
	public void setOnLoadListener(OnLoadListener l)
	{
		mOnLoad = l;
	}

	/** Set the bitmap loader */
	public void setLoader(BitmapLoader loader)
	{
		bmpLoader = loader;
		if(bmpLoader != null)
		{
			// A size of -1 marks it unknown, so the next getIntrinsicWidth/Height asks the loader.
			// The default 32x32 is used only when no loader is set.
			width = height = -1;
		}
		
	}


	/// -------------------------------------------
	//  Methods
	/// -------------------------------------------


	/** If the original size has not been decoded yet, this decodes the bounds of the original
	 * image to set the size. */
	void decodeSize()
	{
		// A width or height of zero or less means the size is unknown and bmpLoader is queried. A
		// loader must therefore be set whenever the size is unknown.
		if(width <= 0 || height <= 0)
		{
			width = bmpLoader.getOriginalWidth(); height = bmpLoader.getOriginalHeight();
		}
	}



	/// -------------------------------------------
	//  Set source of bitmap
	/// -------------------------------------------



	public void setReopenable(BitmapUtils.ReopenableStream rstream)
	{
		if(rstream == null)
		{
			setLoader(null);
		} else
		{
			setLoader(new ReopenableBitmapLoader(rstream));
		}
	}

	/** Force the drawable to be <s> pixels wide */
	public void forceWidth(int s)
	{
		// A height of 2 or less is treated as unknown and gives a square s x s. That case leaves
		// sizeForced false, so a later load overwrites it. Example: 200x100 with s=50 gives aspect
		// 2, so the result is 50x25 and forced.
		if(height <= 2)
		{
			width = s;
			height = s;
		} else
		{
			float aspect = (float) width / (float) height;
			width = s;
			height = Math.round(((float) width) / aspect);
			sizeForced = true;
		}


		// A very wide image can round its height down to almost nothing. Example: 1000x4 with
		// s=100 gives round(0.4)=0, so the height falls back to 100.
		if(height <= 2) height = s;
	}


	/** Runnable posted to the loading thread to load the bitmap */
	LoadRunner loadRunnable;

	/** Starts loading on the loading thread, unless a load is already in progress */
	public void startLoading()
	{
		// The updating flag lets only one load be queued at a time. The listener runs here, on the
		// caller's thread, while this drawable's lock is held.
		synchronized(this) {
			if(updating)			return;
			updating = true;
			callOnLoad();	
			handler.postDelayed(loadRunnable, 1);
		}
	}


	/** Resets the invalidating and okToLoad flags.  Unloads the image if it was
	 * loaded. */
	public void unload()
	{
		synchronized(this)
		{
			// Clearing okToLoad makes a decode already in progress recycle its result instead of
			// storing it.
			okToLoad = false;

			if(bitmap != null)
			{
				if(bmpLoader == null)
				{
					// Drawable set directly with a Bitmap - it cannot be reloaded, so it is kept
				} else
				{
					bitmap.recycle();
					bitmap = null;
				}				
			}

			// Drops a pending invalidate so it does not fire after the bitmap is gone.
			mainHandler.removeCallbacks(invalidateRunnable);
			willInvalidate = false;
		}
	}

	public void drawBitmap(Canvas canvas, Bitmap b, Rect bounds)
	{
		// Ratios within 0.1% are drawn stretched to bounds. Otherwise the bitmap is fitted inside
		// and centred. Example: bounds 200x100 and a 100x100 bitmap give wisey=200, which exceeds
		// 100. The size becomes 100x100 at left+50.
		float viewRatio = ((float) bounds.width()) / ((float) bounds.height());
		float bmpRatio = ((float) b.getWidth()) / ((float) b.getHeight());
		
		if(Math.abs(bmpRatio / viewRatio - 1f) < 0.001f || keepAspect == false)
		{
			canvas.drawBitmap(bitmap, null, bounds, paint);
		} else
		{
			// Width wise
			int wisex = bounds.width();
			int wisey = Math.round(wisex / bmpRatio);

			if(wisey > bounds.height())
			{
				wisey = bounds.height();
				wisex = Math.round(wisey * bmpRatio);
			}

			int lx = bounds.left + (bounds.width() - wisex) / 2;
			int ly = bounds.top  + (bounds.height() - wisey) / 2;
			aspectRect.set( lx, ly, lx + wisex, ly + wisey );
			
			canvas.drawBitmap(bitmap, null, aspectRect, paint);
		}
		
	}

	/// -----------------------------------------
	// DRAWABLE OVERRIDE
	/// -----------------------------------------	

	@Override
	public void draw(Canvas canvas) 
	{
		Rect bounds = getBounds();

		synchronized(this)
		{
			// Each draw re-arms okToLoad, so a finished decode is kept only if the drawable was
			// drawn since the last unload.
			okToLoad = true;
			// Nothing is drawn while a load is running or its invalidate is still pending. A load
			// starts only when there is no bitmap.
			if(bitmap != null && updating == false && willInvalidate == false)
			{
				drawBitmap(canvas, bitmap, bounds);
			} else
			{
				if(bitmap == null)
				{
					startLoading();
				}

			}
		}
	}

	/** Get the loaded bitmap, null if not loaded yet */
	public synchronized Bitmap getBitmap()
	{
		return bitmap;
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		paint.setColorFilter(cf);
	}

	@Override
	public int getIntrinsicWidth()
	{
		// The first call may decode the image bounds on the calling thread.
		decodeSize();
		return width;
	}

	@Override
	public int getIntrinsicHeight()
	{
		decodeSize();
		return height;
	}



	/** Unloads the reloadable drawables of the direct children of <group> which are not visible
	 * within <scroll>.  Returns the number of unloaded drawables. */
	public static int unloadUnseen(ViewGroup scroll, ViewGroup group)
	{
		// Only direct children of group are checked. When the scroll itself is not shown, every
		// found drawable is unloaded. testRect is shared static state, so call this from one
		// thread only.
		int count = 0;
		boolean scrollShown = scroll.isShown();

		for(int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);

			ReloadableBitmapDrawable bmp = getFromView(child);
			if(bmp == null) continue;
			scroll.getHitRect(testRect);

			boolean shown = scrollShown && child.getLocalVisibleRect(testRect);

			if(shown == false)
			{
				bmp.unload();
				count++;
			}
		}
		return count;
	}

	/** Finds the scroll containing <group> and unloads the reloadable drawables that are not
	 * shown.  Only the first child of the scroll, its direct children and the children of
	 * those are processed. */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)	
	public static void unloadUnseen(ViewGroup group)
	{
		// Processes the scroll's first child and that child's ViewGroup children, two levels deep.
		ViewGroup scroll = getScroll(group);
		if(scroll == null) throw new RuntimeException("Scroll not found; must be attached to scroll view before calling");

		group = (ViewGroup) scroll.getChildAt(0); // only process the first child of the scroll

		int count = unloadUnseen(scroll,group);

		for(int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if(child instanceof ViewGroup)
			{
				count += unloadUnseen(scroll, (ViewGroup) child);
			}
		}
	}


	public static void makeScrollReloadable(ViewGroup scroll)
	{
		makeScrollReloadable(scroll, false);		
	}


	public static void addChildrenToList(ArrayList<View> list, ViewGroup g)
	{
		for(int i = 0; i < g.getChildCount(); i++)
		{
			list.add(g.getChildAt(i));
		}
	}

	/** Returns the nearest ScrollView or HorizontalScrollView, starting with <scroll> itself and
	 * walking up its parents, or null if there is none. */
	static ViewGroup getScroll(ViewGroup scroll)
	{
		while(scroll != null)
		{
			if(!(scroll instanceof HorizontalScrollView) && !(scroll instanceof ScrollView)) 
			{
				ViewParent vg = scroll.getParent();
				if(vg instanceof ViewGroup)
				{
					scroll = (ViewGroup) vg;
				} else
				{
					scroll = null;
				}
			} else 
			{
				return scroll;
			}
		}
		return null;
	}


	/** Cleans up the scroll to hold reloadable images.  On API 11+ sets the layer type of the
	 * scroll (software if requested, none otherwise) and removes the layers of its content, turns
	 * off the drawing caches and makes every reloadable image unload the unseen ones when it
	 * starts loading. */	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void makeScrollReloadable(ViewGroup group, boolean softwareScrollLayer)
	{
		ViewGroup scroll = getScroll(group);
		if(scroll == null) throw new RuntimeException("Scroll not found; must be attached to scroll view before calling");

		group = (ViewGroup) scroll.getChildAt(0);

		// One listener is shared by every drawable in the scroll. Whenever any of them starts
		// loading, the ones not visible are unloaded.
		UnloadUnseenListener unloadListener = new UnloadUnseenListener(group);

		// Layer types are only available from HONEYCOMB on.
		if(DeviceInfo.getAPILevel() >= 11)
		{	
			if(softwareScrollLayer)
				scroll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			else
				scroll.setLayerType(View.LAYER_TYPE_NONE, null);

			group.setLayerType(View.LAYER_TYPE_NONE, null);
			for(int i = 0; i < group.getChildCount(); i++)
			{
				View c = group.getChildAt(i);
				c.setLayerType(View.LAYER_TYPE_NONE, null);
			}
		}

		scroll.setDrawingCacheEnabled(false);
		group.setDrawingCacheEnabled(false);

		// An explicit stack walks every descendant, not just two levels. Only drawables present
		// now get the listener; views added later do not.
		ArrayList<View> list = new ArrayList<View>();
		addChildrenToList(list, group);
		while(list.size() > 0)
		{
			View p = list.remove(list.size() - 1);
			p.setDrawingCacheEnabled(false);
			if(p instanceof ViewGroup)
			{
				addChildrenToList(list, (ViewGroup) p);
			}
			ReloadableBitmapDrawable d = getFromView(p);
			if(d != null)
			{
				d.setOnLoadListener(unloadListener);
			}
		}
	}


	/** A BitmapLoader allows a resource to be reloaded. */
	public static class BitmapLoader
	{	
		/** Dummy load function - just returns null
		 * @param maxPixelCount
		 * @return
		 * @throws IOException
		 */
		public Bitmap load(int maxPixelCount) throws IOException
		{
			return null;
		}

		/** Returns the original width of the bitmap. */
		public int getOriginalWidth()
		{
			return 0;
		}

		/** Returns the original height of the bitmap. */
		public int getOriginalHeight()
		{
			return 0;
		}
	}


	/** Interface to extract a reloadable from a view.  This allows nesting of reloadable bitmap
	 * drawables both via multiple drawing and via multiple views.
	 * 
	 */
	public interface ExtractReloadable 
	{
		public ReloadableBitmapDrawable extractReloadable(View view);
	}


	/** On-Load listener for drawable objects.  Called when the drawable starts loading,
	 * once set with setOnLoadListener() */
	public interface OnLoadListener
	{
		public void onLoad(ReloadableBitmapDrawable drawable);
	}


	/** Runnable which loads the bitmap of its drawable on the loading thread */
	static class LoadRunner implements Runnable
	{
		/**
		 * A weak reference, so a runnable still queued on the loading thread does not keep its
		 * drawable alive.
		 */
		WeakReference<ReloadableBitmapDrawable> drawableRef;
		
		public void setRef(ReloadableBitmapDrawable ref)
		{
			this.drawableRef = new WeakReference<ReloadableBitmapDrawable>(ref);
		}
		
		@Override
		public void run()
		{
			ReloadableBitmapDrawable d = drawableRef.get();
			if(d == null)
			{
				return;
			}
			
			 load();
		}
		
		ReloadableBitmapDrawable getRef() { return drawableRef.get(); }


		/**
		 * Runs on the loading thread. The flags are checked under the lock, but the decode itself
		 * runs unlocked so draw() is not blocked. mSize is read inside the lock so the decode uses
		 * one consistent value.
		 */
		public void load() 
		{
			ReloadableBitmapDrawable ref = getRef();
			if(ref == null) return;


			Bitmap temp = null;

			int mSize;
			synchronized(ref)
			{
				if(ref.updating == false) 
				{
					return;
				}		
				if(ref.okToLoad == false)
				{
					ref.updating = false;
					return;
				}
				// A drawable with no loader (made from a bitmap, or whose stream could not be
				// created) has nothing to load.
				if(ref.bitmap != null || ref.bmpLoader == null)
				{
					ref.updating = false;
					return;
				}

				mSize = ref.maxPixelCount;
			}
			
			try
			{
				ref.loadCount++;
				temp = ref.bmpLoader.load(mSize);			

				ref = getRef();
				if(ref == null) 
				{
					// The drawable no longer exists
					temp = null;
				}
			} catch(IOException e)
			{
				ref = getRef();
				// Clearing updating on failure lets the next draw try again.
				if(ref != null) { synchronized(ref) { ref.bitmap = null; ref.updating = false; } }
				return; 
			} catch(java.lang.OutOfMemoryError e)
			{
				ref = getRef();
				if(ref != null) { synchronized(ref) { ref.bitmap = null; ref.updating = false; } }
				return;
			}

			if(temp != null)
			{
				boolean setOK;
				synchronized(ref)
				{
					if(ref.sizeForced == false)
					{
						ref.width = temp.getWidth();
						ref.height = temp.getHeight();
					}
					// If unload() ran during the decode, okToLoad is false and the new bitmap is
					// recycled instead of kept.
					if(ref.okToLoad)
					{
						ref.bitmap = temp;
						setOK = true;
					} else
					{
						temp.recycle();
						temp = null;
						setOK = false;
					}
					// Reset so that another load requires another draw.
					ref.okToLoad = false;
				}
				if(setOK)
				{
					// willInvalidate suppresses drawing until the invalidate runs. The 1 to 50 ms
					// random delay spreads out invalidates from neighbours that finish together.
					ref.willInvalidate = true;
					ref.mainHandler.postDelayed(ref.invalidateRunnable, ref.randomGen.nextInt(50) + 1);
					ref.updating = false;
				} else
				{
					synchronized(ref) { ref.updating = false; }
				}
			} else if(ref != null)
			{
				// Nothing loaded; clearing updating lets the next draw try again.
				synchronized(ref) { ref.updating = false; }
			}

		} 

		
	}


	/** A ReopenableBitmapLoader reloads a bitmap from an input stream which can be stored and reopenned
	 * with a ReopenableStream object.
	 * 
	 */
	public static class ReopenableBitmapLoader extends BitmapLoader
	{
		BitmapUtils.ReopenableStream rstream;
		
		Bitmap.Config config = null;
		BitmapFactory.Options options = null;
		
		public ReopenableBitmapLoader(BitmapUtils.ReopenableStream rstream)
		{
			// Null is rejected here, so load() and decodeBounds() can use rstream without
			// checking.
			if(rstream == null) throw new NullPointerException("rstream is null");
			this.rstream = rstream;
		}
		
		@Override
		public Bitmap load(int maxPixelCount) throws IOException
		{
			return  BitmapUtils.decodeWPC(rstream, config, maxPixelCount);
		}
		
		public void decodeBounds()
		{
			// Bounds are decoded once and cached, so later size queries do not reopen the stream.
			if(options == null)
			{
				options = BitmapUtils.decodeBounds(rstream);
			}
		}
		
		@Override
		public int getOriginalWidth()
		{
			decodeBounds();
			return options.outWidth;
		}
		
		@Override
		public int getOriginalHeight()
		{
			decodeBounds();
			return options.outHeight;
		}
		
	}
}
