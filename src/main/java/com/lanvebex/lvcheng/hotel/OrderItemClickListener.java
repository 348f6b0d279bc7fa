/*
 * Item-click listener attached to the order list. It keeps the activity, but its onItemClick takes
 * no action on a tap.
 */
package com.lanvebex.lvcheng.hotel;

import android.view.View;
import android.widget.AdapterView;

/**
 * 订单项点击事件回调处理类
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final HotelOrderListActivity activity;

    OrderItemClickListener(HotelOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
