/*
 * GridView that allows pulling down only when scrolled to its very top and pulling up only at its
 * very bottom; an empty grid allows both.
 */
package com.lanvebex.lvcheng.common.views.pullviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 可下拉刷新、上拉加载的GridView */
public class PullableGridView extends GridView implements Pullable {

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// At the top means the first item is showing and its top edge is not cut off above the
		// view.
		return getCount() == 0
				|| (getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		// At the bottom means the last item is showing and its bottom edge fits inside the
		// measured height.
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0
				&& getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight());
	}
}
