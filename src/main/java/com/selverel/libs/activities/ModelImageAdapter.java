/*
 * Wraps another adapter so each item view sits centred in a FrameLayout, and makes items wiggle
 * while the picker is in delete mode. Counts, items and ids pass straight to the wrapped adapter;
 * only getView adds the frame and the animation.
 */
package com.selverel.libs.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

class ModelImageAdapter extends BaseAdapter {
	private final static String TAG = "AssetImageAdapter";

	final ModelPickerActivity activity;

	BaseAdapter adapter;

	Context context;

	public ModelImageAdapter(ModelPickerActivity act, Context context,
			BaseAdapter adapter) {
		super();
		this.activity = act;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout layout;
		View view = null;

		// A recycled frame hands its first child back to the wrapped adapter for reuse.
		if (convertView != null) {
			layout = (FrameLayout) convertView;
			view = layout.getChildAt(0);

		} else {
			layout = new FrameLayout(context);
		}

		View child = adapter.getView(position, view, layout);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		// Requires the child to already carry layout params; its width and height are copied into
		// frame params so gravity can centre it.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				lp.width, lp.height);
		flp.gravity = Gravity.CENTER;
		child.setLayoutParams(flp);
		// only attach the view when the frame had no child to reuse
		if (view == null) {
			layout.addView(child);
		}

		if (activity.mDelete) {
			// Only positions at or past wiggleStart animate; with wiggleStart at 0, every item
			// does.
			if (activity.wiggleStart <= position) {
				Animation an = AnimationUtils.loadAnimation(context,
						R.anim.mf_widget_wiggle);
				child.startAnimation(an);
			}
		}

		return layout;
	}

	/**
	 * Used for views already on screen when delete mode changes, since getView only runs for newly
	 * bound items.
	 */
	public void updateWiggle(View v) {
		if (activity.mDelete) {
			Animation an = AnimationUtils.loadAnimation(context,
					R.anim.mf_widget_wiggle);
			v.startAnimation(an);
		} else {
			v.clearAnimation();
		}
	}
}
