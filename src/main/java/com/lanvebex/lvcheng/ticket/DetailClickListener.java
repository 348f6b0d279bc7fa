/*
 * Click handler that opens the ticket detail screen for the scenery held by the owning
 * TicketPriceFragment.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final TicketPriceFragment owner;

	DetailClickListener(TicketPriceFragment ticketPriceFragment) {
		owner = ticketPriceFragment;
	}

	@Override
	public void onClick(View v) {
		// The id is read from owner.scenery at click time, so scenery must be set before any
		// click.
		owner.startActivity(new Intent(owner.getActivity(),
				TicketDetailActivity.class).putExtra("sceneryId",
				owner.scenery.sceneryId));
	}
}
