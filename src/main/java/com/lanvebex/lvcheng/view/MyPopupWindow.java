/*
 * PopupWindow built from an inflated layout, full width and content height, whose root is kept in
 * view for callers to find children in.
 */
package com.lanvebex.lvcheng.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** 下拉筛选用的弹出窗，内容由布局给出 */
public class MyPopupWindow extends PopupWindow {
	public final View view;

	public MyPopupWindow(Context context, int layoutId) {
		super(LayoutInflater.from(context).inflate(layoutId, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view = getContentView();
		// A transparent background drawable is set, so only the layout's own look shows.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
