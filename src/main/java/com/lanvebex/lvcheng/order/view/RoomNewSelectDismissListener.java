/*
 * Closes RoomNewSelectActivity's price popup when the view this listener is set on is clicked.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class RoomNewSelectDismissListener implements View.OnClickListener {
	
	final RoomNewSelectActivity activity;
	
	RoomNewSelectDismissListener(RoomNewSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pricePopup.dismiss();
	}
}
