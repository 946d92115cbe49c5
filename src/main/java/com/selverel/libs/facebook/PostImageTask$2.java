package com.selverel.libs.facebook;

import android.content.DialogInterface;

/**
 * Cancelling the upload dialog cancels the task with interruption.
 */
class PostImageTask$2 implements DialogInterface.OnCancelListener {
	final PostImageTask task;

	PostImageTask$2(PostImageTask t)
	{
		task = t;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
