/*
 * Leaves delete mode by clicking the delete button, whose listener toggles the mode flag off.
 */
package com.selverel.libs.activities;

import android.view.View;

class DeleteDoneClickListener implements View.OnClickListener {
	final ModelPickerActivity activity;
	
	DeleteDoneClickListener(ModelPickerActivity act) {
		activity = act;
	}
	
	public void onClick(View v) {
		activity.deleteBtn.performClick();
	}
}
