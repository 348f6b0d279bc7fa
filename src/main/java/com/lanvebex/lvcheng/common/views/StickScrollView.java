/*
 * ScrollView that reports each vertical scroll position to an optional listener and can run its
 * own timed scroll with a Scroller. smoothScroll seeds the Scroller and invalidates. Each
 * computeScroll then moves the view to the Scroller's current point and asks for another frame
 * until the animation ends. The scrolling flag limits that work to scrolls started by
 * smoothScroll.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class StickScrollView extends ScrollView {

	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	private OnScrollListener listener;
	private boolean scrolling;
	private Scroller scroller;

	public StickScrollView(Context context) {
		this(context, null);
	}

	public StickScrollView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public StickScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (listener != null) {
			// Only the new top offset t is passed on, for user drags as well as smoothScroll
			// steps.
			listener.onScroll(t);
		}
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.listener = l;
	}

	public void smoothScroll(int fromY, int toY, int duration) {
		scrolling = true;

		// dy is toY minus fromY, so from 200 to 50 gives -150 and the Scroller ends exactly at
		// toY. X stays 0.
		int dy = -(fromY - toY);
		scroller.startScroll(0, fromY, 0, dy, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Without this flag, every frame would consult a Scroller that was never started.
		if (scrolling) {
			// 重新计算了当前的偏移量
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), scroller.getCurrY());
				postInvalidate();
			} else {
				scrolling = false;
			}
		}
	}




}
