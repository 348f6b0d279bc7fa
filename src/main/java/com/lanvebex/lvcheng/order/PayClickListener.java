/*
 * Handles taps on the product area of the order detail: it marks payClicked and opens payment
 * through goToPay, which does nothing until the detail has loaded.
 */
package com.lanvebex.lvcheng.order;

import android.view.View;
import android.view.View.OnClickListener;

class PayClickListener implements OnClickListener {
    final OrderDetailActivity context;

    PayClickListener(OrderDetailActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.context.payClicked = true;
        this.context.goToPay();
    }
}
