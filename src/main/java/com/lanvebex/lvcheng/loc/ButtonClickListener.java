/*
 * Click handler that writes an empty string into the searchInput field of the CityList it was
 * built with.
 */
package com.lanvebex.lvcheng.loc;

import android.view.View;

/** 搜索框旁的按钮：清空输入 */
class ButtonClickListener implements View.OnClickListener {
	final CityList activity;

	ButtonClickListener(CityList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
