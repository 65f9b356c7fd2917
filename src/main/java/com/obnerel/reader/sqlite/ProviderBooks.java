/*
 * Reads, inserts and deletes rows of the books table, mapping columns to Book fields by name; each
 * instance opens its own DBHelper.
 */
package com.obnerel.reader.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obnerel.reader.bean.Book;

import java.util.ArrayList;

/**
 * 书籍表的读写
 */
public class ProviderBooks {

	private DBHelper mDBHelper;

	public ProviderBooks(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/**
	 * 按加入顺序返回所有书籍
	 */
	public ArrayList<Book> queryBookList() {
		ArrayList<Book> books = new ArrayList<Book>();
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// Ordering by the autoincrement id returns books in the order they were inserted.
		Cursor cursor = db.query(DBHelper.TABLE_BOOKS, null, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			Book book = new Book();
			// getColumnIndexOrThrow throws IllegalArgumentException if the schema lacks a column
			// name used here.
			book.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
			book.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			book.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
			book.rawFilePath = cursor.getString(cursor.getColumnIndexOrThrow("rawFilePath"));
			book.readPercent = cursor.getInt(cursor.getColumnIndexOrThrow("readPercent"));
			book.pic_url = cursor.getString(cursor.getColumnIndexOrThrow("pic_url"));
			book.chapterID = cursor.getInt(cursor.getColumnIndexOrThrow("chapterID"));
			books.add(book);
		}
		cursor.close();
		return books;
	}

	/**
	 * 保存书籍，id 由数据库生成
	 */
	public void insertBookToDB(Book book) {
		// The id is left out so SQLite assigns it; the passed Book's id field is not updated and
		// the insert result is ignored.
		ContentValues values = new ContentValues();
		values.put("name", book.name);
		values.put("filePath", book.filePath);
		values.put("rawFilePath", book.rawFilePath);
		values.put("readPercent", book.readPercent);
		values.put("pic_url", book.pic_url);
		values.put("chapterID", book.chapterID);
		mDBHelper.getWritableDatabase().insert(DBHelper.TABLE_BOOKS, null, values);
	}

	public void deleteBook(String id) {
		// Removes only the books row; chapters with this bookID remain until
		// ProviderChapters.deleteBookChapters is called.
		mDBHelper.getWritableDatabase().delete(DBHelper.TABLE_BOOKS, "id = ?", new String[] { id });
	}
}
