package com.selverel.libs.signal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivitySignals {

	public static final String onStart = "onStart"; // args - null
	public static final String onPausePre = "onPause-pre"; // args - null
	public static final String onPause = "onPause"; // args - null
	public static final String onResume = "onResume"; // args - null
	public static final String onStop = "onStop"; // args - null
	public static final String onDestroy = "onDestroy"; // args - null
	public static final String onActivityResult = "onActivityResult"; // args - {int, int, Intent}
	public static final String onBackPressed = "onBackPressed"; // args - {Integer[]}, set to non-zero when handled

	/**
	 * Registers the standard activity signal names.
	 */
	public static void registerNames(SignalManager signals){

		// Each name may be registered only once per manager: a second call on the same
		// SignalManager throws, and SignalActivity already calls this in its constructor.
		signals.registerSignalName(onStart);
		signals.registerSignalName(onPause);
		signals.registerSignalName(onPausePre);
		signals.registerSignalName(onResume);
		signals.registerSignalName(onStop);
		signals.registerSignalName(onDestroy);
		signals.registerSignalName(onActivityResult);
		signals.registerSignalName(onBackPressed);

	}

	/**
	 * Scans view for implementations (of listener interface)
	 */
	public static void registerAllChildren(SignalActivity activity){
		// The content view is looked up now, so call this after setContentView; if the view is
		// missing, getClass below throws a NullPointerException.
		View parent = activity.findViewById(android.R.id.content);
		ActivitySignals.registerAllChildren(activity, activity.getSignals(), parent);
	}

	/**
	 * Scans view for implementations (of listener interface)
	 */
	public static void registerAllChildren(Activity activity, SignalManager signals){
		final View parent = activity.findViewById(android.R.id.content);
		registerAllChildren(activity, signals, parent);
	}


	public static void registerAllChildren(Activity activity, int parent, SignalManager signals){
		View parentView = activity.findViewById(parent);
		registerAllChildren(activity, signals, parentView);
	}

	/**
	 * Registers the view and all its descendants that are listeners,
	 * and passes the activity to any public setActivity(Activity) method.
	 */
	public static void registerAllChildren(Activity activity, SignalManager signals, View v){


		// registerAll covers only the names registered so far, and listeners are held weakly, so
		// only the view hierarchy keeps them alive.
		if (v instanceof SignalManager.SignalListener)
			signals.registerAll((SignalManager.SignalListener) v);

		// set activity, if they have such a method
		Method setActivity = null;
		// getMethod finds only public methods whose parameter is exactly Activity; a setActivity
		// taking a subclass is silently skipped.
		try {  setActivity = v.getClass().getMethod("setActivity",  new Class[]{ Activity.class });	}
		catch(NoSuchMethodException  e ){}

		if (setActivity != null){
			try { setActivity.invoke(v, new Object[]{activity});} // expects an (Activity)
			catch (IllegalAccessException e) {  throw new IllegalStateException("Could not setActivity automaticly cause its not public" ,e); }
			catch (InvocationTargetException e) {  throw new IllegalStateException("could not setActivity automaticly" ,e);  }
		}


		// Depth first, with each parent handled before its children.
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			final int numChildren = g.getChildCount();
			for(int i = 0; i < numChildren; i++)
			{
				View vv = g.getChildAt(i);
				registerAllChildren(activity, signals, vv);
			}
		}
	}


}
