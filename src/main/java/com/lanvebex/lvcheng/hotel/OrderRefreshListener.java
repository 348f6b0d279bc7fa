/*
 * Handles pull-down and pull-up on the order list by adjusting the activity's pageIndex and
 * reloading.
 */
package com.lanvebex.lvcheng.hotel;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

/**
 * 订单列表翻页回调接口
 */
class OrderRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final HotelOrderListActivity activity;

    OrderRefreshListener(HotelOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down empties the list and restarts at page 1. The new page arrives later through
        // OrderListHandler.
        activity.orderAdapter.clearOrders();
        activity.pageIndex = 1;
        activity.loadOrderList();
        // The spinner is finished here with SUCCEED whatever the outcome of the request.
        activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        activity.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载动作不清空列表
        activity.pageIndex++;
        // Pull-up keeps the current rows, and OrderListHandler appends the next page to them.
        activity.loadOrderList();
        activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
        activity.orderAdapter.notifyDataSetChanged();
    }
}
