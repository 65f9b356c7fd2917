/*
 * Supplies suggestion words to a dropdown using the platform's one-line dropdown item layout, with
 * ArrayAdapter's built-in filtering.
 */
package com.obnerel.reader.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索提示词，AutoCompleteTextView 按输入的开头过滤
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

	public AutoCompleteAdapter(Context context, List<String> words) {
		super(context, android.R.layout.simple_dropdown_item_1line, words);
	}
}
