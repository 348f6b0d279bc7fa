/*
 * ListView with the same top and bottom tests as the grid version, plus two switches, both on by
 * default, that turn pulling down or up off altogether.
 */
package com.lanvebex.lvcheng.common.views.pullviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 可下拉刷新、上拉加载的ListView */
public class PullableListView extends ListView implements Pullable {
	private boolean canRefresh = true;
	private boolean canLoadMore = true;

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsRefresh(boolean isRefresh) {
		canRefresh = isRefresh;
	}

	public void setIsLoadMore(boolean isLoadMore) {
		canLoadMore = isLoadMore;
	}

	@Override
	public boolean canPullDown() {
		// The switch is checked first, so with refresh off the list never reports that it can pull
		// down, even when empty.
		return canRefresh && (getCount() == 0
				|| (getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0));
	}

	@Override
	public boolean canPullUp() {
		if (!canLoadMore) {
			return false;
		}
		// An empty list counts as being at the bottom, so loading more can still be started.
		if (getCount() == 0) {
			return true;
		}
		return getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0
				&& getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight();
	}
}
