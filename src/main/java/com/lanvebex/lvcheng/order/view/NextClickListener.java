/*
 * Sends clicks on the next button to the fragment's submitOrder, which opens the order screen.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final TravelDateFragment fragment;
	NextClickListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View v) {
		fragment.submitOrder();
	}
}
