/*
 * Updates the order list on the handler's thread. Message 1 appends the static orderListModel page
 * to the shared adapter, hides loading, ends both refresh animations and redraws. Message 2 only
 * redraws and shows a cancellation toast.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class TicketOrderListHandler extends Handler {
	final TicketOrderListActivity activity;

	TicketOrderListHandler(TicketOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// addOrders appends the latest parsed page to what the adapter already holds.
			TicketOrderListActivity.orderAdapter.addOrders(TicketOrderListActivity.orderListModel);
			activity.hideLoading();
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			TicketOrderListActivity.orderAdapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			TicketOrderListActivity.orderAdapter.notifyDataSetChanged();
			// The toast reads "Order cancelled successfully!".
			ToastUtils.show("订单取消成功!");
		}
	}
}
