/*
 * When the search area is tapped, makes the search input focusable, including in touch mode, and
 * then requests focus.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;

class TicketListSearchFocusListener implements View.OnClickListener {
	final TicketListActivity activity;

	TicketListSearchFocusListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focusability is set first because requestFocus does not take effect on a view that is
		// not focusable.
		activity.searchInput.setFocusable(true);
		activity.searchInput.setFocusableInTouchMode(true);
		activity.searchInput.requestFocus();
	}
}
