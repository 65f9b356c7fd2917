/*
 * Shows the comments for one article and lets a logged-in user post a new one. onCreate reads the
 * article id and name from the intent and builds the list over mComments. It then shows a bottom
 * banner and loads comments on a worker thread. Both network calls run on plain threads and post
 * their results back through mHandler, so list and view changes happen on the main thread.
 * Submitting checks the text and the login, fills SendCommentInfo from stored preferences and
 * sends it once at a time, guarded by bSummiting. On success the activity closes.
 */
package com.obnerel.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.obnerel.commonsurport.util.MathUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.obnerel.reader.adapter.CommentAdapter;
import com.obnerel.reader.bean.CommentBean;
import com.obnerel.reader.bean.ResultBean;
import com.obnerel.reader.bean.SendCommentInfo;
import com.obnerel.reader.util.NetDataUtil;
import com.obnerel.reader.util.NetWorkSetting;
import com.obnerel.reader.util.UiHelper;
import com.uisupport.Ad.AdStroeDatas;
import com.uisupport.Ad.bean.AdInfo;
import com.uisupport.Ad.bean.AdPosition;
import com.uisupport.Ad.views.ADViewGallery;

import java.util.ArrayList;

public class ActBookComment extends Activity implements View.OnClickListener {

	private Handler mHandler;
	private ListView mCommentListview;
	private ArrayList<CommentBean> mComments;
	private ProgressBar mProgressBar;
	private CommentAdapter mAdapter;
	private LayoutInflater mInflater;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private int mPage = 0;
	private String mArticleID;
	private String mArticleName;
	EditText mCommentEdit;
	SPDataUtil mSpDataUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_book_comment);
		mInflater = LayoutInflater.from(this);
		// Created in onCreate on the main thread, so runnables posted to it from the worker
		// threads run on the main thread.
		mHandler = new Handler();
		mSpDataUtil=new SPDataUtil(this);
		// Must run before init, which puts mArticleName in the title, and before requestData,
		// which sends mArticleID.
		getIntentData();
		init();
		initAd();
		requestData(mArticleID);
		UiHelper.showBaiDuIconAD(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YJRAnalysis.addActBegin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJRAnalysis.addActEnd(this);
	}

	private void getIntentData() {
		// The id arrives as an int extra, falling back to 1012 when absent, and is turned into a
		// string by concatenation; for example 57 becomes "57".
		mArticleID = "" + this.getIntent().getIntExtra("book_article_Id", 1012);
		mArticleName = this.getIntent().getStringExtra("book_article_name");
	}

	public void init() {
		mCommentListview = findViewById(R.id.book_comment_listview);
		mProgressBar = findViewById(R.id.book_comment_progressBar);
		Button summitBtn = findViewById(R.id.summit_comment_btn);
		TextView tvBookName = findViewById(R.id.artcile_name_TV);
		mCommentEdit = findViewById(R.id.comment_edit);
		tvBookName.setText("《" + mArticleName + "》");
		summitBtn.setOnClickListener(this);
		// This list object is shared with CommentAdapter; results are later added into it in
		// place, so replacing the reference would leave the adapter showing the old list.
		mComments = new ArrayList<CommentBean>();

		mAdapter = new CommentAdapter(this, mComments);
		mCommentListview.setAdapter(mAdapter);

	}

	private void initAd() {
		ADViewGallery mAdViewGallery = findViewById(R.id.ad_banner_layout);
		ArrayList<AdPosition> bottomAds = AdStroeDatas.getBottomAds();
		// The banner stays hidden unless bottom positions exist; one is chosen by a random index
		// over the list size and its ad id is shown.
		if (!NullUtil.isNull(bottomAds)) {
			AdInfo adInfo = new AdInfo();
			int index = MathUtil.getRandomInt(bottomAds.size());
			adInfo.adid = bottomAds.get(index).getPositionShowAdId();
			mAdViewGallery.setVisibility(View.VISIBLE);
			mAdViewGallery.showAd(getApplicationContext(), adInfo, "list_bottom");
		}
	}

	private void requestData(final String articleID) {
		new Thread() {

			public void run() {
				super.run();
				// The network fetch stays on this worker thread; only the finished list is handed
				// to the main thread.
				final ArrayList<CommentBean> comments = NetDataUtil.getBookComments(ActBookComment.this,
						NetWorkSetting.GET_COMMENT_URL, articleID);

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// Results are appended to whatever is already in the list. The progress
						// bar stays visible until this runnable swaps it for the list.
						mComments.addAll(comments);
						mAdapter.notifyDataSetChanged();
						showCommentListview();
					}
				});
			}
		}.start();
	}

	private void showCommentListview() {
		mProgressBar.setVisibility(View.GONE);
		mCommentListview.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.summit_comment_btn:// 提交评论
			summit(mCommentEdit.getText().toString());
			break;
		}
	}

	private void summit(String content) {
		// Empty text is checked before login, so a logged-out user with no text sees only the
		// empty-content message.
		if (NullUtil.isNull(content)) {
			UIUtil.showToast(getApplicationContext(), "评论内容不能为空！");
		} else if (!UiHelper.isLogined(getApplicationContext())) {
			UIUtil.showToast(getApplicationContext(), "请先在 个人中心 登录！");
		} else {
			SendCommentInfo mSendCommentInfo=new SendCommentInfo();
			mSendCommentInfo.arcid=mArticleID;
			mSendCommentInfo.arctitle=mArticleName;
			// The poster's id and name come from preferences under the keys "userId" and
			// "userName".
			mSendCommentInfo.userid=mSpDataUtil.getStringValue("userId");
			mSendCommentInfo.uname=mSpDataUtil.getStringValue("userName");
			mSendCommentInfo.msg=content;
			doSummit(mSendCommentInfo);
		}

	}
	boolean bSummiting=false;
	private void doSummit(final SendCommentInfo sendCommentInfo) {
		// The flag drops taps while a post is in flight; it is set in onClick and cleared in the
		// posted runnable, both on the main thread.
		if(bSummiting)
			return;
		bSummiting=true;
		new Thread() {
			public void run() {
				super.run();
				final ResultBean resultBean=NetDataUtil.sendComment(ActBookComment.this,NetWorkSetting.ADD_COMMENT_URL,sendCommentInfo);

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// Success is either message equal to "success" or reason equal to "ok",
						// ignoring case. Any other reply shows nothing and leaves the activity
						// open so the user can resend.
						if("success".equalsIgnoreCase(resultBean.message)||"ok".equalsIgnoreCase(resultBean.reason)){
							UIUtil.showToast(ActBookComment.this, "评论成功!");
							SystemUitl.hideInputMethod(getApplicationContext(), mCommentEdit);
							finish();
						}
						// Cleared after either outcome, so a failed post does not block the next
						// tap.
						bSummiting=false;
					}
				});
			}
		}.start();
	}

}
