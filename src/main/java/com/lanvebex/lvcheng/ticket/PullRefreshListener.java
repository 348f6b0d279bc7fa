/*
 * Receives pull-to-refresh and load-more events from PullToRefreshLayout on behalf of a
 * TicketPriceFragment.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * Set once at construction, so each listener instance serves exactly one fragment.
	 */
	final TicketPriceFragment owner;

	PullRefreshListener(TicketPriceFragment ticketPriceFragment) {
		owner = ticketPriceFragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
