/*
 * Creates the reader database at version 1 with a books table and a chapters table whose bookID
 * column refers to books by value, without a foreign key.
 */
package com.obnerel.reader.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 书架数据库：书籍表和章节表，章节按书籍id关联
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "reader.db";
	public static final String TABLE_BOOKS = "books";
	public static final String TABLE_CHAPTERS = "chapters";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is first created; column names here must match
		// the strings ProviderBooks reads and writes.
		db.execSQL("CREATE TABLE " + TABLE_BOOKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, filePath TEXT,"
				+ " rawFilePath TEXT, readPercent INTEGER, pic_url TEXT, chapterID INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_CHAPTERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bookID INTEGER, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
