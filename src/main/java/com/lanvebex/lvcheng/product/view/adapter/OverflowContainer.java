/*
 * getViewTreeObserver and getMeasuredWidth match View's own public methods, so a View subclass
 * satisfies them without extra code. Only setOverflowVisible needs writing.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.ViewTreeObserver;

/** 内容可能超出、需要"查看更多"的布局 */
public interface OverflowContainer {
	ViewTreeObserver getViewTreeObserver();

	int getMeasuredWidth();

	void setOverflowVisible(boolean visible);
}
