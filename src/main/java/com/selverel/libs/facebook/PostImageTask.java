/*
 * Uploads a bitmap with an optional caption to Facebook in the background, behind a cancelable
 * progress dialog. doInBackground sends one blocking upload request through the active session and
 * sets two flags. failed stays true unless the upload succeeds or the session is not open, and
 * retry marks a closed session or an error response. On success a toast is posted to the UI
 * thread. onPostExecute dismisses the dialog, drops the image references and shows a failure toast
 * when failed is still true.
 */
package com.selverel.libs.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.android.Facebook;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import android.content.DialogInterface;

public class PostImageTask extends AsyncTask<Void, Void, Void>{
	
	public Activity c;
	public Bitmap postBitmap = null;
	public File postImageFile = null;	
	public Facebook.DialogListener retryObject = null;
	
	/**
	 * failed starts true and is cleared only on success or a closed session, so an error response
	 * or an OutOfMemoryError leaves it set.
	 */
	boolean retry = false;
	boolean failed = true;

    ProgressDialog diag;
	String caption;
	
	public PostImageTask(Bitmap bitmap, Activity act, String caption)
	{
		postBitmap = bitmap;
		c = act;
        this.caption = caption;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		// With a closed session the upload is skipped without a failure toast, and only retry is
		// marked.
		if (!Session.getActiveSession().isOpened()) {
			retry = true;
			failed = false;
			return null;
		}

        retry = false;

    	Log.d("entered do in Background","entered do in Background");
	
        try {
            Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), postBitmap, null);
            // The caption goes in as the upload's name parameter; with a null caption none is
            // sent.
            if (caption != null) {
                Bundle parameters = request.getParameters();
                parameters.putString("name", caption);
            }
            Response response = request.executeAndWait();

            if (response.getError() != null) {
                retry = true;
            }
            else {
                // The success toast is posted to the UI thread because this method runs off it.
                c.runOnUiThread(new PostImageTask.FinishedRunnable(this));
                failed = false;
            }
        } catch (OutOfMemoryError e) {
        	// Running out of memory during the request ends the task with failed still true.
        	retry = false;
        }
        
        return null;
	}

	/**
	 * Returns PNG bytes of postBitmap at quality 100, or else the whole of postImageFile. It
	 * returns null when there is no connection or when reading fails.
	 */
	private byte[] getByteArray()
	{
		try 
		{
	 
			if (DeviceInfo.isInternetConnected(c) == false)
				return null;
			
			byte[] data = null;
			
			if (postBitmap != null)
			{
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    postBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			    data = baos.toByteArray();
			    baos.close();
			}
			else
			{
				byte[] postImageFileBytes = new byte[(int) postImageFile.length()];

			    FileInputStream fis = new FileInputStream(postImageFile);
			    fis.read(postImageFileBytes);
			    fis.close();

			    data = postImageFileBytes;
			}
			
			return data;
		} 
		catch (IOException ioe) 
		{
			Log.d("PIT", ioe.getMessage());
			
		} catch (OutOfMemoryError e)
		{
			DialogUtils.makeToast("Failed to post to facebook, not enough memory");
		}
		
		return null;
	}
	
	@Override
	protected void onPreExecute()
	{
		diag = new ProgressDialog(c);
		diag.setMessage("uploading to facebook");
		diag.setOnCancelListener(new PostImageTask.CancelListener(this));
		diag.show();
		
		// retry is reset before each run.
		retry = false;
	}
	
	/**
	 * After a cancel, onPostExecute does not run, so only the dialog is dismissed and no toast
	 * appears.
	 */
	@Override
	protected void onCancelled()
	{
		if (diag != null)
			diag.dismiss();
		diag = null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Log.i("postexec", "postexec");
		
		if (diag != null)
			diag.dismiss();
		diag = null;
		
		// The image references are dropped after the run so the bitmap can be collected.
		postBitmap = null;
		postImageFile = null;
		
		if (failed)
		{
			Toast.makeText(c, R.string.facebook_upload_fail, Toast.LENGTH_SHORT).show();
		}
		
		if (retry) {
		}
			
	}

    static class FinishedRunnable implements Runnable {

    	final PostImageTask task;

    	FinishedRunnable(PostImageTask t)
    	{
    		task = t;
    	}

    	@Override
    	public void run() {
    		Toast.makeText(task.c, task.c.getString(R.string.image_posted_to_facebook), Toast.LENGTH_SHORT).show();
    	}
    }

    static class CancelListener implements DialogInterface.OnCancelListener {
    	final PostImageTask task;

    	CancelListener(PostImageTask t)
    	{
    		task = t;
    	}

    	@Override
    	public void onCancel(DialogInterface dialog) {
    		// Cancelling the dialog requests cancel(true) on the task, which then ends through
    		// onCancelled.
    		task.cancel(true);
    	}
    }
}
