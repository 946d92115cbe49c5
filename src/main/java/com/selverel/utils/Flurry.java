package com.selverel.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.selverel.libs.signal.SignalActivity;
import com.selverel.libs.signal.SignalManager;
import com.selverel.libs.utils.CPUInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * simple flurry helper, for simple controllable use of flurry
 * 
 * make sure to add the flurry jar 
 * and to add Flurry.start/end() in onStart()/onStop()
 * 
 * also added metrics on first run, about basic device stuff.  
 */
public class Flurry implements SignalManager.SignalListener  {

	public final static String TAG = "FlurryHelper";
	
	/**
	 * The id is cached on the first start. No session begins while AppKeys gives no id.
	 */
	private static String flurryID = null;
	
	public static void start(Context context) {
		if (flurryID ==null)
			flurryID = AppKeys.getShared().flurryId;

		if (flurryID !=null)
			FlurryAgent.onStartSession(context, flurryID);
	}
	
	public static void end(Context context) {
		// A session is ended only when an id is known, matching start.
		if (flurryID !=null)
			FlurryAgent.onEndSession(context);
	}

	private final String PREFS_NAME_FLURRY = "flurry";
	private final String PREFS_ITEM_DID_TRACKING = "did_tracking";
	
	
	/**
	 * Connects with signals
	 * on "onStart", it will start the session and track basic facts, to see trends of device types
	 * on "onStop", it will end tracking the session
	 * 
	 * the basic facts are tracked only once
	 */
	public Flurry(SignalManager signals) {
		signals.registerAll(this);
	}
	public Flurry(SignalActivity activity) {
		this(activity.getSignals());
	}
	
	@Override
	public void onSignal(Object signaler, Comparable<?> signal,
			Object[] parameters)  {
		
		// Debug keys send nothing, and the activity check is skipped for them.
		if (AppKeys.isDebugKey()) return;
		
		// Only an Activity can send signals here, because a Context is needed for sessions and
		// preferences.
		if (!(signaler instanceof android.app.Activity)) 
			throw new RuntimeException("Signaler must be activity for flurry");
		
		android.app.Activity activity = (android.app.Activity) signaler;
		
		if ( signal.equals("onStart")) {
			start(activity);
			
			// The flag is written only after the event is logged, so the basic
			// event is sent once per install unless app data is cleared.
			SharedPreferences set = activity.getSharedPreferences(PREFS_NAME_FLURRY, Context.MODE_PRIVATE);
			boolean didBasicTracking = set.getBoolean(PREFS_ITEM_DID_TRACKING, false);
			if (!didBasicTracking) {
				basicTracking();
				set.edit().putBoolean(PREFS_ITEM_DID_TRACKING, true).commit();
			}
		}
		else if ( signal.equals("onStop")) {
			end(activity);
		}
	}
	

	private void basicTracking() {
		Map<String,String> properties = new HashMap<String, String>();
		
		properties.put("memoryClass", DeviceInfo.getMemoryClass()+"");
		properties.put("cpu", CPUInfo.getArchitecture());
		
		properties.put("installer", AppKeys.getInstallerPackageName());
		
		// Sizes are recorded in centimetres and divided by 2.54 for inches. For example, 12.7 cm
		// gives 5 inches.
		properties.put("screenSizeRound_cm", Math.round( DeviceInfo.screenSize() )+"");
		properties.put("screenSize_cm", DeviceInfo.screenSize()+"" );
		properties.put("screenSizeRound_inches", Math.round( DeviceInfo.screenSize() / DeviceInfo.INCHES_TO_CM )+"");
		properties.put("screenSize_inches", (DeviceInfo.screenSize() / DeviceInfo.INCHES_TO_CM )+"" );
		
		properties.put("internetConnected", DeviceInfo.isInternetConnected() +"");
		
		FlurryAgent.logEvent("onStart_once_basic_info", properties);
	}

	/**
	 * this will start flurry at beginning of Android activity
	 * and end at end of Activity
	 * 
	 * make sure app id is set in AppKeys flurryId
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static class Activity extends android.app.Activity {

		protected void onStart() {
			super.onStart();

			// The session opens after super.onStart and closes after super.onStop.
			Flurry.start(this);
			Log.d(TAG, "flurry started");
		}

		protected void onStop() {
			super.onStop();
			Flurry.end(this);
		}
		
		/**
		 * events are not processed while the activity is finishing
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// Returning false drops input once the activity is finishing.
			if (isFinishing()) return false;
			return super.dispatchTouchEvent(event);
		}

	    
	    @Override
	    public boolean dispatchTrackballEvent(MotionEvent event) {
	        if (isFinishing()) return false;
	        return super.dispatchTrackballEvent(event);
	    }
	    
	    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	    @Override
	    public boolean dispatchGenericMotionEvent(MotionEvent event) {
	        if (isFinishing()) return false;
	        return super.dispatchGenericMotionEvent(event);
	    }

	}

	/**
	 * this will start flurry at beginning of Android activity
	 * and end at end of Activity
	 * 
	 * make sure app id is set in AppKeys flurryId
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static class FragmentActivity extends android.support.v4.app.FragmentActivity {

		protected void onStart() {
			super.onStart();

			Flurry.start(this);
			Log.d(TAG, "flurry started");
		}

		protected void onStop() {
			super.onStop();
			Flurry.end(this);
		}
		
		/**
		 * events are not processed while the activity is finishing
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			if (isFinishing()) return false;
			return super.dispatchTouchEvent(event);
		}
		
	    
	    @Override
	    public boolean dispatchTrackballEvent(MotionEvent event) {
	        if (isFinishing()) return false;
	        return super.dispatchTrackballEvent(event);
	    }
	    
	    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	    @Override
	    public boolean dispatchGenericMotionEvent(MotionEvent event) {
	        if (isFinishing()) return false;
	        return super.dispatchGenericMotionEvent(event);
	    }

	}

}
