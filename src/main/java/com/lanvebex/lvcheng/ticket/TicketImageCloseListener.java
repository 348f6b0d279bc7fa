/*
 * Click listener that closes the full-size image screen by finishing TicketImageDetail.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;

class TicketImageCloseListener implements View.OnClickListener {
	final TicketImageDetail detail;

	TicketImageCloseListener(TicketImageDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		detail.finish();
	}
}
