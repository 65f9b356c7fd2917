package com.obnerel.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.reader.bean.CommentBean;

import java.util.ArrayList;

/**
 * 评论列表：用户名和评论内容
 */
public class CommentAdapter extends BaseAdapter {

	private ArrayList<CommentBean> mComments;
	private LayoutInflater mInflater;

	public CommentAdapter(Context context, ArrayList<CommentBean> comments) {
		mComments = comments;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mComments.size();
	}

	@Override
	public Object getItem(int position) {
		return mComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_comment, parent, false);
		}
		CommentBean comment = mComments.get(position);
		((TextView) convertView.findViewById(R.id.comment_uname)).setText(comment.uname);
		((TextView) convertView.findViewById(R.id.comment_msg)).setText(comment.msg);
		return convertView;
	}
}
