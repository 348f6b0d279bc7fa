/*
 * Relays change notices from the order list adapter back to TicketOrderListActivity by posting a
 * message on its handler.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.ticket.adapter.OrderListAdapter;

class OrderListAdapterCallback implements OrderListAdapter.OrderListAdapterListener {
    final TicketOrderListActivity activity;

    OrderListAdapterCallback(TicketOrderListActivity ticketOrderListActivity) {
        activity = ticketOrderListActivity;
    }

    @Override
    public void onChanged() {
        // Message 2 is queued on the activity's handler, so the follow-up runs later on that
        // handler's thread rather than inside the adapter call.
        activity.handler.sendEmptyMessage(2);
    }
}
