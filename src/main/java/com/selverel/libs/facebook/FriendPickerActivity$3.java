package com.selverel.libs.facebook;

import android.app.Activity;
import android.view.View;

/**
 * Tapping the "me" row returns the current user, or cancels if the "me" request has not completed
 * yet.
 */
class FriendPickerActivity$3 implements View.OnClickListener {
	
	final FriendPickerActivity activity;
	
	FriendPickerActivity$3(FriendPickerActivity act)
	{
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		FriendPickerActivity.userSelected = activity.meUser;
		if (FriendPickerActivity.userSelected == null)
			activity.setResult(Activity.RESULT_CANCELED);
		else
			activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
};
