/*
 * Builds a TabActivity bottom bar whose tabs each launch an Intent, with the tab data supplied by
 * subclass hooks. onCreate calls prepare first, then adds the optional top view, then asks for the
 * count and, for each index, the label, id and Intent. Each inflated indicator is kept in items so
 * setBoxNum can later reach the badge on the third tab. setCurTab lets child pages switch tabs.
 */
package com.lanvebex.lvcheng.tabhost;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版主页的底部标签栏：每个标签用 Intent 打开一个 Activity，子类给出标签
 */
@SuppressWarnings("deprecation")
public abstract class TabHostActivity extends TabActivity {

	/** 旅行箱是第三个标签 */
	private static final int BOX_TAB = 2;

	private TabHost mTabHost;
	/**
	 * Indicator views in tab order; index i holds tab i.
	 */
	private List<View> items = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host);
		mTabHost = getTabHost();
		// Runs before any other hook so subclasses can fill the data that the top, count, label,
		// id and Intent hooks read.
		prepare();
		View top = getTop();
		if (top != null) {
			((ViewGroup) findViewById(R.id.tab_top)).addView(top);
		}
		// The count is read once. Tabs added later through other paths are not in items.
		int count = getTabItemCount();
		for (int i = 0; i < count; i++) {
			View item = getLayoutInflater().inflate(R.layout.tab_item, null);
			setTabItemTextView((TextView) item.findViewById(R.id.tab_item_tv), i);
			// Stored before addTab so the index in items matches the tab index.
			items.add(item);
			mTabHost.addTab(mTabHost.newTabSpec(getTabItemId(i)).setIndicator(item)
					.setContent(getTabItemIntent(i)));
		}
	}

	protected void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}

	/** 子页面切换标签用 */
	public void setCurTab(int index) {
		// Public so pages hosted in the tabs can switch tabs through this activity.
		setCurrentTab(index);
	}

	/** 旅行箱标签上的数量角标，0 时不显示 */
	public void setBoxNum(int num) {
		// With fewer than three tabs there is no box tab, so the call does nothing.
		if (items.size() <= BOX_TAB) {
			return;
		}
		TextView badge = (TextView) items.get(BOX_TAB).findViewById(R.id.tab_item_num);
		badge.setText(String.valueOf(num));
		// num 3 shows "3". num 0 or below hides the badge, though its text is still set.
		badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}

	/** 准备标签数据 */
	protected abstract void prepare();

	protected abstract void setTabItemTextView(TextView textView, int position);

	protected abstract String getTabItemId(int position);

	protected abstract Intent getTabItemIntent(int position);

	protected abstract int getTabItemCount();

	/** 标签栏上方的视图，没有则为 null */
	protected abstract View getTop();
}
