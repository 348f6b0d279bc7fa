/*
 * Receives gallery image-list responses. A success string is parsed through
 * TicketImageGallery.deliverImageList, and message 0 is posted so the gallery handler updates the
 * grid. Any other result only ends the refresh animations.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;

class TicketImageGalleryCallback extends ResultCallback {
	final TicketImageGallery gallery;

	TicketImageGalleryCallback(TicketImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onResult(ResultModel resultModel) {
		// Both animations are ended because this result cannot tell whether a pull-down or a
		// pull-up started the request.
		gallery.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
		gallery.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	@Override
	public void onSuccess(Object data) {
		// data is expected to be the response String.
		String resultStr = (String) data;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(
				resultStr.getBytes());
		TicketImageGallery.deliverImageList(gallery, inputStream);
		gallery.handler.sendEmptyMessage(0);
	}

}
