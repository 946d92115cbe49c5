package com.selverel.libs.facebook;

import android.content.DialogInterface;

/**
 * Cancels the task with interruption when the progress dialog is cancelled.
 */
class GetPhotosTask$1 implements DialogInterface.OnCancelListener {
	final GetPhotosTask task;

	GetPhotosTask$1(GetPhotosTask t)
	{
		task = t;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
