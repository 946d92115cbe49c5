/*
 * Shows a grid of a Facebook user's profile-album photos and returns the tapped one as a local
 * file. The user id arrives as the intent's data string, and onCreate starts GetPhotosTask with
 * this activity as listener. gotPhotos fills the grid, or finishes with RESULT_CANCELED when
 * nothing was found. A tap records the position, and picChosen hands the full-size URL to
 * GalleryUtils, whose OnFileObtained callback sets RESULT_OK with the file's URI. Cells load
 * thumbnails asynchronously over a shared placeholder bitmap, and onDestroy recycles that bitmap
 * and every cell still reachable through weak references.
 */
package com.selverel.libs.facebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;

import com.selverel.utils.DialogUtils;
import com.selverel.utils.Flurry;
import com.selverel.utils.GalleryUtils;

import greendroid.util.GDUtils;
import greendroid.widget.AsyncImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import java.io.Serializable;

public class PhotoPickerActivity extends Flurry.Activity implements GetPhotosTask.StatusListener, GalleryUtils.OnFileObtainedListener
{
	private static final String TAG = "FB_" + PhotoPickerActivity.class.getSimpleName();

	/**
	 * Placeholder shown in each cell until its thumbnail loads; decoded in gotPhotos and recycled
	 * in onDestroy.
	 */
	Bitmap def;
	PhotoPickerActivity.Photo[] photos;
	int selectedPosition;

	/**
	 * Weak references let cells be collected, while onDestroy can still recycle those that remain;
	 * getView adds one per call, so a reused cell can be listed more than once.
	 */
	ArrayList<WeakReference<AsyncImageView>> imageviews;
	
	/**
	 * Decodes a resource as ARGB_8888, subsampled by scale. On OutOfMemoryError it recurses with
	 * double the sample size, for example 1, 2, 4, and each step cuts the pixel count to a
	 * quarter; System.gc runs before every attempt.
	 */
	public static Bitmap getImageFromRes(Context context, int resId, int scale) {
		Log.d(TAG, "getImageFromRes scale = " + scale);

		Bitmap bm;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		if (scale != 1) {
			o.inSampleSize = scale;
		}
		System.gc();
		try {
			bm = BitmapFactory.decodeResource(context.getResources(), resId, o);
		} catch (OutOfMemoryError e) {
			bm = getImageFromRes(context, resId, scale * 2);
		}
		
		return bm;
	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Without a data URI there is no user id to load, so the activity closes at once.
		if (this.getIntent() == null || this.getIntent().getData() == null) {
			finish();
			return;
			
		}
		
		// requestFeature has to run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mf_fb_activity_photo_picker);
	
		String userId = getIntent().getDataString();
		
		// This activity is both the context for the task's progress dialog and its listener.
		new GetPhotosTask(this, userId, this).execute((Void [])null);
	}
	
	public void picChosen()
	{
		// selectedPosition was set by the click listener just before; the full-size source URL is
		// passed on, not the thumbnail.
		Uri uri = Uri.parse(photos[selectedPosition].fullImage);
		Intent data = new Intent();
		data.setData(uri);
		GalleryUtils gu = new GalleryUtils(this, this);
		// GalleryUtils is called as if a gallery pick had returned REQUEST_GALLERY with RESULT_OK
		// and the URL in the intent, and it later reports through OnFileObtained.
		gu.start(gu.REQUEST_GALLERY, RESULT_OK, data, this);
	}
	
	@Override
	public void OnFileObtained(String file) {
		// called from GalleryUtils with the downloaded file, or null on failure
		// return the picked photo file
		if (file == null)
			DialogUtils.makeToast("Could not download picture try again");
		else {
			// The file path goes back to the caller as the result intent's data URI.
			Intent data = new Intent();
			data.setData(Uri.parse(file));
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	// go through views and recyle them
	@Override
	protected void onDestroy() 
	{
		// Flushes the GreenDroid image cache for this context before the bitmaps are recycled.
		GDUtils.getImageCache(this).flush();
		
		if (def != null)
			def.recycle();
		
		def = null;
		
		if (imageviews != null) {
			for (WeakReference<AsyncImageView> weak : imageviews) {
				AsyncImageView iv = weak.get();
				if (iv != null) {
					iv.recycleBitmap();
				}
			}
			
			imageviews.clear();
			imageviews = null;
		}
		
		super.onDestroy();
	}
	
	@Override 
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	// called from GetPhotosTask class
	@Override
	public void gotPhotos(GetPhotosTask task) {
		photos = task.photos;

        // Both a null result from the task and an empty array end the activity with a toast.
        if (photos == null || photos.length <= 0) {
			setResult(RESULT_CANCELED);
			DialogUtils.makeToast(getString(R.string.no_profile_pics));
			finish();
			return;
		}
		
		Log.d(TAG, "photos.length = " + photos.length);
		// The placeholder, the view list and the adapter are built only once photos exist, so the
		// adapter never starts with a null array.
		def = getImageFromRes(this, R.drawable.defaultloading, 1);
		imageviews = new ArrayList<WeakReference<AsyncImageView>>();
		GridView gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(new PhotoPickerActivity.ImageAdapter(this, this));
		gridview.setOnItemClickListener(new PhotoPickerActivity.PhotoClickListener(this));
	}
	
	@Override
	public void canceled(GetPhotosTask task) {
		setResult(RESULT_CANCELED);
		finish();
	}

    static class PhotoClickListener implements AdapterView.OnItemClickListener {

    	final PhotoPickerActivity activity;

    	PhotoClickListener(PhotoPickerActivity act)
    	{
    		activity  = act;
    	}

    	@Override
    	public void onItemClick(AdapterView parent, View v, int position, long id) {
    		// The position indexes photos directly, matching getItem and getItemId, which both
    		// return the position.
    		activity.selectedPosition = position;
    		activity.picChosen();
    	}
    }

    public static class ImageAdapter extends BaseAdapter {
    	private Context context;

    	final PhotoPickerActivity activity;

    	public ImageAdapter(PhotoPickerActivity activity, Context context) {
    		super();
    		this.activity = activity;
    		this.context = context;
    	}


    	@Override
    	public int getCount() {
    		// The count comes straight from photos, which gotPhotos sets before creating this
    		// adapter.
    		return activity.photos.length;
    	}

    	@Override
    	public Object getItem(int position) {
    		return position;
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}

    	// create a new ImageView for each item referenced by the Adapter
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		AsyncImageView imageView = null;

    		if (convertView == null) {
    			// if it's not recycled, initialize some attributes
    			imageView = new AsyncImageView(context);
    			// Cells are a fixed 130 by 130 pixels, cropped to fill, with 5 pixels of padding.
    			imageView.setLayoutParams(new AbsListView.LayoutParams(130, 130));
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    			imageView.setPadding(5, 5, 5, 5);

    		} else {
    			imageView = (AsyncImageView) convertView;
    		}

    		Log.d(TAG, "position = " + position);
    		PhotoPickerActivity.Photo photo = activity.photos[position];
    		Log.d(TAG, "photo = " + photo);
    		imageView.setPaused(true);
    		imageView.setDefaultImageBitmap(activity.def);
    		imageView.setUrl(photo.thumb);
    		imageView.setPaused(false);
    		activity.imageviews.add(new WeakReference<AsyncImageView>(imageView));

    		return imageView;
    	}
    }

    /**
     * Serializable pair of URLs: thumb feeds the grid and fullImage is what gets downloaded when
     * picked.
     */
    public static class Photo implements Serializable {
    	private static final long serialVersionUID = -186037446430984878L;
    	public String thumb;
    	public String fullImage;
    }
}
