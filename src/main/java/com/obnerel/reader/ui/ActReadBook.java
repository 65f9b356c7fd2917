/*
 * Shows a book whose name and file path arrive as Intent extras, reading the whole file as UTF-8
 * into one TextView.
 */
package com.obnerel.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.commonsurport.util.UIUtil;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 阅读本地书籍：显示文件的全文
 */
public class ActReadBook extends Activity {

	/**
	 * Extra keys that UiHelper.startReadLocalBook fills in.
	 */
	public static final String EXTRA_BOOK_NAME = "book_name";
	public static final String EXTRA_FILE_PATH = "file_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_read_book);
		setTitle(getIntent().getStringExtra(EXTRA_BOOK_NAME));
		TextView textView = findViewById(R.id.read_text);
		try {
			textView.setText(FileUtils.readFileToString(new File(getIntent().getStringExtra(EXTRA_FILE_PATH)), "UTF-8"));
		} catch (IOException e) {
			// On a read failure the text view stays empty and UIUtil.showToast gets the message.
			UIUtil.showToast(getApplicationContext(), "无法打开文件");
		}
	}
}
