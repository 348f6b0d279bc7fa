/*
 * Forwards a click on the view this listener is set on to OrderChooseActivity.goToContact.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class OrderChooseSubmitListener implements View.OnClickListener {

	final OrderChooseActivity activity;
	
	OrderChooseSubmitListener(OrderChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.goToContact();
	}

}
