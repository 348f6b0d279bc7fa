/*
 * Forwards clicks on the show-more row to the same toggleExpand call that the arrow icon uses.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class DetailShowMoreClickListener implements View.OnClickListener {
	final DetailItemView view;

	DetailShowMoreClickListener(DetailItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.toggleExpand();
	}
}
