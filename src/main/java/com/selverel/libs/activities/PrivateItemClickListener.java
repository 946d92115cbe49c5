/*
 * Passes a private-grid tap to the picker, which returns that model or, in delete mode, asks to
 * delete it.
 */
package com.selverel.libs.activities;

import android.view.View;
import android.widget.AdapterView;

class PrivateItemClickListener implements AdapterView.OnItemClickListener {
	final ModelPickerActivity activity;
	
	PrivateItemClickListener(ModelPickerActivity act) {
		activity = act;
	}
	
	public void onItemClick(AdapterView<?> av, View vin, int pos, long l) {
		activity.selected(false, pos);
	}
}
