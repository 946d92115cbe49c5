/*
 * Supplies a list or grid with square image cells, one per asset path, each showing a drawable
 * that loads the named asset from the app's assets. The constructor rejects a null array or any
 * null element, so getView can index the array directly. removeNulls is a helper for compacting an
 * array that has gaps before it is passed in. getView reuses a recycled ImageView when given one
 * and otherwise builds one imageSize pixels square; either way it installs a new drawable.
 */
package com.selverel.libs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.selverel.libs.drawable.ReloadableBitmapDrawable;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.BitmapUtils.ReopenableStream;
import com.selverel.utils.DeviceInfo;

public class AssetImageAdapter extends BaseAdapter {

	String[] assetFiles = null;
	/**
	 * Cell side in pixels: twice the DeviceInfo.ppc() value, truncated to int. It is read on every
	 * getView call, so a change affects new cells' layout and every drawable's maxSize afterwards.
	 */
	public int imageSize = (int) (DeviceInfo.ppc() * 2.000);
	public ScaleType scaleType = ScaleType.CENTER_CROP;
	private Context context = null;

	private static final String TAG = "AssetImageAdapter";

	public AssetImageAdapter(Context context,
			String assetFiles[]) {
		this.context = context;
		if (assetFiles == null)
			throw (new NullPointerException("assetFiles suplied is null"));
		this.assetFiles = assetFiles;
		for (String a : this.assetFiles) {
			if (a == null)
				throw (new NullPointerException("element in assetFiles is null"));
		}
	}

	/**
	 * Works in two passes: count the non-null entries to size the result exactly, then copy them
	 * in their original order, so {"a", null, "b"} becomes {"a", "b"}. A null array throws at
	 * ids.length.
	 */
	public static String[] removeNulls(String ids[]) {
		String ids2[];
		int nonNull = 0;
		for (int i = 0; i < ids.length; i++)
			if (ids[i] != null)
				nonNull++;
		ids2 = new String[nonNull];
		for (int i = 0, to = 0; i < ids.length; i++)
			if (ids[i] != null) {
				ids2[to] = ids[i];
				to++;
			}
		return ids2;
	}

	@Override
	public int getCount() {
		return(assetFiles == null ? 0 : assetFiles.length);
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the asset path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup listView) {
		ImageView imageView;
		int w = imageSize;
		int h = imageSize;
		if (view == null) {
			imageView = new ImageView(listView.getContext());
			imageView.setLayoutParams(new AbsListView.LayoutParams(w, h));
			imageView.setScaleType(scaleType);
			imageView.setPadding(5, 5, 5, 5);
		} else {
			// A recycled view keeps the layout params, scale type and padding it was created with;
			// only its drawable is replaced below.
			imageView = (ImageView) view;
		}

		// Each call builds a new stream source and drawable, even for a reused view.
		ReopenableStream ros = BitmapUtils.createReopenable(assetFiles[position],
				context.getAssets());
		ReloadableBitmapDrawable a = new ReloadableBitmapDrawable(ros);
		a.maxSize = w;

		imageView.setImageDrawable(a);
		return imageView;
	}
}
