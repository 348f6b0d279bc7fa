/*
 * Dismisses the given popup on any touch of the view this listener is set on. It returns false, so
 * the touch is not consumed and the view still handles it. The activity reference is stored but
 * not read here.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.MotionEvent;
import android.view.View;

import com.lanvebex.lvcheng.common.views.BasePopupWindow;

class TravelContactDismissTouchListener implements View.OnTouchListener {
	
	final TravelContactActivity activity;
	final BasePopupWindow dialog;
	
	TravelContactDismissTouchListener(TravelContactActivity activity, BasePopupWindow dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.dismiss();
		return false;
	}

}
