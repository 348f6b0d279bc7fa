/*
 * On click, opens the scenery location screen, handing over the owner's scenery longitude and
 * latitude as extras "lon" and "lat".
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Intent;
import android.view.View;

/**
 * 显示景区所在位置
 * 
 */
class LocationClickListener implements View.OnClickListener {
	final TicketPriceFragment owner;

	LocationClickListener(TicketPriceFragment ticketPriceFragment) {
		owner = ticketPriceFragment;
	}

	@Override
	public void onClick(View v) {
		// Both coordinates pass through String.valueOf, so the receiving activity must read them
		// as strings, not numbers.
		owner.startActivity(new Intent(owner.getActivity(),
				TicketLocationActivity.class)
				.putExtra("lon", String.valueOf(owner.scenery.lon))
				.putExtra("lat", String.valueOf(owner.scenery.lat)));
	}
}
