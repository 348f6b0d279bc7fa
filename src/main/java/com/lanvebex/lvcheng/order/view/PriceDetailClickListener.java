/*
 * Opens the price-detail popup through the fragment's showPopup when the price detail label is
 * clicked.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class PriceDetailClickListener implements View.OnClickListener {
	final TravelDateFragment fragment;
	PriceDetailClickListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View v) {
		// 弹出PopWindow
		fragment.showPopup();
	}
}
