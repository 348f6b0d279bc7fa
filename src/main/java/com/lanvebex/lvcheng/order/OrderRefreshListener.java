/*
 * Links OrderActivity's pull layout to its loader: pulling down empties orders and reloads with
 * the current tab filter, while pulling up ends at once with SUCCEED and loads nothing.
 */
package com.lanvebex.lvcheng.order;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class OrderRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final OrderActivity context;

    OrderRefreshListener(OrderActivity context) {
        this.context = context;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.context.orders.clear();
        this.context.loadOrders();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.context.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
