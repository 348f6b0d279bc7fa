/*
 * Reports every scroll offset to a sticky-header listener and the direction of each change to a
 * second listener. Either listener may be unset.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** 报告滚动位置和方向的ScrollView */
public class MyXScrollView extends ScrollView {

	public interface OnScrollListener {
		void updateStickyHeader(int scrollY);
	}

	public interface OnScrollChangedListener {
		void onScrollUp(int y);

		void onScrollDown(int y);
	}

	private OnScrollListener scrollListener;
	private OnScrollChangedListener upDownListener;

	public MyXScrollView(Context context) {
		super(context);
	}

	public MyXScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnScrollUpAndDownListener(OnScrollChangedListener l) {
		upDownListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.updateStickyHeader(t);
		}
		if (upDownListener != null) {
			// A larger offset means the content moved toward its end, which is reported as down.
			// Equal offsets report nothing.
			if (t > oldt) {
				upDownListener.onScrollDown(t);
			} else if (t < oldt) {
				upDownListener.onScrollUp(t);
			}
		}
	}
}
