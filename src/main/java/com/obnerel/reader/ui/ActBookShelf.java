/*
 * Shows the local bookshelf as a grid. Each resume reloads the stored books and appends a final
 * pseudo-book flagged isAddBtn, which starts an SD-card scan when tapped. A long press turns on
 * delete mode: tapping a book then removes it from the database, the grid and its chapters, and
 * the back key leaves delete mode before it offers to quit. Outside delete mode a tap opens the
 * book for reading. mBookList is shared with ShelfAdapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.obnerel.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.obnerel.commonsurport.componet.update.UpdateBean;
import com.obnerel.commonsurport.util.UIUtil;
import com.obnerel.reader.MyApplication;
import com.obnerel.reader.adapter.ShelfAdapter;
import com.obnerel.reader.bean.Book;
import com.obnerel.reader.sqlite.ProviderBooks;
import com.obnerel.reader.sqlite.ProviderChapters;
import com.obnerel.reader.task.ScanSDFileTask;
import com.obnerel.reader.util.UiHelper;
import com.uisupport.actvity.recommend.ActRecommend;

import java.util.ArrayList;

/**
 * 浏览本地书籍
 * 
 */
public class ActBookShelf extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	@SuppressWarnings("unused")
	private static final String TAG = "ActBookShelf";
	private ShelfAdapter mShelfAdapter;
	private GridView shelfGridView;
	public boolean bDeleteSD;
	public String mFilePath;
	public String bookName;
	private ProviderBooks mProviderBooks;
	private ProviderChapters mProviderChapters;
	public TextView nameTV;
	public TextView pathTV;
	public int mPos;
	/**
	 * Given to ShelfAdapter in onCreate; it is cleared and refilled in place, never reassigned, so
	 * the adapter always sees the current items.
	 */
	public ArrayList<Book> mBookList = new ArrayList<>();
	/**
	 * Each change is copied into the adapter through setModel and followed by a refresh, so item
	 * views can reflect the mode.
	 */
	private boolean bDeleteMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bookshelf);
		mProviderChapters = new ProviderChapters(this.getApplicationContext());
		mProviderBooks = new ProviderBooks(this.getApplicationContext());

		initHead();

		shelfGridView = findViewById(R.id.bookShelf);
		this.registerForContextMenu(shelfGridView);

		mShelfAdapter = new ShelfAdapter(mBookList, this);
		mShelfAdapter.setModel(bDeleteMode);
		shelfGridView.setAdapter(mShelfAdapter);
		shelfGridView.setOnItemClickListener(this);
		shelfGridView.setOnItemLongClickListener(this);
		UiHelper.showBaiDuIconAD(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJRAnalysis.addActEnd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YJRAnalysis.addActBegin();
		// Clearing before the reload stops books, and the add button, from being duplicated on
		// each return to this screen.
		mBookList.clear();
		ArrayList<Book> dbBookList = mProviderBooks.queryBookList();
		mBookList.addAll(dbBookList);
		// Appended after the database books, so the scan button is always the last grid cell.
		addScanImgBook();
		mShelfAdapter.notifyDataSetChanged();

	}

	/**
	 * 把 raw 目录下的主书籍加载到数据库和书架
	 */
	private void addMainBook() {
		Book bookMain = new Book();
		bookMain.id = -10;
		bookMain.name = getResources().getString(R.string.raw_file_name);
		bookMain.filePath = "";
		bookMain.rawFilePath = "raw/book.txt";
		bookMain.isAddBtn = false;
		bookMain.readPercent = 0;
		bookMain.pic_url = "";
		bookMain.chapterID = -1;
		mBookList.add(bookMain);
		mProviderBooks.insertBookToDB(bookMain);
	}

	/**
	 * 添加搜索新书按钮
	 */
	private void addScanImgBook() {
		// 添加一个扫描新书的 按钮
		Book addBtnBook = new Book();
		// Only isAddBtn decides how a tap is handled; the negative id keeps it apart from stored
		// book ids.
		addBtnBook.id = -2;
		addBtnBook.name = "";
		addBtnBook.filePath = "";
		addBtnBook.isAddBtn = true;
		mBookList.add(addBtnBook);
	}

	private void initHead() {
		Button btnSetting = findViewById(R.id.head_setting_Btn);
		btnSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends a broadcast with this action and tab_index 3 rather than starting an
				// activity, leaving the tab switch to its receiver.
				Intent settingIntent = new Intent("actTabhost.change.tab.action");
				settingIntent.putExtra("tab_index", 3);
				sendBroadcast(settingIntent);

			}
		});
		Button btnRecomment = findViewById(R.id.head_recomment_Btn);
		btnRecomment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ActRecommend.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
				// application context, not from an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
			}
		});
		UpdateBean mPlugConfig = ((MyApplication) getApplicationContext()).getPlugConfig();
		if (null != mPlugConfig) {
			// The button is hidden only when a config exists and adlistswitch is 0; with no config
			// it stays visible.
			if (mPlugConfig.adlistswitch == 0) {
				btnRecomment.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键：先退出删除模式，否则弹出退出确认框
			if (bDeleteMode) {
				bDeleteMode = false;
				mShelfAdapter.setModel(bDeleteMode);
				mShelfAdapter.notifyDataSetChanged();
			} else {
				UIUtil.showFinishDialog(ActBookShelf.this, R.drawable.ic_launcher);
			}
			// Back is consumed in both branches, so this activity never finishes directly from the
			// key.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Book book = mBookList.get(position);
		// The add button is checked first, so tapping it scans even in delete mode.
		if (book.isAddBtn) {
			// 执行扫描 sd卡，搜索txt
			ScanSDFileTask task = new ScanSDFileTask(ActBookShelf.this);
			task.execute();
		} else if (bDeleteMode) {
			// The grid is built from mBookList, so position indexes the tapped book; the database
			// row, the list item and the chapters are all removed by that book's id.
			mProviderBooks.deleteBook(book.id + "");
			mBookList.remove(position);
			mShelfAdapter.notifyDataSetChanged();
			deleteChapters(book.id + "");
		} else {
			UiHelper.startReadLocalBook(this, book, book.rawFilePath);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Vibrator vibrator;
		// 震动
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Waits 100 ms and then vibrates 100 ms; repeat index -1 plays the pattern once.
		long[] pattern = { 100, 100 };
		vibrator.vibrate(pattern, -1);

		bDeleteMode = true;
		mShelfAdapter.setModel(bDeleteMode);
		mShelfAdapter.notifyDataSetChanged();

		// Returning true consumes the long press, so no click is delivered for the same touch.
		return true;
	}

	private void deleteChapters(final String bookID) {
		new Thread() {
			public void run() {
				super.run();
				mProviderChapters.deleteBookChapters(bookID);
			};
		}.start();
		mProviderChapters.deleteBookChapters(bookID);
	}

}
