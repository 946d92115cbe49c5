/*
 * Stand-in for the Facebook SDK 3 FriendPickerFragment (see com.facebook.LocalGraph for the
 * stand-in): lists "<user>/friends" from the local folder ("me/friends" when the UserId argument
 * is null) by name; single or multi select as the MultiSelect argument says (default multi).
 */
package com.facebook.widget;

import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class FriendPickerFragment extends PickerFragment<GraphUser> {
	public static final String USER_ID_BUNDLE_KEY = "com.facebook.widget.FriendPickerFragment.UserId";
	public static final String MULTI_SELECT_BUNDLE_KEY = "com.facebook.widget.FriendPickerFragment.MultiSelect";

	public FriendPickerFragment() {
		this(null);
	}

	public FriendPickerFragment(Bundle args) {
		super(GraphUser.class, args);
	}

	public List<GraphUser> getSelection() {
		return new ArrayList<GraphUser>(selection);
	}

	@Override
	Request getRequestForLoadData(Session session) {
		String userId = getArguments() != null ? getArguments().getString(USER_ID_BUNDLE_KEY) : null;
		// The SDK's request also asks for fields such as the picture; this one just reads the
		// whole JSON file.
		return new Request(session, (userId != null ? userId : "me") + "/friends");
	}

	@Override
	boolean isMultiSelect() {
		return getArguments() == null || getArguments().getBoolean(MULTI_SELECT_BUNDLE_KEY, true);
	}

	@Override
	String getText(GraphUser user) {
		return user.getName() != null ? user.getName() : user.getId();
	}
}
