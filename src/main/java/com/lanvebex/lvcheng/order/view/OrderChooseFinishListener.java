/*
 * Finishes OrderChooseActivity when the view this listener is set on is clicked.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class OrderChooseFinishListener implements View.OnClickListener {
	
	final OrderChooseActivity activity;
	
	OrderChooseFinishListener(OrderChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
