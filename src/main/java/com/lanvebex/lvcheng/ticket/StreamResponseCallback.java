/*
 * Turns the ticket-price response string into a byte stream, has the owner parse it as price XML,
 * then sends message 1 to owner.priceHandler.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 联网请求回调，封装票价信息数据
 */
class StreamResponseCallback extends ResultCallback {

    @Override
    public void onResult(ResultModel callBackObj) {

    }

    @Override
    public void onResponse(Object callBackObj) {
        // String.getBytes() encodes with the platform default charset, which is UTF-8 on Android.
        ByteArrayInputStream inputStream = new ByteArrayInputStream((((String) callBackObj).getBytes()));
        try {
            owner.parsePriceXml(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent even when parsing throws, so the loading state still ends.
        owner.priceHandler.sendEmptyMessage(1);
    }
    StreamResponseCallback(TicketPriceFragment owner) {
        super();
        this.owner = owner;
    }

    final TicketPriceFragment owner;
}
