/*
 * Drives paging for the order list from pull-to-refresh gestures. A pull down restarts at page 1
 * with the adapter emptied. A pull up advances currentPage and requests the next page only while
 * it does not pass the page count from the last parsed response. Both paths go through loadOrders
 * on the activity and then refresh the adapter.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

import java.lang.reflect.InvocationTargetException;

class OrderListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final TicketOrderListActivity activity;

    OrderListRefreshListener(TicketOrderListActivity ticketOrderListActivity) {
        activity = ticketOrderListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before loadOrders, which copies currentPage into the request.
        activity.currentPage = 1;
        TicketOrderListActivity.orderAdapter.clearOrders();
        try {
            activity.loadOrders();
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
            e1.printStackTrace();
        }
        TicketOrderListActivity.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.currentPage += 1;
        // With no parsed response yet, the page count is unknown, so load-more ends as failed.
        if (TicketOrderListActivity.orderListModel == null) {
            activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
        } else if (TicketOrderListActivity.orderListModel.pageCount < activity.currentPage) {
            activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
        } else {
            try {
                activity.loadOrders();
            } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
        TicketOrderListActivity.orderAdapter.notifyDataSetChanged();
    }
}
