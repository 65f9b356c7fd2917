/*
 * Lists the file paths that MyApplication holds and, on a tap, stores the chosen file as a new
 * book and closes.
 */
package com.obnerel.reader.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnerel.reader.MyApplication;
import com.obnerel.reader.bean.Book;
import com.obnerel.reader.sqlite.ProviderBooks;

import java.io.File;
import java.util.ArrayList;

/**
 * 扫描到的本地文本文档列表，点击一项加入书架
 */
public class ActQueryList extends ListActivity {

	private ArrayList<String> mFilepthList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFilepthList = ((MyApplication) getApplicationContext()).getFilepthList();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mFilepthList));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String filePath = mFilepthList.get(position);
		Book book = new Book();
		book.name = new File(filePath).getName().replaceAll("\\.txt$", "");
		book.filePath = filePath;
		book.rawFilePath = "";
		book.pic_url = "";
		// New books get chapterID -1, and empty strings rather than null for rawFilePath and
		// pic_url.
		book.chapterID = -1;
		new ProviderBooks(getApplicationContext()).insertBookToDB(book);
		// 回到书架，书架在 onResume 中重新读取数据库
		finish();
	}
}
