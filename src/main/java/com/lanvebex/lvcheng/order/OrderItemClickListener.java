/*
 * Opens OrderDetailActivity for the tapped row of OrderActivity's list, passing the order code as
 * orderId and the whole OrderModel as a Serializable extra under the key OrderModel.
 */
package com.lanvebex.lvcheng.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvebex.lvcheng.order.model.OrderModel;

class OrderItemClickListener implements OnItemClickListener {
    final OrderActivity context;

    OrderItemClickListener(OrderActivity context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderModel orderModel = (OrderModel) context.orderAdapter.getItem(position);
        Intent intent;
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("OrderModel", orderModel);
        intent = new Intent(context.getApplicationContext(), OrderDetailActivity.class);
        // putExtra returns the same Intent, so both extras land in one intent; the detail screen
        // fetches by orderId.
        intent.putExtra("orderId", orderModel.getOrderCode()).putExtras(mBundle);
        context.startActivity(intent);
    }
}
