/*
 * Opens a picker dialog with eight fixed cancel reasons for one order and stores it in
 * adapter.dialog so the cancel callback can dismiss it later. The tapped row goes to
 * CancelReasonItemClickListener.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.ticket.model.OrderModel;

import java.util.ArrayList;

class CancelReasonClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderModel order;
	final ViewGroup parent;

	CancelReasonClickListener(OrderListAdapter orderListAdapter, ViewGroup parent, OrderModel order) {
		adapter = orderListAdapter;
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order of these entries is tied to the position-to-code mapping in
		// CancelReasonItemClickListener, so reordering or inserting entries changes the codes
		// sent.
		ArrayList<String> list = new ArrayList<String>();
		list.add("行程变更");
		list.add("通过其他更优惠的渠道预订了景区");
		list.add("对服务不满意");
		list.add("其他原因");
		list.add("信息错误重新预订");
		list.add("景区不承认合作");
		list.add("天气原因");
		list.add("重复订单");
		adapter.dialog = new ConfirmDialog(parent.getContext(), "", "请选择取消原因", false, false,
				list, new CancelReasonItemClickListener(this), null);
		adapter.dialog.show();
	}
}
