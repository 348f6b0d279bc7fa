/*
 * Applies a parsed image page to the gallery on the handler's thread. When rspType is "0",
 * loadedCount decides between replacing and appending. A value of 0 (pull-down) rebuilds
 * imagePaths and resets the adapter; any other value appends the new page to both. Every path ends
 * both refresh animations and hides the loading view.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

import java.util.ArrayList;

class TicketImageGalleryHandler extends Handler {
	final TicketImageGallery gallery;

	TicketImageGalleryHandler(TicketImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if ("0".equals(gallery.images.rspType)) {
			if (gallery.loadedCount == 0) {// 下拉刷新

				gallery.imagePaths = new ArrayList<String>();

				for (int i = 0; i < gallery.images.imagePathList.size(); i++) {
					// Each full URL is imageBaseUrl followed by the relative path, e.g. base "B/"
					// and path "a.jpg" give "B/a.jpg".
					gallery.imagePaths.add(gallery.images.imageBaseUrl
							+ gallery.images.imagePathList.get(i));
				}
				gallery.adapter.setImageUrls(gallery.imagePaths);

			} else {// 上拉加载

				ArrayList<String> pagePaths = new ArrayList<String>();
				for (int i = 0; i < gallery.images.imagePathList.size(); i++) {
					pagePaths.add(gallery.images.imageBaseUrl
							+ gallery.images.imagePathList.get(i));
				}
				// imagePaths keeps every loaded URL so the detail screen can page through all of
				// them, while the adapter is given only the new page.
				gallery.imagePaths.addAll(pagePaths);
				gallery.adapter.addImageUrls(pagePaths);
			}
			gallery.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			gallery.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			// For any other response type the grid stays as it was, and only the animations are
			// ended.
			gallery.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			gallery.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}
		gallery.hideLoading();
	}
}
