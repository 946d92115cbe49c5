/*
 * Stand-in for the Facebook SDK 3 Session: sign-in is not rebuilt. Opening a session opens it at
 * once for a local user, without a login screen (state OPENED, callbacks called before
 * openActiveSession returns), and every permission asked for is granted (state
 * OPENED_TOKEN_UPDATED). Graph requests made with the session are answered from a local folder,
 * see LocalGraph.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's Session also has close and closeAndClearTokenInformation; this stub has no way to
 * close a session, so CLOSED is never reached.
 */
public class Session {
	private static Session activeSession;

	final Context context;
	private SessionState state;
	private final List<String> permissions = new ArrayList<String>();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public interface StatusCallback {
		public void call(Session session, SessionState state, Exception exception);
	}

	/**
	 * What a login or a permission request asks for. No login screen is shown, so the activity
	 * is not kept.
	 */
	public static class AuthorizationRequest {
		StatusCallback callback;
		List<String> permissions = Collections.emptyList();
	}

	public static final class OpenRequest extends AuthorizationRequest {
		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		public final OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}
	}

	public static final class NewPermissionsRequest extends AuthorizationRequest {
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public final NewPermissionsRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	/**
	 * The SDK's Session has a public constructor taking a Context; here sessions come only from
	 * openActiveSession.
	 */
	private Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public static final Session getActiveSession() {
		return activeSession;
	}

	public static final void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return openActiveSession(activity, allowLoginUI, new OpenRequest(activity).setCallback(callback));
	}

	/**
	 * The local user counts as already signed in, so the session opens whatever allowLoginUI says.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, OpenRequest openRequest) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.addCallback(openRequest.callback);
		session.grant(openRequest.permissions);
		session.setState(SessionState.OPENED);
		return session;
	}

	public final boolean isOpened() {
		return state != null && state.isOpened();
	}

	public final boolean isClosed() {
		return state != null && state.isClosed();
	}

	public final List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<String>(permissions));
	}

	public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
		requestNewPermissions(newPermissionsRequest);
	}

	public final void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		requestNewPermissions(newPermissionsRequest);
	}

	/**
	 * No login activity is ever started, so no result belongs to the session.
	 */
	public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void requestNewPermissions(NewPermissionsRequest request) {
		if (!isOpened()) {
			throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not currently open.");
		}
		addCallback(request.callback);
		grant(request.permissions);
		// In the SDK, new permissions arrive through onActivityResult after a dialog; here they
		// are granted at once, and OPENED_TOKEN_UPDATED reaches the callbacks before the call
		// returns.
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	private void grant(List<String> asked) {
		for (String permission : asked) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
	}

	private void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, newState, null);
		}
	}
}
