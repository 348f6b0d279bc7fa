/*
 * Handles a successful ticket-list response. The response is passed as UTF-8 bytes to
 * TicketListActivity.parseSceneryXml, then message 1 is posted so TicketListHandler adds the
 * parsed sceneries to the adapter.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

class TicketListCallback extends ResultCallback {
	final TicketListActivity activity;

	TicketListCallback(TicketListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failures are ignored here, so the loading view and refresh animations are not ended on this
	 * path.
	 */
	@Override
	public void onResult(ResultModel resultModel) {

	}

	@Override
	public void onSuccess(Object data) {
		try {
			String result = (String) data;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					result.getBytes("UTF-8"));

			activity.parseSceneryXml(inputStream);
			activity.handler.sendEmptyMessage(1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
