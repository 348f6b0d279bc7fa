/*
 * Handles a successful detail response. The response string is passed as UTF-8 bytes to
 * TicketDetailActivity.parseDetail, then message 1 is posted so TicketDetailHandler finishes the
 * screen on its handler.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class TicketDetailCallback extends ResultCallback {
	final TicketDetailActivity activity;

	TicketDetailCallback(TicketDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Non-success results are ignored, so the loading view is not hidden on this path.
	 */
	@Override
	public void onResult(ResultModel resultModel) {

	}

	@Override
	public void onSuccess(Object data) {
		try {
			// data is expected to be the raw response String.
			String result = (String) data;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					result.getBytes("UTF-8"));
			activity.parseDetail(inputStream);
			activity.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
