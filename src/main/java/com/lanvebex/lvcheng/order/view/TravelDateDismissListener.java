/*
 * Closes the fragment's popWindow when the view this listener is set on is clicked.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

class TravelDateDismissListener implements View.OnClickListener {
	final TravelDateFragment fragment;
	
	TravelDateDismissListener(TravelDateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popWindow.dismiss();
	}

}
