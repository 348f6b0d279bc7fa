/*
 * Immutable holder for one tab: a title, two int values named icon and bg, and the Intent the tab
 * opens. The Intent is stored and returned as the same object.
 */
package com.lanvebex.lvcheng.tabhost;

import android.content.Intent;

/** 底部标签：标题、图标、背景和打开的页面 */
public class TabItem {
	private String title;
	private int icon;
	private int bg;
	private Intent intent;

	public TabItem(String title, int icon, int bg, Intent intent) {
		this.title = title;
		this.icon = icon;
		this.bg = bg;
		this.intent = intent;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getBg() {
		return bg;
	}

	public Intent getIntent() {
		return intent;
	}
}
