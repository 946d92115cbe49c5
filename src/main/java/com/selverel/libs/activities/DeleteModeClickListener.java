/*
 * Toggles the picker's delete mode, then updates which of the delete and done buttons shows and
 * starts or stops the wiggle on visible private items.
 */
package com.selverel.libs.activities;

import android.view.View;
import android.widget.Button;

class DeleteModeClickListener implements View.OnClickListener {
	final ModelPickerActivity activity;
	
	DeleteModeClickListener(ModelPickerActivity act) {
		activity = act;
	}
	
	public void onClick(View vin) {
		Button bv = (Button) vin;
	
		if (activity.mDelete) {
			activity.mDelete = false;
		} else {
			activity.mDelete = true;
		}
		
		activity.updateDeleteBtns();
		
		activity.updateWiggles();
	}
}
