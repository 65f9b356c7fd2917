/*
 * Deletes chapter rows by bookID through its own DBHelper; an id with no chapters deletes nothing.
 */
package com.obnerel.reader.sqlite;

import android.content.Context;

/**
 * 章节表的读写
 */
public class ProviderChapters {

	private DBHelper mDBHelper;

	public ProviderChapters(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/**
	 * 删除一本书的所有章节
	 */
	public void deleteBookChapters(String bookID) {
		mDBHelper.getWritableDatabase().delete(DBHelper.TABLE_CHAPTERS, "bookID = ?", new String[] { bookID });
	}
}
