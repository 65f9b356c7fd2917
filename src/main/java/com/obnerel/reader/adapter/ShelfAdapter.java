/*
 * Renders the shelf grid from a Book list: the entry flagged isAddBtn shows the scan label, and in
 * delete mode every other book shows its delete mark.
 */
package com.obnerel.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.reader.bean.Book;

import java.util.ArrayList;

/**
 * 书架的格子：每本书显示书名，扫描按钮显示"扫描本地书籍"，删除模式下书籍显示删除标记
 */
public class ShelfAdapter extends ArrayAdapter<Book> {

	private LayoutInflater mInflater;
	/** 是否为删除模式 */
	private boolean bDeleteMode;

	public ShelfAdapter(ArrayList<Book> bookList, Context context) {
		super(context, 0, bookList);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the flag; existing rows keep their old look until the adapter is told the data
	 * changed.
	 */
	public void setModel(boolean deleteMode) {
		bDeleteMode = deleteMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_shelf, parent, false);
		}
		Book book = getItem(position);
		TextView nameTV = convertView.findViewById(R.id.shelf_book_name);
		nameTV.setText(book.isAddBtn ? "+ 扫描本地书籍" : book.name);
		View deleteMark = convertView.findViewById(R.id.shelf_book_delete);
		// Both text and visibility are set on every call because recycled views carry the previous
		// item's state.
		deleteMark.setVisibility(bDeleteMode && !book.isAddBtn ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
