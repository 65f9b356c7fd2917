/*
 * Formats byte counts as progress text with one decimal, in kilobytes or megabytes.
 */
package com.obnerel.android.core.models.loader.utils;

import java.util.Locale;

/**
 * 下载文件相关的辅助类
 */
public class FileUtil {

	/**
	 * 已下载大小/总大小，如 "1.5M/3.0M"
	 */
	public static String setCurrentSizeStyle(long currentSize, long totalSize) {
		return sizeStyle(currentSize) + "/" + sizeStyle(totalSize);
	}

	private static String sizeStyle(long size) {
		// Sizes under 1048576 bytes use K, e.g. 512000 gives 500.0K; larger ones use M, e.g.
		// 1572864 gives 1.5M; Locale.US keeps the decimal point a dot.
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fK", size / 1024.0);
		}
		return String.format(Locale.US, "%.1fM", size / (1024.0 * 1024));
	}
}
