package com.selverel.libs.facebook;

import android.app.Activity;

import com.facebook.widget.PickerFragment;

/**
 * Finishes the activity on the first selection change. Only the first selected user is passed
 * back, through the static field.
 */
class FriendPickerActivity$2 implements PickerFragment.OnSelectionChangedListener {
	
	final FriendPickerActivity activity;
	
	FriendPickerActivity$2(FriendPickerActivity act)
	{
		activity = act;
	}
	
	@Override
	public void onSelectionChanged(PickerFragment<?> fragment) {
		FriendPickerActivity.userSelected = activity.friendPickerFragment.getSelection().get(0);		
		activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
	}
};
