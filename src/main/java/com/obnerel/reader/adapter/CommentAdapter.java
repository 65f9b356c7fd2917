/*
 * Binds each CommentBean to a row inflated from item_comment, showing the user name and the
 * message.
 */
package com.obnerel.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.reader.bean.CommentBean;

import java.util.ArrayList;

/**
 * 评论列表：用户名和评论内容
 */
public class CommentAdapter extends ArrayAdapter<CommentBean> {

	private LayoutInflater mInflater;

	public CommentAdapter(Context context, ArrayList<CommentBean> comments) {
		// Resource id 0 is acceptable because getView is overridden and inflates its own layout.
		super(context, 0, comments);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no recycled view is offered; passing the parent with
			// false gives layout params without attaching the row.
			convertView = mInflater.inflate(R.layout.item_comment, parent, false);
		}
		CommentBean comment = getItem(position);
		((TextView) convertView.findViewById(R.id.comment_uname)).setText(comment.uname);
		((TextView) convertView.findViewById(R.id.comment_msg)).setText(comment.msg);
		return convertView;
	}
}
