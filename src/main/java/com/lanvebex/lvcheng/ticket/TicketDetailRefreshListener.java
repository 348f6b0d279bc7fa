/*
 * Pull-to-refresh listener for the detail screen. Both of its callbacks are empty, so neither
 * pulling down nor pulling up starts a reload.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class TicketDetailRefreshListener implements
		PullToRefreshLayout.OnRefreshListener {
	final TicketDetailActivity activity;

	TicketDetailRefreshListener(TicketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}
}
