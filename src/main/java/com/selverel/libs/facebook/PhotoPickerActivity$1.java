package com.selverel.libs.facebook;

import android.view.View;
import android.widget.AdapterView;

/**
 * The grid position indexes photos directly. Storing it comes before picChosen, which reads it.
 */
class PhotoPickerActivity$1 implements AdapterView.OnItemClickListener {

	final PhotoPickerActivity activity;

	PhotoPickerActivity$1(PhotoPickerActivity act)
	{
		activity  = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.selectedPosition = position;
		activity.picChosen();
	}
}
