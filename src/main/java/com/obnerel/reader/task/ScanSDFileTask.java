/*
 * Scans external storage for ".txt" files while a progress dialog is shown. When the scan finishes
 * it hands the paths to the application object and opens ActQueryList, or shows a toast when none
 * were found. onPreExecute creates the dialog on the UI thread and onPostExecute dismisses it
 * there, so dialog is touched only from the UI thread.
 */
package com.obnerel.reader.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.SdcardUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.obnerel.reader.MyApplication;
import com.obnerel.reader.ui.ActQueryList;

import java.util.ArrayList;

/**
 * 扫描SD卡异步任务，返回结果为SD卡上所有的文档
 * 
 */
public class ScanSDFileTask extends AsyncTask<Void, Integer, ArrayList<String>> {

	private Context mContext;
	private ProgressDialog dialog;

	public ScanSDFileTask(Context context) {
		mContext = context;
	}

	@Override
	protected void onPreExecute() {
		// setCancelable(true) lets the back key dismiss the dialog, but the shown code does not
		// cancel the task, so the scan still finishes and onPostExecute still runs.
		dialog = ProgressDialog.show(mContext, "", "正在扫描SD卡,请稍候....");
		dialog.setCancelable(true);

		super.onPreExecute();
	}

	@Override
	protected ArrayList<String> doInBackground(Void... params) {
		ArrayList<String> filepathList = new ArrayList<String>();
		// A missing card yields the initial empty list rather than null, so onPostExecute can call
		// size() without a null check.
		if (SdcardUtil.isSdcardExist()) {
			filepathList = SdcardUtil.scanSDFile(".txt");
		}
		return filepathList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> filepathList) {
		// The dialog is nulled after dismissing, so a later call finds nothing left to dismiss.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		// Paths are stored on the application object before ActQueryList is started, so they go
		// there instead of through the intent.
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
