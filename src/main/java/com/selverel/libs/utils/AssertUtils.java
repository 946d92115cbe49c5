/*
 * Throws AssertionError itself instead of using the assert keyword, so the check does not depend
 * on the JVM's -ea flag.
 */
package com.selverel.libs.utils;

/**
 * Assertions that stay on in release builds.
 */
public class AssertUtils {

	/**
	 * Throws an AssertionError with the message when the condition does not hold.
	 */
	public static void assertOn(boolean condition, String message) {
		if (!condition)
			throw new AssertionError(message);
	}
}
