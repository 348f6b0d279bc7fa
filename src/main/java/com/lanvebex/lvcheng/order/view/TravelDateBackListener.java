/*
 * Finishes TravelDateActivity when the back view is clicked.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelDateBackListener implements View.OnClickListener {
	
	final TravelDateActivity activity ;
	
	TravelDateBackListener(TravelDateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
