/*
 * Forwards clicks on the arrow icon to its DetailItemView, so the text toggles between collapsed
 * and expanded.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class DetailMoreClickListener implements View.OnClickListener {
	final DetailItemView view;

	DetailMoreClickListener(DetailItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.toggleExpand();
	}
}
