/*
 * Dismisses the fragment's price popup on any touch, and returns false so the touch is not
 * consumed.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.MotionEvent;
import android.view.View;

class PopTouchListener implements View.OnTouchListener {
	final TravelDateFragment fragment;
	PopTouchListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.popWindow.dismiss();
		return false;
	}
}
