/*
 * Refreshes the price summary whenever the room adapter reports a change. The total price is shown
 * after a ¥ sign and the count as 已选N间, so 2 rooms give 已选2间.
 */
package com.lanvebex.lvcheng.order.view;

import com.lanvebex.lvcheng.product.view.adapter.RoomAdapter;

class RoomNewSelectCallback implements RoomAdapter.RoomChangeListener {
	
	final RoomNewSelectActivity activity;
	
	
	RoomNewSelectCallback(RoomNewSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRoomChanged() {
		String priceString = "¥"+String.valueOf(activity.roomAdapter.getTotalPrice());
		activity.tvPriceTotal.setText(priceString);
		String detailString = "已选"+String.valueOf(activity.roomAdapter.getTotalCount())+"间";
		activity.tvPriceDetail.setText(detailString);
	}
}
