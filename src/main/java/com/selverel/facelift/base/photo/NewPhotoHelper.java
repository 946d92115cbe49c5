/*
 * Offers the user a choice of photo source, starts that source, and turns the result into a Bitmap
 * for a Delegate. The constructor registers with the activity's signal manager, so an
 * "onActivityResult" signal reaches onActivityResult, which tries the camera helper, then
 * Facebook, then the photo picker, model and gallery request codes in that order. While a source
 * is open, the helper adds itself to the optional progress overlay, and removes itself once a
 * result is handled. Choosing the model calls the delegate at once and opens no activity.
 */
package com.selverel.facelift.base.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.selverel.libs.PhoneCameraHelper;
import com.selverel.libs.RequestCodes;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.libs.signal.SignalActivity;
import com.selverel.libs.signal.SignalManager;
import com.selverel.libs.widget.BarButton;
import com.selverel.libs.widget.BarMenu;
import com.selverel.libs.widget.ProgressOverlay;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.GalleryUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * * asks the user for a new photo from the model, the gallery, the camera or Facebook
 * 
 */
public class NewPhotoHelper implements
        SignalManager.SignalListener,
        BarMenu.BarMenuClicked,
        GalleryUtils.OnFileObtainedListener
{
    SignalActivity activity;
    public ProgressOverlay progress;
    BarMenu barMenu;
    GalleryUtils gallery;
    /**
     * The field initializer runs before the constructor body, so the value the constructor assigns
     * is the one later checked.
     */
    int REQUEST_MODEL = RequestCodes.nextCode(this);

    public NewPhotoHelper(SignalActivity activity)
    {
        this.activity = activity;
        // Without this registration, activity results never reach this helper.
        this.activity.getSignals().registerAll(this);
        REQUEST_MODEL = RequestCodes.nextCode(this, this.activity);
    }

    // Delegate
    // ////////////////////////////////////////////

    public interface Delegate
    {
        public void onBitmapChosen(NewPhotoHelper helper, Bitmap bitmap);

        public void onModelChosen(NewPhotoHelper helper);
    }

    Delegate delegate;

    public void setDelegate(Delegate delegate)
    {
        this.delegate = delegate;
    }

    // Camera
    // ////////////////////////////////////////////

    PhoneCameraHelper phoneCameraHelper;

    public void startCamera()
    {
        if (phoneCameraHelper == null)
        {
            phoneCameraHelper = new PhoneCameraHelper(this);
        }
        phoneCameraHelper.takePhoto(activity);
    }

    private Context getContext()
    {
        return activity;
    }

    public void easyPopup()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Choose photo from");

        // Each label array lines up with its index array, and the index is what the switch acts
        // on.
        final String[] labels1 = { "Model", "Gallery", "Camera", "Facebook", "Cancel" };
        final String[] labels2 = { "Model", "Gallery", "Facebook", "Cancel" };
        final int[] indexes1 = { 0, 1, 2, 3, 4 };
        final int[] indexes2 = { 0, 1, 3, 4 };

        boolean supportsCamera = DeviceInfo.supportsCamera();
        // With no camera, the lists skip index 2, so tapping "Facebook" at position 2 reads
        // indexes2[2]=3 and still picks Facebook; "Cancel" maps to 4 and falls to the default
        // branch, which does nothing.
        final int[] toUse = !supportsCamera ? indexes2 : indexes1;
        final String[] labelsToUse = !supportsCamera ? labels2 : labels1;

        builder.setItems(labelsToUse, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which)
            {
                switch (toUse[which])
                {
                case 0: // model
                    barPressed(null, null, SelectEnum.model);
                    break;
                case 1: // gallery
                    barPressed(null, null, SelectEnum.gallery);
                    break;
                case 2: // camera
                    barPressed(null, null, SelectEnum.camera);
                    break;
                case 3: // facebook
                    barPressed(null, null, SelectEnum.facebook);
                    break;
                default:
                }
            }
        });
        Dialog dialog = builder.show();
        // The dialog itself is the key in the overlay, separate from the key used when a source
        // starts.
        working(dialog);
        // once the dialog is dismissed, stop tracking it as work in progress
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di)
            {
                doneWorking(di);
            }
        });
    }

    @Override
    public void barPressed(BarMenu bar, BarButton b, Object userObject)
    {
        // userObject must be a SelectEnum; a null value makes the switch throw a
        // NullPointerException.
        SelectEnum select = (SelectEnum) userObject;

        switch (select)
        {
        case model:
            modelChosen();
            break;

        case gallery:
        {
            // Each source that opens another screen marks this helper as working; the mark is
            // cleared in onActivityResult.
            working();
            gallery = new GalleryUtils(activity, this);
            Log.d(TAG, "request code gallery = " + gallery.REQUEST_GALLERY);
            GalleryUtils.startGalleryIntent(activity, this);
        }
            break;
        case camera:
            working();
            startCamera();
            break;

        case facebook:
            working();
            FacebookHelper.getPicture(activity);
            break;
        default:
            doneWorking();
            break;
        }
    }

    void working(Object o)
    {
        // progress is a public field that may never be set; then these markers do nothing.
        if (progress != null) progress.addProcessingObject(o);
    }

    void doneWorking(Object o)
    {
        if (progress != null) progress.removeProcessingObject(o);
    }

    void working()
    {
        if (progress != null) progress.addProcessingObject(this);
    }

    void doneWorking()
    {
        if (progress != null) progress.removeProcessingObject(this);
    }

    public void newBitmap(Bitmap bitmap)
    {
        if (delegate != null)
        {
            delegate.onBitmapChosen(this, bitmap);
        }
    }

    @Override
    public void OnFileObtained(String filename)
    {
        // A null filename returns at once, with no delegate call.
        if (filename == null) return;

        Bitmap map = null;
        try
        {
            map = PhoneCameraHelper.decodeFileForIP(filename);
        }
        catch (FileNotFoundException e)
        {
            DialogUtils.makeToast("File not found");
        }
        catch (IOException e)
        {
            DialogUtils.makeToast("Could not read file");
        }
        catch (OutOfMemoryError e)
        {
            // Running out of memory while decoding is caught and shown as a dialog rather than
            // crashing; in all three failure cases map stays null and the delegate is not called.
            DialogUtils.showOk(getContext(), "Not enough memory (RAM) to load picture");
        }
        if (map != null) newBitmap(map);
    }

    public void modelChosen()
    {
        if (delegate != null)
        {
            delegate.onModelChosen(this);
        }
    }

    protected void onActivityResult(int request, int result, Intent data)
    {
        // Created lazily, because a result can arrive when startCamera was never called on this
        // instance, and getBitmap needs the helper.
        if (phoneCameraHelper == null)
        {
            phoneCameraHelper = new PhoneCameraHelper(this);
        }

        Bitmap bitmap = phoneCameraHelper.getBitmap(activity, request, result, data);
        if (bitmap != null)
        {
            // A bitmap here means the camera helper consumed the result, so no other request codes
            // are checked.
            doneWorking();
            newBitmap(bitmap);
        }
        else if (!FacebookHelper.onActivityResult(activity, request, result, data))
        {
            doneWorking();
            // Only reached when Facebook did not consume the result; a photo picker result is then
            // treated as a file path.
            if (request == FacebookHelper.REQUEST_PHOTO_PICKER)
            {
                OnFileObtained(data.getDataString());
            }
            if (request == REQUEST_MODEL)
            {
                if (result != Activity.RESULT_CANCELED)
                {
                    int modelID = Integer.parseInt(data.getDataString().substring("public_model://".length()));
                }
            }
            else
            {
                // A fresh GalleryUtils is created here only to read its REQUEST_GALLERY code and
                // handle a matching result.
                gallery = new GalleryUtils(activity, this);

                Log.d(TAG, "got request code " + request + "/" + gallery.REQUEST_GALLERY);

                RequestCodes.printCodeMap();
                if (request == gallery.REQUEST_GALLERY)
                {
                    gallery.start(request, result, data, this);
                }
            }
        }
    }

    // //////////////////////////////////
    // SIGNAL
    // //////////////////////////////////

    @Override
    public void onSignal(Object sender, Comparable<?> c, Object[] args)
    {
        // Only the "onActivityResult" signal is handled; its args are request code, result code
        // and Intent, in that order.
        if (c.equals("onActivityResult"))
        {
            onActivityResult(SignalManager.toInt(args[0]), SignalManager.toInt(args[1]), (Intent) args[2]);
        }
    }

    // CONSTS
    // //////////////////////////////////
    private static final String TAG = "NewPhotoLayout";

    enum SelectEnum
    {
        /**
         * These values reach barPressed as the user object, from either the bar menu or easyPopup.
         */
        model, facebook, camera, gallery
    }

}
