/*
 * Fixes the orientation to vertical and the layout order to not reversed, so callers pass only a
 * context.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** 首页商品列表的纵向LinearLayoutManager */
public class CustomLinearLayoutManager extends LinearLayoutManager {

	public CustomLinearLayoutManager(Context context) {
		super(context, VERTICAL, false);
	}
}
