package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelDateRefreshListener implements View.OnClickListener {
	final TravelDateFragment dateActivity;

	TravelDateRefreshListener(TravelDateFragment dateActivity) {
		this.dateActivity = dateActivity;
	}

	@Override
	public void onClick(View v) {
		dateActivity.submitOrder();
	}

}
