/*
 * Close button for the location screen; it finishes TicketLocationActivity.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;

class TicketLocationCloseListener implements View.OnClickListener {
	final TicketLocationActivity activity;

	TicketLocationCloseListener(TicketLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
