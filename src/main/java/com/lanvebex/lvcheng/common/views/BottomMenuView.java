/*
 * A LinearLayout that passes page touch events to a GestureDetector. The detector's listener and
 * the handler both receive this view. The view does not intercept touches itself, so pages must
 * forward their own touches through onPageTouch.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 底部菜单：页面上滑时收起，下滑时弹出
 */
public class BottomMenuView extends LinearLayout {

	final Context context;
	final BottomMenuHandler handler;
	private final GestureDetector gestureDetector;

	public BottomMenuView(Context context) {
		this(context, null);
	}

	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new BottomMenuHandler(this);
		gestureDetector = new GestureDetector(context, new BottomMenuGestureListener(this));
	}

	/** 把页面的滑动交给菜单判断收起或弹出 */
	public boolean onPageTouch(MotionEvent event) {
		// Returns whether the detector consumed the event.
		return gestureDetector.onTouchEvent(event);
	}
}
