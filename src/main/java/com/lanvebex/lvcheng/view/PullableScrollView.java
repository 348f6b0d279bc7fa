/*
 * A ScrollView that tells the pull layout when a pull may start. A pull down starts only at the
 * very top. A pull up starts only at the bottom, and only while setIsLoadMore allows it.
 */
package com.lanvebex.lvcheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lanvebex.lvcheng.common.views.pullviews.Pullable;

/** 可下拉刷新、上拉加载的ScrollView */
public class PullableScrollView extends ScrollView implements Pullable {
	private boolean canLoadMore = true;

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsLoadMore(boolean isLoadMore) {
		canLoadMore = isLoadMore;
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	@Override
	public boolean canPullUp() {
		// The bottom is reached once the scroll offset reaches the child's height minus this
		// view's height.
		return canLoadMore && (getChildCount() == 0
				|| getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
	}
}
