/*
 * A long press on a private model asks to delete it whether or not delete mode is on; returning
 * true marks the press as consumed.
 */
package com.selverel.libs.activities;

import android.view.View;
import android.widget.AdapterView;

class PrivateItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ModelPickerActivity activity;
	
	PrivateItemLongClickListener(ModelPickerActivity act) {
		activity = act;
	}

	public boolean onItemLongClick(AdapterView<?> av, View vin, int pos,
			long id) {
		activity.askDelete(pos);
		return true;
	}	
}
