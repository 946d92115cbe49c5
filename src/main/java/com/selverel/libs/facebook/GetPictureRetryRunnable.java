/*
 * Re-runs FacebookHelper.getPicture with the stored activity, queued until new permissions arrive.
 */
package com.selverel.libs.facebook;

import android.app.Activity;

final class GetPictureRetryRunnable implements Runnable {
	final Activity activity;
	GetPictureRetryRunnable(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FacebookHelper.getPicture(activity);
	}
}
