package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelDateDismissListener implements View.OnClickListener {
	final TravelDateFragment dateActivity;
	
	TravelDateDismissListener(TravelDateFragment dateActivity) {
		this.dateActivity = dateActivity;
	}

	@Override
	public void onClick(View v) {
		dateActivity.popWindow.dismiss();
	}

}
