/*
 * Handles pull gestures on the ticket list. A pull-down resets to page 1, clears the adapter and
 * reloads. A pull-up advances the page and requests it only while it stays within the totalPage of
 * the last parsed list.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

import java.lang.reflect.InvocationTargetException;

class TicketListRefreshListener implements
		PullToRefreshLayout.OnRefreshListener {
	final TicketListActivity activity;

	TicketListRefreshListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.page = 1;
		TicketListActivity.sceneryAdapter.clearSceneries();
		try {
			activity.requestSceneryList();
		} catch (NoSuchMethodException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		TicketListActivity.sceneryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// page is incremented before the check, so it also advances when no request follows.
		activity.page++;
		// Example: with totalPage 4, page 4 becomes 5, so no request is made and only the
		// animation is ended. A null sceneryList means no page has been parsed yet.
		if (TicketListActivity.sceneryList == null || TicketListActivity.sceneryList.totalPage < activity.page) {
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
		} else {
			try {
				activity.requestSceneryList();
			} catch (NoSuchMethodException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		TicketListActivity.sceneryAdapter.notifyDataSetChanged();
	}
}
