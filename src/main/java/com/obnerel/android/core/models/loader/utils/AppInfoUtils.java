/*
 * Returns the running device's API level from Build.VERSION.SDK_INT.
 */
package com.obnerel.android.core.models.loader.utils;

import android.os.Build;

/**
 * 应用与系统信息
 */
public class AppInfoUtils {

	/**
	 * 系统的SDK版本
	 */
	public static int getSystemVersion() {
		return Build.VERSION.SDK_INT;
	}
}
