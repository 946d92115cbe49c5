package com.selverel.libs.facebook;

import android.widget.Toast;

/**
 * Success toast, posted to the UI thread from doInBackground.
 */
class PostImageTask$1 implements Runnable {

	final PostImageTask task;

	PostImageTask$1(PostImageTask t)
	{
		task = t;
	}

	@Override
	public void run() {
		Toast.makeText(task.c, task.c.getString(R.string.image_posted_to_facebook), Toast.LENGTH_SHORT).show();
	}
}
