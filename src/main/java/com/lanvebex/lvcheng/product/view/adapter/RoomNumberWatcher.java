/*
 * Connects one row's NumberSelectView to RoomAdapter. Each text change disables decrease at zero
 * and rechecks stock for the increase button, a confirmed value updates the totals, and
 * canIncrease answers from the same stock check.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import com.lanvebex.lvcheng.common.views.NumberSelectView;

class RoomNumberWatcher implements NumberSelectView.NumberChangeListener {
	final RoomAdapter adapter;
	final NumberSelectView view;
	final int position;

	RoomNumberWatcher(RoomAdapter adapter, NumberSelectView view, int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onTextChanged() {
		if (view.getTextNumber() == 0) {
			view.decreaseButton.setEnabled(false);
		} else {
			view.decreaseButton.setEnabled(true);
		}
		adapter.checkStock(view, position);
	}

	@Override
	public void onValueConfirmed() {
		adapter.updateRoomCount(view, position);
	}

	@Override
	public boolean canIncrease() {
		return adapter.checkStock(view, position);
	}
}
