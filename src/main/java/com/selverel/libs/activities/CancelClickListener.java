/*
 * Closes the owning model picker without setting a result when the bound view is clicked.
 */
package com.selverel.libs.activities;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ModelPickerActivity activity;
	
	CancelClickListener(ModelPickerActivity act) {
		activity = act;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
