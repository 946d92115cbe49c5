package com.selverel.libs.facebook;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import greendroid.widget.AsyncImageView;

import java.lang.ref.WeakReference;

/**
 * Grid adapter over activity.photos. It is attached only after photos is non-empty.
 */
public class PhotoPickerActivity$ImageAdapter extends BaseAdapter {
	private Context context;

	final PhotoPickerActivity activity;

	public PhotoPickerActivity$ImageAdapter(PhotoPickerActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}


	@Override
	public int getCount() {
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
			// Cells are 130 by 130 pixels with 5 pixels of padding.
			imageView.setLayoutParams(new AbsListView.LayoutParams(130, 130));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(5, 5, 5, 5);

		} else {
			imageView = (AsyncImageView) convertView;
		}

		Log.d("FB_PhotoPickerActivity", "position = " + position);
		PhotoPickerActivity$Photo photo = activity.photos[position];
		Log.d("FB_PhotoPickerActivity", "photo = " + photo);
		// Paused while the default bitmap and URL are swapped on a possibly recycled view, then
		// resumed to load the thumbnail.
		imageView.setPaused(true);
		imageView.setDefaultImageBitmap(activity.def);
		imageView.setUrl(photo.thumb);
		imageView.setPaused(false);
		// Added on every call, including for recycled views, so the list grows as the grid
		// scrolls. onDestroy walks it.
		activity.imageviews.add(new WeakReference<AsyncImageView>(imageView));

		return imageView;
	}
}
