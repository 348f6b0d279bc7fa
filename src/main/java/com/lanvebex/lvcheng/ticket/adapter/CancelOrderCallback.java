/*
 * Handles the server's reply to a cancel-order request that OrderListAdapter.cancelOrder starts.
 * It reads isSuc and errMsg from the XML stream. On success it notifies the adapter's listener and
 * sets the order status to 2, which getStatusText shows as cancelled. Either way it then closes
 * the reason dialog and the loading dialog opened by the cancel flow.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.util.Xml;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.ticket.model.OrderModel;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class CancelOrderCallback extends ResultCallback {
	final OrderListAdapter adapter;
	final OrderModel order;

	CancelOrderCallback(OrderListAdapter orderListAdapter, OrderModel order) {
		adapter = orderListAdapter;
		this.order = order;
	}

	@Override
	public void parseResponse(Object stream) {
		InputStream in = (InputStream) stream;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		// Stays 0 if the reply has no isSuc tag or parsing throws, so both cases count as not
		// cancelled.
		int isSuc = 0;
		String errMsg = null;
		try {
			xmlPullParser.setInput(in, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if ("isSuc".equals(xmlPullParser.getName())) {
						String suc = xmlPullParser.nextText();
						isSuc = Integer.parseInt(suc);
					} else if ("errMsg".equals(xmlPullParser.getName())) {
						errMsg = xmlPullParser.nextText();
					}
				}
				eventType = xmlPullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			System.out.println(e);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(e);
		}
		LogUtils.log("suc:" + isSuc + " errmsg:" + errMsg);
		// Only 1 counts as success. The status is set after invokeCallback, so a listener that
		// reads this order during onChanged still sees the old status.
		if (isSuc == 1) {
			adapter.invokeCallback();
			order.orderStatus = 2;
		}
		// This runs on success and failure alike. It relies on adapter.dialog still holding the
		// reason picker shown by CancelReasonClickListener.
		adapter.dialog.dismiss();
		adapter.hideLoading();
	}

	@Override
	public void handleResult(ResultModel result) {
		// nothing to do
	}
}
