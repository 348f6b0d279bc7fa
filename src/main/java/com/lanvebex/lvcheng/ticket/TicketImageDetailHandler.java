/*
 * Shows the downloaded bitmap whenever any message arrives; the message content is not read.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

class TicketImageDetailHandler extends Handler {
	final TicketImageDetail detail;

	TicketImageDetailHandler(TicketImageDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// While bitmap is still null, the image view keeps what it showed before.
		if (detail.bitmap != null) {
			detail.imageView.setImageBitmap(detail.bitmap);
		}
	}
}
