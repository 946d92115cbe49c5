/*
 * Lets the user pick a source image from a model screen, Facebook, the phone gallery or the
 * camera, and passes the chosen image on to nextActivityClass. The button handlers start each
 * flow. onActivityResult routes each returned result by request code to onCamera, onModel or the
 * gallery callback. Before starting the next activity, each route asks Config with a command code
 * (PICTURE_CHOSEN or PRIVATE_MODEL_CHOSEN), and a true answer stops the hand-off. For camera and
 * gallery images, the path is stored in ActivityPasser under "image_file" while that command runs.
 * modelActivityClass and nextActivityClass are static, so they are shared by every instance and
 * must be set before a selection completes.
 */
package com.selverel.libs.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selverel.libs.PhoneCameraHelper;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AppKeys;
import com.selverel.utils.Flurry;
import com.selverel.utils.GalleryUtils;

public class PhotoSelectActivity extends Flurry.Activity
{
    /**
     * Fallback screen for onModelButton when Config returns neither true nor a Class; while it is
     * null, the model button then does nothing.
     */
    public static Class<?> modelActivityClass = null;
    /**
     * Target of every image hand-off; only onCamera checks it for null, while onImageFile and
     * onModel build the Intent with it directly.
     */
    public static Class<?> nextActivityClass = null;
    /**
     * Filled from the app label in onCreate and read by onFeedback for the mail subject.
     */
    private static String APP_NAME;

    public static void setModelActivityClass(Class<?> cls)
    {
        Log.d(TAG, "setModelActivityClass " + cls);
        modelActivityClass = cls;
    }

    public static void setNextActivityClass(Class<?> cls)
    {
        nextActivityClass = cls;
    }

    /**
     * Only Model.ordinal() is used, as the request code 1 for the model screen; reordering the
     * constants changes the code that onActivityResult compares against.
     */
    public enum Requests
    {
        Camera,
        Model,
        Album
    };

    public enum Results
    {
        Bitmap
    };

    /**
     * Command codes passed to Config.run, runInt and runBoolean, so the host app can answer or
     * take over each step; the actual behaviour depends on Config's answer.
     */
    public final static int MODEL_SELECT = 1, CAMERA_SELECT = 2, FACEBOOK_SELECT = 3, ALBUM_SELECT = 4, PICTURE_CHOSEN = 5;
    public final static int PUBLIC_MODEL_CHOSEN = 6, PRIVATE_MODEL_CHOSEN = 7, GET_LAYOUT = 9;
    private static final String TAG = "PhotoSelectActivity";

    PhoneCameraHelper phoneCamHelper = null;
    GalleryUtils gallery;

    /**
     * Resizes the four buttons of the default layout by screen density; for example, a
     * DENSITY_HIGH screen gets 30 and an xhdpi screen falls to the default of 27. With
     * customLayout set, nothing is touched.
     */
    void basicInit()
    {
        if (!customLayout)
        {
            //######## Model Select button size, chosen by screen density
            int textSize = 27;
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            wm.getDefaultDisplay().getMetrics(metrics);
            switch (metrics.densityDpi)
            {
                case DisplayMetrics.DENSITY_HIGH:
                    textSize = 30;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    textSize = 27;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    textSize = 24;
                    break;
                default:
                    textSize = 27;
                    break;
            }

            // A lookup returns null when the layout lacks that id, or when no content view was set
            // because shouldUseDefaultLayout returned false; hence each button is checked before
            // use.
            Button modelButton = (Button) findViewById(R.id.modelBut);
            Button facebookButton = (Button) findViewById(R.id.fbBut);
            Button photoOnPhoneButton = (Button) findViewById(R.id.albumBut);
            Button takePhotoButton = (Button) findViewById(R.id.cameraBut);

            if (facebookButton != null)
                facebookButton.setTextSize(textSize);
            if (photoOnPhoneButton != null)
                photoOnPhoneButton.setTextSize(textSize);
            if (takePhotoButton != null)
                takePhotoButton.setTextSize(textSize);
            if (modelButton != null)
                modelButton.setTextSize(textSize);
        }
    }

    /**
     * Written by getLayoutId and read by basicInit, so getLayoutId must run first for basicInit to
     * know which layout is shown.
     */
    public boolean customLayout = false;

    /**
     * Returning false skips getLayoutId and setContentView, so customLayout stays false and
     * basicInit finds no buttons to resize.
     */
    public boolean shouldUseDefaultLayout()
    {
        return true;
    }
    
