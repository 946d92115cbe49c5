/*
 * Stand-in for the Facebook SDK 3 SessionState: sign-in is not rebuilt (see LocalGraph), so
 * only the states the app's code names are here.
 */
package com.facebook;

public enum SessionState {
	OPENED,
	OPENED_TOKEN_UPDATED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	/**
	 * In the SDK, CLOSED_LOGIN_FAILED also counts as closed.
	 */
	public boolean isClosed() {
		return this == CLOSED;
	}
}
