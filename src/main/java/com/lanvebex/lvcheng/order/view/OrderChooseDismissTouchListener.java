/*
 * Closes the order activity's popup window on any touch of the view this listener is set on.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.MotionEvent;
import android.view.View;

class OrderChooseDismissTouchListener implements View.OnTouchListener {
	
	final OrderChooseActivity activity;
	
	OrderChooseDismissTouchListener(OrderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.popupWindow.dismiss();
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}

}
