/*
 * Fetches the photos in a user's Facebook profile-pictures album in the background and hands them
 * to a listener. doInBackground makes two blocking Graph requests: first userId/albums, to find
 * the album whose type is "profile", then that album's /photos. Each entry is parsed into a Photo
 * with its source and picture URLs. onPreExecute shows a cancelable progress dialog; cancelling it
 * cancels the task, which clears photos and calls listener.canceled, while a normal end calls
 * listener.gotPhotos. The listener reads the public photos field, which stays null when any step
 * yields nothing.
 */
package com.selverel.libs.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;

public class GetPhotosTask extends AsyncTask<Void, Void, Void>
{
	private static final String TAG = "GetPhotosTask";
	
	public Activity activity;
	public String userId = null;
	public PhotoPickerActivity.Photo[] photos = null;
	
	public GetPhotosTask.StatusListener listener = null;
	
	Dialog dialog = null;
	
	public GetPhotosTask(Activity act, String uid, GetPhotosTask.StatusListener listener)
	{
		activity = act;
		userId = uid;
		this.listener = listener;
	}
	
	/**
	 * Returns the id of the first entry whose type equals "profile", ignoring case. Entries
	 * lacking name or type are skipped; a profile entry lacking id returns null and ends the
	 * search.
	 */
	public String getProfileAlbum(GraphObjectList<GraphObject> result)
    {
    	
    	for (int i = 0; i < result.size() ; i++)
    	{
    		JSONObject jobj = result.get(i).getInnerJSONObject();
    		String name = null;
			String id = null;
			String type = null;
			
			try {
				name = jobj.getString("name");
				type = jobj.getString("type");
				id = jobj.getString("id");
			} catch (JSONException e) {
				id = null;
			}
			
			if (name != null && type != null) {
				if (type.equalsIgnoreCase("profile")) {
					return id;
				}
			}
    	}
    	
    	return null;
    }
	
	/**
	 * Same search as the list overload, over the raw response's "data" array. A null result or a
	 * missing data array gives null, and an element that is not an object is skipped.
	 */
	public String getProfileAlbum(JSONObject result)
    {
		if (result == null) 
		{
			return null;
		}
		
    	JSONArray data = null;
		
		try {
			data = result.getJSONArray("data");
		} catch (JSONException e) {
		}
		
		if (data == null) {
			return null;
		}
		
		for (int i = 0; i < data.length(); i++) {
			JSONObject jobj = null;
			try {
				jobj = data.getJSONObject(i);
			} catch (JSONException e) {
				continue;
			}
			
			String name = null;
			String id = null;
			String type = null;
			
			try {
				name = jobj.getString("name");
				type = jobj.getString("type");
				id = jobj.getString("id");
			} catch (JSONException e) {
				id = null;
			}
			
			if (name != null && type != null) {
				if (type.equalsIgnoreCase("profile")) {
					return id;
				}
			}
		}
		
		return null;
    }
	
    public PhotoPickerActivity.Photo[] getPhotos(GraphObjectList<GraphObject> result) {
    	
    	// The array is sized to the whole list while entries lacking source or picture are
    	// skipped, so after any skip the trailing slots stay null.
    	PhotoPickerActivity.Photo[] p = new PhotoPickerActivity.Photo[result.size()];
    	int pcount = 0;
    	
    	for (int i = 0; i < result.size(); i++)
    	{
    		JSONObject jobj = result.get(i).getInnerJSONObject();
    		
			PhotoPickerActivity.Photo photo = new PhotoPickerActivity.Photo();
			
			try {
				photo.fullImage = jobj.getString("source");
				photo.thumb = jobj.getString("picture");
			} catch (JSONException e) {
				continue;
			}
			
			p[pcount] = photo;
			pcount++;
    	}
    	
    	return p;
    }
    
