/*
 * Stand-in for the Facebook SDK 3 FacebookException (see LocalGraph for what the stand-in does).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * The SDK also has constructors with no arguments or with a cause; this stub takes only a
	 * message.
	 */
	public FacebookException(String message) {
		super(message);
	}
}
