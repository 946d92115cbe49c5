package com.selverel.libs.nativelink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.selverel.libs.utils.CPUInfo;
import com.selverel.libs.utils.ThreadUtils;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds one shared instance through a weak reference. Callers must keep their own strong
 * reference, or shared() throws once it is collected.
 */
public class JNIHelper {

	/*
	 * Debug Tag
	 */
	private static String TAG = "JNIHelper";

	
	/*
	 * Singleton Pattern
	 */
	static WeakReference<JNIHelper> self = new WeakReference<JNIHelper>(null);
	
	
	/*
	 * Activity
	 * Needed for context
	 */
	private Activity mContext;
	
	
	/*
	 * Loading
	 */
	public ProgressDialog loading = null;
	
	
	/*
	 * Context
	 */
	public Context getContext() {
		// Also throws after init(null) on a live instance, because init copies a null activity
		// into mContext.
		if (mContext == null) throw new RuntimeException("You forgot to call JNIHelper.init(Activity)");
		return mContext;
	}

	
	/*
	 * Constructor
	 */
	private JNIHelper(Activity context) {

		// only one instance can exist
		if (self.get() != null) throw new RuntimeException("Only one instance of JNIHelper is allowed");
		
		// set the activity
		this.mContext = context;

		// set the singleton
		self = new WeakReference<JNIHelper>(this);
	}
	

	
	/* 
	 * Does nothing; returns a fixed value
	 */
	public int nop() {
		return 42;
	}

	/**
	 * Tries the architecture-specific library "name-" plus the CPUInfo value first, then plain
	 * "name". If both fail, the fallback's UnsatisfiedLinkError propagates.
	 */
	public static void smartLoadLibrary(String name) {
		String lib = name + "-" + CPUInfo.getArchitecture();
		
		try {
			try {
				System.loadLibrary(lib);
			} catch (UnsatisfiedLinkError e) {
				System.loadLibrary(name);
			}
		} catch (UnsatisfiedLinkError e) {
			throw e;
		} 
	}

	/*
	 * Init the shared instance on the calling Android Activity
	 */
	public static JNIHelper init(Activity mContext) {
		// Creates an instance only when none is alive and the activity is non-null, so init(null)
		// with no instance returns null.
		JNIHelper ans = null;

		ans = self.get();
		if (ans == null) {
			if (mContext != null) {
				ans = new JNIHelper(mContext);
				ans.nop();
				ans = self.get();
			}
		}

		// always point at the latest activity
		if (ans != null) {
			// An existing instance takes the new activity, even a null one.
			ans.mContext = mContext;
		}

		// return the instance
		return ans;
	}

	
	/*
	 * Access the shared instance
	 */
	public static JNIHelper shared() {

		// make sure init has been called
		if (JNIHelper.self.get() == null) {
			throw new RuntimeException("Forgot to call JNIHelper.init(); " +
					"on activity init call JNIHelper.init(Activity); " +
					"be sure to keep a reference of JNIHelper for activities lifetime");
		}
			
		// return the instance
		return JNIHelper.self.get();
	}

	
	/*
	 * Resources 
	 */
	public boolean assetExists(String name) {
		if (name.startsWith("asset://"))
			name = name.substring("asset://".length());
		
		boolean ans = false;
		InputStream reader = null;
		try {
			reader = getContext().getAssets().open(name);
			reader.close();
			ans = true;
		} catch (FileNotFoundException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		} catch (IOException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		}
		
		return ans;
	}
	
	
	/**
	 * Returns the name unchanged, prefix included, when the asset exists, otherwise null.
	 */
	public String findAsset(String name) {
		if (!assetExists(name)) { 
			Log.e(TAG, "asset " + name + "Not found");
			name = null; 
		}
		
		return name;
	}
	
