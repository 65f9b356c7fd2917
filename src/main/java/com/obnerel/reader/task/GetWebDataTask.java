/*
 * Scans external storage for files ending in ".txt" on a background thread. On the UI thread it
 * then passes the found paths to the application object and opens ActQueryList, or shows a toast
 * when nothing was found. doInBackground always returns a non-null list to onPostExecute: the list
 * starts empty and is replaced only when the card exists.
 */
package com.obnerel.reader.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.SdcardUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.obnerel.reader.MyApplication;
import com.obnerel.reader.bean.Book;
import com.obnerel.reader.ui.ActQueryList;

import java.util.ArrayList;

/**
 * 扫描SD卡异步任务，返回结果为SD卡上所有的文档
 * 
 */
public class GetWebDataTask extends AsyncTask<Void, Integer, ArrayList<String>> {

	private Context mContext;
	private ProgressDialog dialog;
	private ArrayList<Book> mBookList = new ArrayList<Book>();

	public GetWebDataTask(Context context) {
		mContext = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<String> doInBackground(Void... params) {
		ArrayList<String> filepathList = new ArrayList<String>();
		// With no SD card present the empty list is returned, which sends onPostExecute straight
		// to the toast branch.
		if (SdcardUtil.isSdcardExist()) {
			filepathList = SdcardUtil.scanSDFile(".txt");
		}
		return filepathList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> filepathList) {
		// The paths go to ActQueryList through the application object, not through intent extras,
		// and are stored before the activity is started.
		if (filepathList.size() > 0) {
			((MyApplication) mContext.getApplicationContext()).setFilepthList(filepathList);
			Intent intent = new Intent();
			intent.setClass(mContext, ActQueryList.class);
			mContext.startActivity(intent);

		} else {
			UIUtil.showToast(mContext, "扫描完成,未查找到本地文本文档");
		}
		super.onPostExecute(filepathList);
	}

}
