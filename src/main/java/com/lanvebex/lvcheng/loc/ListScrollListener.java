/*
 * Tracks whether the city list is being dragged or flung. While it is, the first visible city's
 * letter is shown in the overlay and the overlay's hide task is rescheduled.
 */
package com.lanvebex.lvcheng.loc;

import android.view.View;
import android.widget.AbsListView;

/** 滑动城市列表时在屏幕中间显示当前的索引字母 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final CityList activity;
	boolean scrolling;

	ListScrollListener(CityList activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// onScroll also fires during layout, so this flag limits the overlay to real user
		// scrolling.
		scrolling = scrollState != SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The bound check skips first positions at or beyond the size of cities.
		if (scrolling && firstVisibleItem < activity.cities.size()) {
			activity.overlayView.setText(activity.cities.get(firstVisibleItem).getLetter());
			activity.overlayView.setVisibility(View.VISIBLE);
			// Removing before re-posting keeps a single pending hide, so the overlay disappears
			// 1500 ms after the last scroll event.
			activity.handler.removeCallbacks(activity.hideOverlayTask);
			activity.handler.postDelayed(activity.hideOverlayTask, 1500);
		}
	}
}