    public PhotoPickerActivity.Photo[] getPhotos(JSONObject result) {
		if (result == null) 
		{
			return null;
		}
    	
		JSONArray data = null;
		
		try {
			data = result.getJSONArray("data");
		} catch (JSONException e) {
		}
		
		if (data == null) {
			return null;
		}

		// Sized to data's length; for example, 5 entries where one lacks picture give 4 filled
		// slots and leave p[4] null.
		PhotoPickerActivity.Photo[] p = new PhotoPickerActivity.Photo[data.length()];
		int pcount = 0;
		
		for (int i = 0; i < data.length(); i++) {
			JSONObject jobj = null;
			try {
				jobj = data.getJSONObject(i);
			} catch (JSONException e) {
				continue;
			}
			
			PhotoPickerActivity.Photo photo = new PhotoPickerActivity.Photo();
			
			try {
				photo.fullImage = jobj.getString("source");
				photo.thumb = jobj.getString("picture");
			} catch (JSONException e) {
				continue;
			}
			
			p[pcount] = photo;
			pcount++;
		}
		
		// no usable photo found
		if (pcount == 0) return null;
		
		return p;
    }
	
    @Override
	protected Void doInBackground(Void... params) {
		Log.d(TAG, "user id = " + userId);
		
		// The Graph path is the user id followed by /albums, sent with the session that is active
		// when the task runs.
		Request profileAlbums = new Request(Session.getActiveSession(), userId + "/albums");
 
        // Every break leaves the labeled block with photos still null; isCancelled is checked
        // after each blocking request, so a cancel during one stops before the next.
        cancelled: if (!isCancelled()) 
        {
            Response response = profileAlbums.executeAndWait();
            if (isCancelled()) break cancelled;
            GraphObject albumsResult = response.getGraphObject();
            
            if (albumsResult == null) 
            	break cancelled;
            
            JSONObject albumsJson = albumsResult.getInnerJSONObject();
            
            if (albumsJson == null)
            	break cancelled;
            
            String profileAlbumId = getProfileAlbum(albumsJson);
            if (isCancelled() || profileAlbumId == null) 
            	break cancelled;
            
            // The second request lists the photos of the profile album that was found.
            Request albumPhotos = new Request(Session.getActiveSession(), profileAlbumId + "/photos");
            
            response = albumPhotos.executeAndWait();
            if (isCancelled()) break cancelled;
            GraphObject result = response.getGraphObject();
            if (result == null) 
            	break cancelled;
            
            JSONObject jobj = result.getInnerJSONObject();
            photos = getPhotos(jobj);
        }
        
        return null;
	}
    	
    @Override
    protected void onPreExecute()
    {
    	// setCancelable(true) lets the back key cancel the dialog, which cancels the task through
    	// CancelListener.
    	dialog = new ProgressDialog(activity);
    	dialog.setCancelable(true);
    	dialog.setOnCancelListener(new GetPhotosTask.CancelListener(this));
    	dialog.show();
    }
    
	@Override
	protected void onPostExecute(Void res) {
        dismissDialog();
        listener.gotPhotos(this);
	};

	/**
	 * Runs instead of onPostExecute after a cancel; photos is cleared so the listener gets no
	 * result.
	 */
	@Override
	protected void onCancelled(Void notUsed)
	{
		photos = null;
        dismissDialog();
        listener.canceled(this);
	}
	
	/**
	 * Nulling dialog makes a second call do nothing, so both end paths can call this.
	 */
	public void dismissDialog()
	{
		if (dialog != null) {
        	dialog.dismiss();
        	dialog = null;
        }
	}

    static class CancelListener implements DialogInterface.OnCancelListener {
    	final GetPhotosTask task;

    	CancelListener(GetPhotosTask t)
    	{
    		task = t;
    	}

    	@Override
    	public void onCancel(DialogInterface dialog) {
    		task.cancel(true);
    	}
    }

    /**
     * Both methods receive the task itself, so the implementer reads photos from it.
     */
    public interface StatusListener {
    	public void gotPhotos(GetPhotosTask which);
    	public void canceled(GetPhotosTask which);
    }
}
