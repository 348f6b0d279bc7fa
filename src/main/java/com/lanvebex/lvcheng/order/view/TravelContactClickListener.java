/*
 * Forwards a click on the view this listener is set on to TravelContactActivity.chooseTravels.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelContactClickListener implements View.OnClickListener {
	final TravelContactActivity activity;
	
	TravelContactClickListener(TravelContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.chooseTravels();
	}
}
