/*
 * Dialog listener that logs the button index it receives and deletes the private model at the
 * position captured when the dialog was opened.
 */
package com.selverel.libs.activities;

import android.content.DialogInterface;
import android.util.Log;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ModelPickerActivity activity;
	final int pos;
	
	DeleteConfirmListener(ModelPickerActivity act, int pos) {
		activity = act;
		this.pos = pos;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Log.d(ModelPickerActivity.TAG, "which = " + which);
		activity.deleteItem(pos);
	}
}
