/*
 * Passes a public-grid tap to the picker, which returns that model unless delete mode is on, when
 * it ignores it.
 */
package com.selverel.libs.activities;

import android.view.View;
import android.widget.AdapterView;

class PublicItemClickListener implements AdapterView.OnItemClickListener {
	final ModelPickerActivity activity;
	
	PublicItemClickListener(ModelPickerActivity act) {
		activity = act;
	}
	
	public void onItemClick(AdapterView<?> av, View vin, int pos, long l) {
		activity.selected(true, pos);
	}
}
