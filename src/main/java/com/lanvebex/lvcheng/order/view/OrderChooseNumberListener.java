/*
 * Connects the room-number selector to the order activity. Every change updates the decrease
 * button and re-runs checkRoomEnabled, and a decrease also recalculates the price. An increase is
 * allowed only when checkRoomEnabled returns true.
 */
package com.lanvebex.lvcheng.order.view;

import com.lanvebex.lvcheng.common.views.NumberSelectView;

class OrderChooseNumberListener implements NumberSelectView.NumberChangeListener {

	final OrderChooseActivity activity;
	
	
	
	OrderChooseNumberListener(OrderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNumberChanged() {
		// At zero the decrease button is disabled, so it cannot lower the count below zero.
		if(activity.roomNumSelect.getTextNumber() == 0) // 房间数为0的时候禁用按钮
			activity.roomNumSelect.decreaseButton.setEnabled(false);
		else
			activity.roomNumSelect.decreaseButton.setEnabled(true);
		activity.checkRoomEnabled();
	}
	@Override
	public void onNumberDecreased() {
		activity.calculatePrice();		
	}
	@Override
	public boolean canIncrease() {
		return activity.checkRoomEnabled();
	}
	
}
