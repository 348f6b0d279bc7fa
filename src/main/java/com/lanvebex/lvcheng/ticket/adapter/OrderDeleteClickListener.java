/*
 * Handles a tap on a row's action button by showing a delete confirmation for that order. The
 * dialog is stored in adapter.dialog, and DeleteConfirmListener acts on the answer.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.ticket.model.OrderModel;

class OrderDeleteClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderModel order;
	final ViewGroup parent;

	OrderDeleteClickListener(OrderListAdapter adapter, ViewGroup parent, OrderModel order) {
		this.adapter = adapter;
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Passing this listener gives DeleteConfirmListener access to both the adapter and the
		// order.
		adapter.dialog = new ConfirmDialog(parent.getContext(), "是否确认删除?", "提示", true, true, null,
				null, new DeleteConfirmListener(OrderDeleteClickListener.this));
		adapter.dialog.show();
	}
}
