/*
 * Prepares the process when Android creates the application object: onCreate records the instance
 * for getShared, gives it to AppKeys, starts crash reporting, fills the shared ModelManager from
 * the assets and loads the native library.
 */
package com.selverel.facelift.base;

import org.acra.annotation.ReportsCrashes;

import com.selverel.facelift.base.data.ModelManager;
import com.selverel.libs.nativelink.JNIHelper;
import com.selverel.utils.AppKeys;

/**
 * The app's start: crash reports, the default models from the assets, and the native face-lift
 * library, loaded before FaceLifter is first touched. getShared gives the running instance.
 */
@ReportsCrashes(formKey = "")
public class Application extends android.app.Application
{
	static Application shared = null;

	public ModelManager models = new ModelManager();

	boolean ready = false;

	public static Application getShared()
	{
		return shared;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set before anything else, so code that runs later in onCreate can already reach the
		// instance through getShared.
		shared = this;

		AppKeys.setApplication(this);
		AppKeys.initACRA(this);

		models.loadDefaultModels(getAssets());

		JNIHelper.smartLoadLibrary("facelift");
	}

	/** Called once the main screen is up. */
	public void setReady()
	{
		ready = true;
	}
}
