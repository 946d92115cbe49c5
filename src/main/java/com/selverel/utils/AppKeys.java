/*
 * Holds app-wide configuration and helpers. A replaceable shared instance carries the per-app
 * service ids, the AdMob factory and the chosen store, while static fields keep the Application
 * and its context. setContext or setApplication must run before any helper that calls getContext,
 * which throws otherwise. On top of that context the class reads package and installer info, opens
 * a store page with a Google Play fallback, and reads the version code. It also tests the signing
 * certificate's issuer for "debug" and sets up ACRA crash reporting.
 */
package com.selverel.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;

public class AppKeys {
	private static final String TAG = "AppKeys";

	public AdmobUtils.Factory admobFactory = new AdmobUtils.Factory();

	public String facebookAppId;

	public static Application application;
	public static Context appContext; //the main app context

	/**
	 * Created empty by the first getShared; setShared replaces it, so keys should be configured
	 * before anything reads them.
	 */
	static AppKeys mAppKeys = null;
	
	public String flurryId;
	public String admobId;
	public String chartboostId;
	public String chartboostSignature;

	public static enum AppStore {GooglePlay, Amazon, Samsung, SlideME, GetJar};
	/**
	 * Null until set or detected; gotoAppStore treats null as Google Play.
	 */
	public AppStore appStore = null;
	
	/**
	 *
	 * @return true if a known store has been detected
	 */
	public boolean autoDetectInstallStore() {
		// Only Amazon is detected. Otherwise appStore is left as it was, and false is returned.
		boolean detected = false;
		if (isInstalledByAmazon()) {
			appStore = AppStore.Amazon;
			detected = true;
		}
		return  detected;
	}
    
	public static AppKeys getShared() {
		if (mAppKeys == null) {
			mAppKeys = new AppKeys();
		}
		
		return mAppKeys;
	}
	
	public static void setShared(AppKeys keys) {
		mAppKeys = keys;
	}
	
	public static Context getContext() {
	    if (appContext == null) {
	        throw new RuntimeException("AppKeys setContext not set");
	    }
		return appContext;
	}
	
	public static AssetManager getAssetManager() {
	    return getContext().getAssets();
	}
	
	public static void setContext(Context context) {
		// Storing the application context means the static field does not keep an Activity alive.
		appContext = context.getApplicationContext();
	}
	
	public static String getPackageName() {
		return getContext().getPackageName();
	}

	public static void gotoAppStore(Context context, String packageName) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String marketURL = "market://details?id=" + packageName; // Defaults to GooglePlay
		if (isInstalledByAmazon() || getShared().appStore == AppStore.Amazon){
			marketURL = "amzn://apps/android?p=" + packageName;
		} else if (getShared().appStore == AppStore.Samsung) {
			marketURL = "samsungapps://ProductDetail/" + packageName;
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_INCLUDE_STOPPED_PACKAGES is added only above API level 11.
			if (DeviceInfo.getAPILevel() > 11) {
				marketIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			}
		}
		marketIntent.setData(Uri.parse(marketURL));

		try
		{
			context.startActivity(marketIntent);
		}
		catch (ActivityNotFoundException anfe)
		{
			// If no activity handles the chosen URL, this retries with a Google Play URL, and
			// shows a toast if that also fails.
			marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			marketURL = "market://details?id=" + packageName; // Defaults to Google Play.
			try
			{
				marketIntent.setData(Uri.parse(marketURL));
				context.startActivity(marketIntent);
			}
			catch (ActivityNotFoundException anfe2)
			{
				DialogUtils.makeToast("No app store found.");
			}
		}
	}

	public static void gotoAppStore(Context context) {
		gotoAppStore(context, getPackageName());
	}
	
	public static String getInstallerPackageName() {
		return getContext().getPackageManager().getInstallerPackageName(getPackageName());
	}
	
	public static boolean isInstalledByAmazon()	{
		
		String installerPackage = getInstallerPackageName();
		// Ensure a non-null installer
		if (installerPackage == null){
			return false;
		}
		return installerPackage.toLowerCase(Locale.US).contains("amazon");
	}

    public static int getVersionCode() {
        // Stays -1 if the package lookup fails.
        int versionCode = -1;
        try {
            versionCode = getContext().getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Can never happen
        }
        return versionCode;
    }

    public static void setApplication(Application app){
    	application = app;	
    	
    	// An earlier setContext call is kept; the app only becomes the context when none is set.
    	if (appContext == null){
    		setContext(app);
    	}
    }

    public static Application getApplication(){
	    if (application == null)
            throw new RuntimeException("must call setApplication first");
    	
		return application;
    }

    
@SuppressWarnings("unused")
public static void initACRA (Application _application)
{
	ACRA.getNewDefaultConfig(_application);
	
	// Delegates using a built-in base form URI, to which the package name is appended.
	initACRA(_application, "http://crash-reports.example/androidapps/ACRA/add.php?id=");
}


	
	@SuppressWarnings("unused")
	public static void initACRA (Application _application, String formUri){
        // The application is registered first so that getPackageName, via getContext, works below.
        if (AppKeys.application == null) {
            AppKeys.setApplication(_application);
        }

	    ACRAConfiguration config = ACRA.getConfig();
		
		// The report URI is the base plus the package name; for example, a base ending in "id="
		// with package "com.x" ends in "id=com.x".
		String ACRAUrl = formUri + getPackageName();
		Log.d(TAG, "ACRA url = [" + ACRAUrl + "]");
		
		config.setFormUri(ACRAUrl);
		config.setFormKey("");
		
		// The config is set before ACRA.init, so init starts with this form URI.
		ACRA.setConfig(config);

		ACRA.init(_application);
		ACRA.getErrorReporter().setDefaultReportSenders();
		
    }
    
    public static boolean isDebugKey() {
        // Lookup and certificate failures are swallowed, so this reports false.
        boolean debug = false;
    	try {
    	    debug = isDebugKeyTh();
        } catch (PackageManager.NameNotFoundException e) {
        } catch (CertificateException e) {
        }
        return debug;
    }

    public static boolean isDebugKeyTh() throws PackageManager.NameNotFoundException, CertificateException {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        // Only the first signing certificate is parsed, as X.509. Its issuer name is then tested
        // for "debug", ignoring case.
        Signature sig = packageInfo.signatures[0];

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream bais = new ByteArrayInputStream(sig.toByteArray());
        X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
        String name = cert.getIssuerDN().getName();
        Log.d(TAG, "debug = " + name);
        return name.toLowerCase(Locale.US).contains("debug");
    }

}
