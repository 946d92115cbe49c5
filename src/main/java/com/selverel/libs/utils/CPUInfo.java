/*
 * Reads the deprecated Build.CPU_ABI field, hence the suppressed warning; it names only the
 * primary ABI.
 */
package com.selverel.libs.utils;

import android.os.Build;

/**
 * What processor the device has, as the name of its ABI (e.g. armeabi-v7a, x86).
 */
public class CPUInfo {

	@SuppressWarnings("deprecation")
	public static String getArchitecture() {
		return Build.CPU_ABI;
	}
}
