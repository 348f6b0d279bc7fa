/*
 * Builds a detail row from the detail_item layout with a rich-text body, an attention note, an
 * arrow icon and a show-more row. Clicks on the icon or the show-more row reach toggleExpand
 * through two small listener classes. toggleExpand switches between a collapsed state (two lines,
 * ending ellipsis, note hidden, arrow down) and an expanded one (all lines, note shown, arrow up).
 * The attention view's visibility is the only expanded flag, so anything else that changes it also
 * changes what the next toggle does.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.RichText;

public class DetailItemView extends LinearLayout implements OverflowContainer {

	private RichText richText;
	private TextView attentionView;

	private ImageView moreIcon;
	private LinearLayout showMoreLayout;
	private LinearLayout moreLayout;

	public DetailItemView(Context context) {
		this(context, null);
	}

	public DetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs);
	}

	private void initView(Context context) {

		LayoutInflater.from(context).inflate(R.layout.detail_item, this);
		richText = (RichText) findViewById(R.id.tv_detail);
		attentionView = (TextView) findViewById(R.id.tv_attention);
		moreIcon = (ImageView) findViewById(R.id.iv_more);
		moreLayout = (LinearLayout) findViewById(R.id.linear_more);
		showMoreLayout = (LinearLayout) findViewById(R.id.llt_show_more);

		moreIcon.setOnClickListener(new DetailMoreClickListener(this));
		showMoreLayout.setOnClickListener(new DetailShowMoreClickListener(this));
	}

	/**
	 * Package-private so the two listener classes in this package can call it; each call inverts
	 * the current state.
	 */
	final void toggleExpand() {
		if (attentionView.getVisibility() == View.GONE) {
			richText.setEllipsize(null);
			richText.setSingleLine(false);
			attentionView.setVisibility(View.VISIBLE);
			moreIcon.setBackgroundResource(R.mipmap.detail_arrow_up);
		} else {
			richText.setEllipsize(TextUtils.TruncateAt.END);
			richText.setLines(2);
			attentionView.setVisibility(View.GONE);
			moreIcon.setBackgroundResource(R.mipmap.detail_arrow_down);
		}
	}

	/**
	 * Only shows or hides the show-more row; the text stays collapsed or expanded as it was.
	 */
	public void setOverflowVisible(boolean isOvered) {
		LogUtils.log("isOvered:" + isOvered);
		if (isOvered) {
			showMoreLayout.setVisibility(View.VISIBLE);
		} else {
			showMoreLayout.setVisibility(View.GONE);
		}
	}

}
