/*
 * Static helpers that open the reader screen, show an icon ad through IconAd and check login state
 * from stored preferences.
 */
package com.obnerel.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.reader.bean.Book;
import com.obnerel.reader.ui.ActReadBook;
import com.uisupport.Ad.IconAd;

/**
 * 界面跳转等辅助方法
 */
public class UiHelper {

	/**
	 * 打开阅读界面，显示书籍文件的内容
	 */
	public static void startReadLocalBook(Activity activity, Book book, String rawFilePath) {
		Intent intent = new Intent(activity, ActReadBook.class);
		intent.putExtra(ActReadBook.EXTRA_BOOK_NAME, book.name);
		// The reader opens book.filePath, and its screen title comes from book.name.
		intent.putExtra(ActReadBook.EXTRA_FILE_PATH, book.filePath);
		activity.startActivity(intent);
	}

	/**
	 * 显示百度图标广告
	 */
	public static void showBaiDuIconAD(Activity activity) {
		IconAd.show(activity);
	}

	/**
	 * 已保存 userId 即为已登录
	 */
	public static boolean isLogined(Context context) {
		// A fresh SPDataUtil is built on every call; a missing, empty or whitespace-only userId
		// counts as logged out.
		return !NullUtil.isNull(new SPDataUtil(context).getStringValue("userId"));
	}
}
