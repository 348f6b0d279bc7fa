/*
 * Pages the detail image by swipe. A right swipe steps back and a left swipe steps forward through
 * imagePaths, each updating the "n/total" indicator and loading the new image. Swipes at either
 * end are ignored.
 */
package com.lanvebex.lvcheng.ticket;

import com.lanvebex.lvcheng.common.views.ZoomImageView;

class TicketImageZoomListener implements ZoomImageView.ZoomPageListener {
	final TicketImageDetail detail;

	TicketImageZoomListener(TicketImageDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onSwipeRight() {
		if (detail.position > 0) {
			detail.position--;
			// The indicator is one-based: position 0 of 5 images shows "1/5".
			detail.pageIndicator.setText((detail.position + 1) + "/"
					+ detail.imagePaths.size());
			detail.loadImage(detail.imagePaths.get(detail.position));
		}
	}

	@Override
	public void onSwipeLeft() {
		// The upper bound is the last index, so with 5 paths position stops at 4.
		if (detail.position < detail.imagePaths.size() - 1) {
			detail.position++;
			detail.pageIndicator.setText((detail.position + 1) + "/"
					+ detail.imagePaths.size());
			detail.loadImage(detail.imagePaths.get(detail.position));
		}
	}
}
