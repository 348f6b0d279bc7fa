/*
 * Receives item clicks from the order list view and holds the TicketOrderListActivity that created
 * it, so a handler can reach that screen's state.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final TicketOrderListActivity activity;

    OrderItemClickListener(TicketOrderListActivity ticketOrderListActivity) {
        activity = ticketOrderListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
