/*
 * When message 1 arrives from TicketListCallback, appends the static sceneryList page to the
 * shared adapter, logs its size, hides the loading view and ends both refresh animations.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class TicketListHandler extends Handler {
	final TicketListActivity activity;

	TicketListHandler(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// addSceneries appends. Callers that start over clear the adapter before requesting,
			// so page 1 replaces the old list instead of adding to it.
			TicketListActivity.sceneryAdapter.addSceneries(TicketListActivity.sceneryList);
			LogUtils.log("ticket list num:"+TicketListActivity.sceneryList.sceneryList.size());
			activity.hideLoading();
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}
	}
}
