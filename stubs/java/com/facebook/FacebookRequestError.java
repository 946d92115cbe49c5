/*
 * Stand-in for the Facebook SDK 3 FacebookRequestError: the error of a Graph request answered
 * from the local folder (see LocalGraph), typed and worded as the Graph API words it.
 */
package com.facebook;

public final class FacebookRequestError {
	private final String errorType;
	private final String errorMessage;

	FacebookRequestError(String errorType, String errorMessage) {
		this.errorType = errorType;
		this.errorMessage = errorMessage;
	}

	/**
	 * The SDK also offers getErrorType and getErrorCode; here the type appears only in toString.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "{FacebookRequestError: errorType: " + errorType + ", errorMessage: " + errorMessage + "}";
	}
}
