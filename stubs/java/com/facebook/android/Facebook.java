/*
 * Stand-in for the Facebook SDK's old com.facebook.android.Facebook class: sign-in is not
 * rebuilt (see com.facebook.LocalGraph); the app's code only names the DialogListener type (a
 * field that is never set), so nothing else is here.
 */
package com.facebook.android;

public class Facebook {
	/**
	 * The SDK's DialogListener declares onComplete, onFacebookError, onError and onCancel; this
	 * one declares none.
	 */
	public static interface DialogListener {
	}
}