    /**
     * A non-zero layout id from Config for GET_LAYOUT is treated as a custom layout; zero falls
     * back to R.layout.photoselect.
     */
    public int getLayoutId(){
        int layout  = Config.runInt(this, GET_LAYOUT);
        if(layout != 0){
            customLayout = true;
        }else{
            customLayout = false;
            layout = R.layout.photoselect;
        }
        return layout;
    }

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);


		APP_NAME = getApplicationInfo().loadLabel(getPackageManager()).toString();
        boolean allow_rotation = false;

		// hide the title bar unless the screen is extra large
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE))
		{
			allow_rotation = true;
        }

        // requestFeature has to happen before setContentView, which is why this step precedes the
        // layout step below.
        if (!allow_rotation)
		{
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if(shouldUseDefaultLayout()){
            setContentView(getLayoutId());
            basicInit();
        }else{
            basicInit();
        }
    }

	public void onResume()
	{
        super.onResume();
    }

    // a Boolean, or a non-zero Integer, counts as true

    public boolean getBoolean(Object input)
    {
        if (input == null)
            return false;
        if (input instanceof Boolean)
        {
            return (Boolean)input;
        }

        if (input instanceof Integer)
        {
            return (Integer)input == 0 ? false : true;
        }

        // Any other type, such as the String "true", counts as false.
        return false;
    }

    /**
     * Config's answer to MODEL_SELECT decides the flow: true means the host handled it, a Class is
     * launched for a result with request code Model.ordinal(), and anything else (false, null)
     * falls back to modelActivityClass.
     */
    public void onModelButton(View view)
    {
        Object privateSelected = Config.run(this, MODEL_SELECT);

        if(privateSelected instanceof Boolean){
            if((Boolean)privateSelected){
                return;
            }
        }

        if (privateSelected instanceof Class){
            final Class<?> cls = (Class<?>) privateSelected;
            Intent i = new Intent(this, cls);
            startActivityForResult(i, Requests.Model.ordinal());
            return;
        }
        if(modelActivityClass != null){
            Intent i = new Intent(this, modelActivityClass);
            startActivityForResult(i, Requests.Model.ordinal());
        }



    }

    /**
     * The picked picture comes back through onActivityResult, where FacebookHelper gets the first
     * chance to consume the result.
     */
    public void onFacebookButton(View view)
    {
        FacebookHelper.getPicture(this);
    }

    public void onAlbumButton(View view)
    {
        GalleryUtils.startGalleryIntent(this, this);
    }

    /**
     * The helper is kept in the field, but onActivityResult replaces it with a fresh one before
     * onCamera reads the bitmap path.
     */
    public void onCameraButton(View view)
    {
        phoneCamHelper = new PhoneCameraHelper(this);
        phoneCamHelper.takePhoto(this);
    }

    //################ auto-feedback
    public void onFeedback(View view)
    {
        // The mail body lists three numbered prompts, then the device model, the package name, the
        // version name and code, and the Android release, so the reply carries device details
        // without the user typing them.
        Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND);
        sendEmail.setType("plain/text");
        sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, this.getString(R.string.feedback_for) + " " + APP_NAME + " " + getVersionName() + " Android app");
        sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@example.com" });
        String phoneName = Build.MODEL;

        StringBuilder sb = new StringBuilder();
        sb.append("1) ").append(this.getString(R.string.feedback_or_suggestions)).append("\n\n\n");
        sb.append("2) ").append(this.getString(R.string.contact_you)).append("\n\n\n");
        sb.append("3) ").append(this.getString(R.string.has_crashed)).append("\n\n\n");
        sb.append(this.getString(R.string.thank_feedback)).append("\n");
        sb.append("This is a ").append(phoneName).append("\n");
        sb.append(AppKeys.getPackageName()).append(" ").append(this.getVersionName()).append(" ").append(AppKeys.getVersionCode()).append("\n");
        sb.append(this.getString(R.string.on_android)).append(" ").append(Build.VERSION.RELEASE);
        sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(sendEmail, this.getString(R.string.send_mail)));
        
    }

    /**
     * Returns an empty string if the package lookup fails, so the feedback subject and body are
     * still built, just without a version.
     */
    private String getVersionName()
    {
        String version = "";

        try
        {
            PackageManager pm = getPackageManager();
            PackageInfo pi;
            // Version
            pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
         } catch (PackageManager.NameNotFoundException e) {
         }
        return version;
    }

	public void nextActivity()
	{
	}

    /**
     * The path is stored before PICTURE_CHOSEN runs so the hook can read it. If the hook returns
     * true, the path stays in ActivityPasser and no activity starts. Otherwise the path is cleared
     * and nextActivityClass is opened with the path parsed as the Intent data.
     */
    public void onImageFile(String file_path)
    {
        ActivityPasser.clear();
        ActivityPasser.set("image_file", file_path);
        if (!Config.runBoolean(this, PICTURE_CHOSEN))
        {
            ActivityPasser.clear();
            Uri newuri = Uri.parse(file_path);

            Intent edit = new Intent(this, nextActivityClass);

            edit.setData(newuri);

            startActivity(edit);
        }
    }

    /**
     * PRIVATE_MODEL_CHOSEN's answer is read with Config.getBoolean; only a false result opens
     * nextActivityClass with the Uri returned by the model screen.
     */
    public void onModel(Uri newuri)
    {
        Object privateSelected = Config.run(this, PRIVATE_MODEL_CHOSEN);

        boolean pm = Config.getBoolean(privateSelected);
        if(!pm)
        {
            ActivityPasser.clear();
            Intent edit = new Intent(this, nextActivityClass);
            edit.setData(newuri);
            startActivity(edit);
        }
    }

	// a photo was taken
	public void onCamera(PhoneCameraHelper captureSession, int requestCode, int resultCode, Intent data)
	{
        // This reads the helper that onActivityResult stored in phoneCamHelper just before
        // calling here. As in onImageFile, the path is left in ActivityPasser while
        // PICTURE_CHOSEN runs.
        String bitmapPath = phoneCamHelper.getBitmapPath(this, requestCode, resultCode, data);
        ActivityPasser.clear();
        ActivityPasser.set("image_file", bitmapPath);
        if (!Config.runBoolean(this, PICTURE_CHOSEN))
		{
			// Unlike onImageFile, a null nextActivityClass only clears the passed path and starts
			// nothing.
			if (nextActivityClass == null)
			{
				ActivityPasser.clear();
			}
			else
			{
                ActivityPasser.clear();

                Intent edit = new Intent(this, nextActivityClass);
                edit.setData(Uri.parse(bitmapPath));
                startActivity(edit);
            }
        }
    }


    /**
     * The checks run in order. Facebook goes first, so it also sees cancelled results. Then a
     * cancel stops everything, then the camera is matched by TAKE_PICTURE, then the model and
     * gallery requests. For example, backing out of the gallery gives RESULT_CANCELED, and the
     * method returns before any helper is built.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        Log.d(TAG, "resultCode = " + resultCode);
        if (FacebookHelper.onActivityResult(this, requestCode, resultCode, data))
        {
            return;

        }
        if (resultCode == RESULT_CANCELED)
        {
            return;

        }
        // A new helper is made on each result, both to read its TAKE_PICTURE code and to be the
        // instance that onCamera reads from.
        phoneCamHelper = new PhoneCameraHelper(this);
        if (requestCode == phoneCamHelper.TAKE_PICTURE)
        {
            onCamera(phoneCamHelper, requestCode, resultCode, data);
            return;
        }
        else
        {
            gallery = new GalleryUtils(this,this);
            // The model request uses Model.ordinal(), the same code onModelButton passed to
            // startActivityForResult, and the result's data Uri is forwarded unchanged.
            if (requestCode == PhotoSelectActivity.Requests.Model.ordinal() && resultCode == RESULT_OK)
            {
                Uri newuri = data.getData();
                onModel(newuri);
            }
            else if (resultCode == RESULT_OK && requestCode == gallery.REQUEST_GALLERY)
            {
                //###############GALLERY PHOTO######################   
               gallery.start(requestCode, resultCode, data, new GalleryUtils.OnFileObtainedListener() {
                    @Override
                    public void OnFileObtained(String filePath) {
                        // The gallery helper resolves the picked item to a file path, which then
                        // goes through the same PICTURE_CHOSEN check as a camera photo.
                        onImageFile(filePath);
                    }
                });

            }
        }
    }


    /**
     * Besides finishing, this kills the whole process, so leaving this screen with back also ends
     * every other activity and service running in it.
     */
    public void onBackPressed()
    {
    	finish();
    	android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    }
}
