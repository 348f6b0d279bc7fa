/*
 * Handles the order-list response. The body arrives as a String and is turned back into UTF-8
 * bytes so parseOrderList can read it as a stream. After parsing, message 1 is posted to the
 * activity's handler.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class OrderListRequestCallback extends ResultCallback {
    final TicketOrderListActivity activity;

    OrderListRequestCallback(TicketOrderListActivity ticketOrderListActivity) {
        activity = ticketOrderListActivity;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            // The cast assumes the success payload is the response text.
            String result = (String) o;
            InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
            activity.parseOrderList(inputStream);
            activity.handler.sendEmptyMessage(1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(ResultModel resultModel) {

    }
}
