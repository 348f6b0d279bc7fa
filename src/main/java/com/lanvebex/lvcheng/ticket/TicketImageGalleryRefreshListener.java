/*
 * Turns gallery gestures into page requests. loadedCount 0 marks a pull-down that restarts at page
 * 1, and 1 marks a pull-up for the next page. The gallery handler reads this mark to decide
 * whether to replace or append.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

class TicketImageGalleryRefreshListener implements
		PullToRefreshLayout.OnRefreshListener {
	final TicketImageGallery gallery;

	TicketImageGalleryRefreshListener(TicketImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		gallery.loadedCount = 0;// 下拉刷新
		gallery.currentPage = 1;
		gallery.loadImages();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Until the first page arrives there is no totalPage to compare against, so load-more just
		// ends.
		if (gallery.images == null) {// 第一页还没有到
			gallery.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			return;
		}
		gallery.loadedCount = 1;// 上拉加载
		gallery.currentPage++;
		// Example: with totalPage 3 and currentPage 3, the increment gives 4, so no request is
		// made and only the animation is ended.
		if (gallery.currentPage > gallery.images.totalPage) {
			gallery.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
		} else {
			gallery.loadImages();
		}
	}
}