	/*
	 * List all the assets in a directory
	 */
	public String[] allAssets(String name) {
		// A null name means the asset root. Entries with a dot are taken as files and the rest as
		// directories to recurse into. Example: root holds "img", and img holds "a.png", which
		// gives "img/a.png".
		AssetManager mgr = mContext.getAssets();
		ArrayList<String> ans = new ArrayList<String>();		
		
	    try {			
			if (name == null) {
				name = "";
			}
									
			String[] list = mgr.list(name);
			for (int i = 0; i < list.length; i++) {				
				if (list[i].lastIndexOf('.') >= 0) {
					if (name.equals("")) {
						ans.add(list[i]);
					} else {
						ans.add(name + "/" + list[i]);
					}
				} else {
					String[] children;
					
					if (name.equals("")) {
						children = allAssets(list[i]);
					} else {
						children = allAssets(name + "/" + list[i]);
					}
					
					for (int j = 0; children != null && j < children.length; j++) {
						if (children[j] != null) {
							ans.add(children[j]);
						}
					}
				}
			}
						
		} catch (IOException e) {
			e.printStackTrace();
		}

		// convert to a String array
		String[] ansArray;
		// No matches give null rather than an empty array. The recursive caller skips null
		// children.
		if (ans.size() == 0) {
			ansArray = null;
		} else {
			ansArray = new String[ans.size()];
			ans.toArray(ansArray);
			
		}

		return ansArray;
	}
	
	
	/*
	 * Load bitmap
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap ans = null;
		
		try {
			ans = BitmapUtils.decodeWPC(url,Bitmap.Config.ARGB_8888, -1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("could not open " + url, e);
		}
		
		return ans;
	}
	
	
	/*
	 * Name of the larger variant of a png asset
	 */
	public String padString(String name) {
		// Splits at the first dot, so "a.png" becomes "a~ipad.png", while "a.b.png" has ext
		// "b.png" and gives null. The name must contain a dot, or substring(0, -1) throws.
		int dot = name.indexOf('.');
		String base = name.substring(0,dot);
		String ext = name.substring(dot+1);
		String ans = null;
		
		if (ext.equals("png")) {
			ans = base + "~ipad.png";
		} else { 
			Log.d(TAG, "ext = " + ext);
		}
		return ans;
	}
	public int largestSide() {
		// fixed value, so the larger variants are never looked up
		return 12;
	}
	/**
	 * Looks up the larger variant only when largestSide() exceeds 1000, and falls back to the
	 * plain name if that variant is missing.
	 */
	public String findPNGAsset(String name) {
		String ans = null;

		if (largestSide() > 1000) {
			String biggerName = padString(name);
			if (biggerName != null) {
				ans = findAsset(biggerName);


				if (ans != null) {
					return ans;
				}

				Log.d(TAG, "NO " + ans + " found");
			}
		}

		ans = findAsset(name);
		return ans;
	}

	
	/** 
	 * Utility method to read in an input stream as a single string
	 */
	String readStream(InputStream stream) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		final int bufferSize = 1024;
		final byte[] buffer = new byte[bufferSize];
		int available = 0;
		try {
			// Reads until the end of the stream. An IOException is swallowed, and whatever was
			// collected is returned.
			while ((available = stream.read(buffer)) > 0) {

				os.write(buffer, 0, available);
			}
			os.close();
			stream.close();
		} catch (IOException e2) {
		}

