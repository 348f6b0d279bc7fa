/*
 * Finishes the detail load when message 1 arrives from TicketDetailCallback. It hides the loading
 * view and passes the parsed intro text to TicketDetailActivity.deliverDescription.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

class TicketDetailHandler extends Handler {
	final TicketDetailActivity activity;

	TicketDetailHandler(TicketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.hideLoading();
			// If no model is set, only the loading view is hidden.
			if (activity.sceneryModel != null) {
				TicketDetailActivity.deliverDescription(activity, activity.sceneryModel.intro);
			}
		}
	}
}
