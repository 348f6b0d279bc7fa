/*
 * Forwards a click on the view this listener is set on to TravelDateFragment.submitOrder.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelDateRefreshListener implements View.OnClickListener {
	final TravelDateFragment fragment;

	TravelDateRefreshListener(TravelDateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitOrder();
	}

}
