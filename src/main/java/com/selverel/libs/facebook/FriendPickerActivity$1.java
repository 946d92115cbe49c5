package com.selverel.libs.facebook;

import com.facebook.FacebookException;
import com.facebook.widget.PickerFragment;

/**
 * Forwards picker errors to the activity's dialog. The fragment argument is ignored.
 */
class FriendPickerActivity$1 implements PickerFragment.OnErrorListener {
	
	final FriendPickerActivity activity;
	
	FriendPickerActivity$1(FriendPickerActivity act)
	{
		activity = act;
	}
	
	@Override
	public void onError(PickerFragment<?> fragment, FacebookException error) {
		activity.onError(error);
	}
}
