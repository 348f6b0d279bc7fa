/*
 * Reloads the owning OrderActivity's orders on any intent it receives; the triggering action
 * depends on where it is registered.
 */
package com.lanvebex.lvcheng.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/* 支付完成后刷新订单列表 */
class PayFinishReceiver extends BroadcastReceiver {
    final OrderActivity context;

    PayFinishReceiver(OrderActivity context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        this.context.loadOrders();
    }
}
