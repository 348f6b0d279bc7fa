/*
 * Handles a tap on an order row's action button by asking, in a confirmation dialog, whether to
 * delete that row's order. The adapter, parent view and order are kept so DeleteDialogCallback can
 * reach them later.
 */
package com.lanvebex.lvcheng.hotel;

import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.hotel.bean.order.OrderModel;

class DeleteClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final ViewGroup parent;
    final OrderModel order;

    DeleteClickListener(OrderAdapter adapter, ViewGroup parent, OrderModel order) {
        this.adapter = adapter;
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // 删除订单记录
        adapter.dialog = new ConfirmDialog(parent.getContext(), "是否确认删除?",
                "提示", true, true, null, null,
                new DeleteDialogCallback(this));
        // The dialog is stored on the adapter so the callback can dismiss it.
        adapter.dialog.show();

    }
}