		// Decodes with the platform default charset.
		return os.toString();
	}

	
	/** 
	 * Utility method to read in an input stream as a byte array
	 */
	byte[] readStreamBinary(InputStream stream) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		final int bufferSize = 1024;
		final byte[] buffer = new byte[bufferSize];
		int available = 0;
		try {
			// Same stopping rule as readStream: the end of the stream ends the loop, and IO errors
			// are swallowed.
			while ((available = stream.read(buffer)) > 0) {

				os.write(buffer, 0, available);
			}
			os.close();
			stream.close();
		} catch (IOException e2) {
		}

		return os.toByteArray();
	}

	
	/*
	 * load a string
	 */
	public String loadString(String name, boolean tryagain) {
		AssetManager mgr = mContext.getAssets();
		String ans = null;

		Log.d(TAG, "LoadingString " + name);

		try {
			InputStream stream = mgr.open(name);
			ans = readStream(stream);
			stream.close();
		} catch (IOException e) {

			// Retries at most once, because the recursive call passes tryagain=false.
			if (tryagain) {
				String newName = findAsset(name);
				
				return loadString(newName, false);
			}

		}
			
		if (ans == null) {
			Log.e(TAG, "filenot found " + name);
		} 
		
		Log.d(TAG, "found " + name);

		return ans;
	}
	public String loadString(String name) {
		
		String ans = null;
		
		try {
			// Any exception from the lookup is logged here and turns into a null result.
			ans = loadString(name, true);
		} catch (Exception e) {
			Log.e(TAG, "loadString exception: " + e.getMessage());
			e.printStackTrace();
		}

		return ans;
	}

	
	/*
	 * load an asset as binary
	 */
	public byte[] loadBinary(String name, boolean tryagain) {
		AssetManager mgr = mContext.getAssets();
		byte[] ans = null;

		Log.d(TAG, "Loading Binary " + name);
		
		
		// A null name, which is what a failed findAsset yields, skips the open and returns null.
		if (name != null) {
			try {
				InputStream stream = mgr.open(name);				
				ans = readStreamBinary(stream);
				stream.close();
			} catch (IOException e) {
				
				if (tryagain) {
					String newName = findAsset(name);
					return loadBinary(newName,false);
				}
			}
		}

		if (ans == null) {
			Log.e(TAG, "filenot found " + name);
		} else {
			Log.d(TAG, "found " + name);
		}
		
		return ans;
	}
	
	
	public byte[] loadBinary(String name) {
		byte[] ans = null;
		
		try {
			// Any exception is logged here and turns into a null result.
			ans = loadBinary(name, true);			
		} catch (Exception e) {
			Log.e(TAG, "loadBinary Exception: " + e.getMessage());
			e.printStackTrace();
		}
				
		return ans;
	}
	

	/*
	 * Vibrator
	 */
	public void vibrate() {
		Vibrator v = (Vibrator) mContext .getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
	}
	
	
	/*
	 * Garbage Collection
	 */
	public void clearGC() {
			System.gc();
	}
	
	
	/*
	 * Documents Dir
	 */
	public String getDocumentsDir() {
		String timingdir = mContext.getFilesDir().getAbsolutePath();
		
		assert timingdir != null: "couldn't get documents dir!!!";
		
		Log.d(TAG, "docdir = " + timingdir);
		
		return timingdir;
	}
	
	
	/*
	 * loader
	 */
	void loaderDismissOnUI() {
		// The progress dialog may only be touched on the UI thread. Callers elsewhere go through
		// loaderDismiss.
		if (!ThreadUtils.isUIThread()) {
			throw new RuntimeException("loaderDismissOnUI should only be called on UI Thread");
		}
		
		if (loading != null) loading.dismiss();
		loading = null;
	}
	
	
	public void loaderShow() {
		if (ThreadUtils.isUIThread()) {
			// Dismisses any dialog already shown, so at most one is visible. The new one is
			// indeterminate and not cancelable.
			loaderDismiss();
			
			if (loading == null) {
			    loading = ProgressDialog.show(mContext, 
			    		"Loading...", 
			    		"Thank you for your patience :)", 
			    		true, false);
			}
		} else {
			Runnable o = new Runnable() {
				public void run() { loaderShow(); }
			};
			// Off the UI thread, this re-posts itself so the dialog is created on the UI thread.
			mContext.runOnUiThread(o);
		}
	}
	
	
	public void loaderDismiss() {
		
		if (ThreadUtils.isUIThread()) {
			loaderDismissOnUI();
		} else {
			Runnable o = new Runnable() {
				public void run() {
					loaderDismissOnUI();
				}
			};
			mContext.runOnUiThread(o);
		}
	}
	
	
	/*
	 * Draw multi-line text on a bitmap
	 */
	public Bitmap drawText(final String text, int w, int h) {
		// get a bitmap
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		// wrap a canvas around the bitmap
		Canvas canvas = new Canvas(bm);
		
		// configure the paintbrush
		final int fontsize = (int) (DeviceInfo.dpi(mContext) * 0.08);
		// Font size is dpi * 0.08, truncated, so 320 dpi gives 25 px. getTextHeight uses the same
		// setting so its measurement matches what is drawn here.
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(fontsize);

		// draw it
		StaticLayout sl = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		// Lines wrap at width w. Text taller than h is cut off at the bitmap edge.
		sl.draw(canvas);

		// return the bitmap
		return bm;
	}
	
	
	
	/*
	 * Return the height in pixels of a box of text of a given width
	 */
	public int getTextHeight(final String text, int w) {
		// configure the paintbrush
	    final int fontsize = (int) (DeviceInfo.dpi(mContext) * 0.08);
	    // Keep this paint identical to drawText, or the measured height will not match the drawn
	    // text.
	    TextPaint textPaint = new TextPaint();
	    textPaint.setTextSize(fontsize);
	    
	    // get the height
	    StaticLayout sl = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
	    
	    return sl.getHeight();
	}
	   
	
	
	/*
	 * Get the Dots Per Inch of the device
	 */
    public double getDPI() {
        return DeviceInfo.dpi(mContext);
    }
}
