/*
 * Wraps an AutoCompleteTextView in a RelativeLayout: once inflation finishes, it adds an inflated
 * search layout as a child and keeps references to its text field and delete area. setAdapter,
 * setThreshold and the getter reach that field, so they need onFinishInflate to have run first.
 */
package com.obnerel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.appmaker.A607.R;

public class SearchCompleteTextView extends RelativeLayout {
    private AutoCompleteTextView mAutoCmTV;
    RelativeLayout mDelLayout;
    LinearLayout mHintLayout;
	public SearchCompleteTextView(Context context) {
		super(context);
	}

	public SearchCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		// With a null root, the inflated layout's own layout parameters are dropped, so addView
		// gives it default ones.
		View searchView = LayoutInflater.from(getContext()).inflate(R.layout.search_atuo_layout, null);
		mAutoCmTV = searchView.findViewById(R.id.searchText);
		mDelLayout = searchView.findViewById(R.id.searchDelete_layout);
		addView(searchView);
	}

	public void setAdapter(AutoCompleteAdapter autoCompleteAdapter) {
		mAutoCmTV.setAdapter(autoCompleteAdapter);
	}

	/**
	 * Sets how many typed characters are needed before suggestions show.
	 */
	public void setThreshold(int threshold) {
		mAutoCmTV.setThreshold(threshold);
	}

	public AutoCompleteTextView getAutoCompleteTextView() {
		return mAutoCmTV;
	}
}
