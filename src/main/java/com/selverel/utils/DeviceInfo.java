/*
 * Gathers static device queries: free memory from /proc/meminfo, display metrics and conversions
 * between dp, sp, pixels, inches and centimetres, connectivity and camera checks, and probes of
 * which installed activities accept various send intents. Helpers without a Context argument use
 * AppKeys.getContext(). Pixel density and three of the intent probes are cached in static fields.
 * They are computed on the first call and kept for the life of the process, so later calls skip
 * the system query.
 */
package com.selverel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

	
	
	public static final double	INCHES_TO_CM = 2.54;
	private static final String TAG = "DeviceInfo";
	
	/**
	 * Tri-state values for cached probe results; MAYBE means the probe has not run yet.
	 */
	public static final int MAYBE = -1;
	public static final int NO = 0;
	public static final int YES = 1;
	
	/**
	 * A negative value means not yet computed. dpi fills both caches together, and after that the
	 * Context passed to later calls is ignored.
	 */
	private static double 		DPI_CACHE = -1.0;
	private static double		PPC_CACHE = -1.0;

	
	private static int mSupportsEmailWithMultipleAttachments = MAYBE; //-1 - maybe, 0 - no, 1 - yes
	private static int mSupportsSharingImage = MAYBE; //-1 - maybe, 0 - no, 1 - yes
	private static int mSupportsSimpleEmail = MAYBE; //-1 - maybe, 0 - no, 1 - yes
	
	/**
	 * Sums the kB figures on the MemFree line and, on API 14 and above, the Inactive line, so the
	 * result is in kB. For example, MemFree 100000 and Inactive 551008 give 651008. If the file
	 * cannot be opened it returns 0.
	 */
	public static int readMemFree() {
		File file = new File("/proc/meminfo");
		int available = 0;
		FileInputStream is;
		try {
			is = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(is);
			final int BUFSIZE = 1024;
			BufferedReader br = new BufferedReader(isr, BUFSIZE);
			String line;
			while ( (line = br.readLine()) != null) {
				Log.d(TAG, "read: " + line);
				boolean add = false;
                                //Inactive:         551008 kB
                                //Active:           573424 kB
				if(line.contains("MemFree:")) {
					add = true;
				}
				if((getAPILevel() >= 14) && (line.contains("Inactive:"))) {
					add = true;
				}
				
				if(add) {
					// Drops every non-digit character, so "Inactive:   551008 kB" becomes "551008"
					// before parsing.
					String number = line.replaceAll("[^0-9]", "");
					Log.d(TAG, "available asked = " + number);
					available += Integer.parseInt(number);
				}
			}
			br.close();
			isr.close();
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return available;
		
		
	}    
    
	/**
	 * The ActivityManager figure is only logged; the value returned comes from readMemFree.
	 */
	public static long availableMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(m);
		Log.d(TAG,  "available memory " + m.availMem / 1024.0 / 1024.0); 
		
		// The long literal makes the multiplication run in long arithmetic, so large kB counts
		// cannot overflow int.
		long available = readMemFree() * 1000L;
		Log.d(TAG,  "available memory:: " + available / 1024.0 / 1024.0); 
		
		return available;
	}
	
	public static int getMemoryClass() {
		ActivityManager am =  (ActivityManager) AppKeys.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}
	
	public static DisplayMetrics displayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	public static DisplayMetrics displayMetrics() {
		return displayMetrics(AppKeys.getContext());
	}
	
	/**
	 * Caches the mean of xdpi and ydpi: 320 and 318 give 319, and pixels per cm become 319 / 2.54
	 * ≈ 125.6. The diagonal DPI value is only logged.
	 */
	public static double dpi(Context context) {
		if (DPI_CACHE < 0) {
			DisplayMetrics metrics = displayMetrics(context);
			double x = metrics.xdpi;
			double y = metrics.ydpi;
			double DPI = Math.sqrt(x*x + y*y);
			double avg = (x+y)/2.0;
			Log.d(TAG, "DPI = " + DPI + " avg = " + avg);
			
			DPI_CACHE = avg;
			PPC_CACHE = DPI_CACHE / INCHES_TO_CM;
		}
		return DPI_CACHE;
	}
	
	public static double ppi(Context context) {
		// alias of dpi()
		return dpi(context);
	}

	/**
	 * Returns early once dpi has filled PPC_CACHE; otherwise calling ppi computes it as a side
	 * effect.
	 */
	public static double ppc(Context context) {
		if (PPC_CACHE > 0) {
			return PPC_CACHE;
		}
		
		// fills PPC_CACHE as a side effect
		ppi(context);
		return PPC_CACHE;
	}
	
	public static double ppc() {
		if (PPC_CACHE > 0) {
			return PPC_CACHE;
		}
		
		return ppc(AppKeys.getContext());
	}
	
	// This method converts density independent pixels to device specific pixels.
	public static int dpToPixels(int dp) {
		Resources r = AppKeys.getContext().getResources();
		// densityDpi / 160 is the dp scale factor, and the float cast keeps fractions such as 1.5
		// at 240 dpi. At 480 dpi, 10 dp gives 30 px, rounded to the nearest pixel.
		float px = Math.round(dp * ((float)r.getDisplayMetrics().densityDpi / 160)); 
		return (int) px;
	}
	
	public static double dpToPixels(double dp) {
		Resources r = AppKeys.getContext().getResources();
		return dp * ((double)r.getDisplayMetrics().densityDpi / 160.0);
	}

	public static float pixelsToSp(float px) {
		// scaledDensity includes the user's font-size setting, so sp conversions follow it while
		// the dp conversions do not.
		float scaledDensity = AppKeys.getContext().getResources().getDisplayMetrics().scaledDensity;
		return px/scaledDensity;
	}	

	public static float spToPixels(float sp) {
		float scaledDensity = AppKeys.getContext().getResources().getDisplayMetrics().scaledDensity;
		return sp * scaledDensity;
	}	
	
	// Get screen size in cm
	public static double screenSize() {
		// Converts each side to inches with that axis's dpi, then takes the hypotenuse in cm. For
		// 1080x1920 at 480 dpi, the sides are 2.25 and 4 in, the diagonal is ≈ 4.59 in, and the
		// result is ≈ 11.66 cm.
		DisplayMetrics metrics = displayMetrics();
		double wpx = metrics.widthPixels;
		double hpx = metrics.heightPixels;
		
		double wi = wpx / metrics.xdpi;
		double hi = hpx / metrics.ydpi;
		return Math.sqrt(wi*wi + hi*hi) * INCHES_TO_CM;
	}
	
	public static int getScreenWidth() {
		return displayMetrics().widthPixels;
	}
	
	public static int getScreenHeight() {
		return displayMetrics().heightPixels;
	}
	
	public static int getSmallestWidth() {
		DisplayMetrics dm = displayMetrics();
		// Takes the smaller dimension, so the result does not change with orientation.
		return (dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
	}
	
	public static int getAPILevel ()
	{
		return Build.VERSION.SDK_INT;
	}

	// check if internet is connected
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no ConnectivityManager or no active network, as well as when
		// the active network is not connected.
		return (conMgr != null &&  conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected());
	}	
	
	public static boolean isInternetConnected() {
		return isInternetConnected(AppKeys.getContext());
	}
	
	public static boolean supportsCamera() {
		//Check if this device have a camera
		PackageManager pm = AppKeys.getContext().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	/**
	 * The first call queries the PackageManager and stores YES or NO; later calls return that
	 * answer without checking again.
	 */
	public static boolean supportsSimpleEmail() {
		if (mSupportsSimpleEmail == YES) {
			return true;
		}
		else if (mSupportsSimpleEmail == NO) {
			return false;
		}
		
		Context context = AppKeys.getContext();
		Intent intent;
		
		intent = new Intent(Intent.ACTION_SEND);
		intent.setType( "plain/text" );
		intent.putExtra( android.content.Intent.EXTRA_SUBJECT, "dummy subject" );
		intent.putExtra( Intent.EXTRA_EMAIL, new String[] { "someone@mail.example" } );
		intent.putExtra( android.content.Intent.EXTRA_TEXT, "random text" );
		// The intent is only resolved and never started; the extras just make it look like a real
		// message.
		List<ResolveInfo> emailEvents = context.getPackageManager().queryIntentActivities(intent, 0);
		
		if (emailEvents.size() > 0) {
			mSupportsSimpleEmail = YES;
			return true;
		}
		else {
			mSupportsSimpleEmail = NO;
			return false;
		}
	}
	
	/**
	 * Cached in the same way as supportsSimpleEmail.
	 */
	public static boolean supportsEmailWithMultipleAttachments() {
		if( mSupportsEmailWithMultipleAttachments == YES) {
			return true;
		}
		else if (mSupportsEmailWithMultipleAttachments == NO) {
			return false;
		}
		
		Context context = AppKeys.getContext();
		Intent intent;
		
		intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("plain/html");
		intent.putExtra( android.content.Intent.EXTRA_SUBJECT, "random subject" );
		intent.putExtra( android.content.Intent.EXTRA_TEXT, Html.fromHtml(		"random message<br>\n" +
																				"<br>\n"));
		
		// Dummy attachment path; the file itself is never written
		File externalStorage = context.getExternalFilesDir(null);
		File testFile = new File(externalStorage, "makeup_attachment.jpg");

		// Two URIs to the same path are enough to form a multiple-attachment request for
		// resolution.
		ArrayList<Uri> uriList = new ArrayList<Uri>(2);
		uriList.add(Uri.fromFile(testFile));
		uriList.add(Uri.fromFile(testFile));
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
		
		List<ResolveInfo> emailMultipleEvents = context.getPackageManager().queryIntentActivities(intent, 0);
		if (emailMultipleEvents.size() > 0) {
			mSupportsEmailWithMultipleAttachments = YES;
			return true;
		}
		else {
			mSupportsEmailWithMultipleAttachments = NO;
			return false;
		}
	}
	
	// Can a Share image be provoked 
	public static boolean supportsSharingImage() {
		// Cached in the same way as the email probes, using a JPEG send intent.
		if( mSupportsSharingImage == YES) {
			return true;
		}
		else if (mSupportsSharingImage == NO) {
			return false;
		}
		
		Context context = AppKeys.getContext();
		Intent intent;
		
		intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		
		// Dummy image path; the file itself is never written
		File externalStorage = context.getExternalFilesDir(null);
		File testFile = new File(externalStorage, "file.jpg");
		
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(testFile));
		
		List<ResolveInfo> eventsList = context.getPackageManager().queryIntentActivities(intent, 0);
		if (eventsList.size() > 0) {
			mSupportsSharingImage = YES;
			return true;
		}
		else {
			mSupportsSharingImage = NO;
			return false;
		}
	}
	
	/**
	 * Not cached, so each call queries the PackageManager again.
	 */
	public static boolean supportsIntent(Intent intent) {
		Context context = AppKeys.getContext();
		
		List<ResolveInfo> events = context.getPackageManager().queryIntentActivities(intent, 0);
		if (events.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Number of activities that resolve the intent, which is 0 when none do.
	 */
	public static int count(Intent intent) {
		Context context = AppKeys.getContext();
		
		List<ResolveInfo> events = context.getPackageManager().queryIntentActivities(intent, 0);
		return events.size();
	}
	
	/**
	 * The MIME type comes from the file extension: jpg and jpeg map to image/jpeg, and png gives
	 * image/png. Returns the intent pinned to the first resolved package whose name starts with
	 * one of the listed prefixes, or null if none match.
	 */
	public static Intent getTwitterIntent (File imageFile) {
		Intent shareIntent = null;
		String twitterPackages[] = { 
				"com.twitter.android",
				"com.twidroid",
				"com.handmark.tweetcaster",
				"com.thedeck.android"
				};
		Context context = AppKeys.getContext();
		
		shareIntent = new Intent(Intent.ACTION_SEND);
		String extention = FilePaths.getExtension(imageFile.toString());
		if (extention.equalsIgnoreCase("jpg") || extention.equalsIgnoreCase("jpeg") ) {
			shareIntent.setType("image/jpeg");
		}
		else {
			shareIntent.setType("image/" + extention);
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
		
		List<ResolveInfo> eventsList = context.getPackageManager().queryIntentActivities(shareIntent, 0);
		
		
		// packages are tried in order of preference
		for (int i = 0; i < twitterPackages.length; i++) {
			for (ResolveInfo resolveInfo : eventsList) {
				String packageName = resolveInfo.activityInfo.packageName;
				if (packageName != null && packageName.startsWith(twitterPackages[i])) {
					shareIntent.setPackage(packageName);
					return shareIntent;
				}
			}
		}
		
		
		return null;
	}

	public static String getDeviceModel () {
		return Build.MODEL;
	}
	
}
