// Stand-in for XRefreshView 3.2/3.3 (com.andview.refreshview.XRefreshView): a vertical LinearLayout holding the
// header, the app's content and the footer. No touch dragging: refresh and load-more states follow the calls
// (startRefresh/stopRefresh, notifyLoadMore/stopLoadMore, setLoadComplete, setPullLoadEnable, ...).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {
	private View headerView, footerView;
	private XRefreshViewListener listener;
	private boolean pullRefreshEnable = true, pullLoadEnable, autoLoadMore = true;
	private boolean refreshing, loadingMore, loadComplete;

	public XRefreshView(Context context) {
		this(context, null);
	}

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setCustomHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (header instanceof IHeaderCallBack) {
			((IHeaderCallBack) header).onStateNormal();
			((IHeaderCallBack) header).hide();
		}
	}

	public void setCustomFooterView(View footer) {
		if (footerView != null) {
			removeView(footerView);
		}
		footerView = footer;
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateFooter();
	}

	public void setXRefreshViewListener(XRefreshViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
		updateFooter();
	}

	/**
	 * These four setters are empty in this stub, while XRefreshView applies each setting to its
	 * drag and load-more handling.
	 */
	public void setMoveForHorizontal(boolean isForHorizontalMove) {
	}

	public void setPinnedContent(boolean pinned) {
	}

	public void enablePullUpWhenLoadCompleted(boolean enable) {
	}

	public void enableRecyclerViewPullUp(boolean enable) {
	}

	// Pull-down refresh, as if the user had pulled the header
	public void startRefresh() {
		if (!pullRefreshEnable || refreshing) {
			return;
		}
		refreshing = true;
		IHeaderCallBack h = header();
		if (h != null) {
			h.show();
			h.onStateRefreshing();
		}
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		if (!refreshing) {
			return;
		}
		refreshing = false;
		IHeaderCallBack h = header();
		if (h != null) {
			h.onStateFinish();
			h.setRefreshTime(System.currentTimeMillis());
			h.hide();
			h.onStateNormal();
		}
	}

	// Load more, as if the list had reached its end (the footer's "click to load more" calls it)
	public void notifyLoadMore() {
		if (!pullLoadEnable || loadingMore || loadComplete) {
			return;
		}
		loadingMore = true;
		IFooterCallBack f = footer();
		if (f != null) {
			f.onStateRefreshing();
		}
		if (listener != null) {
			listener.onLoadMore(false);
		}
	}

	public void stopLoadMore() {
		if (!loadingMore) {
			return;
		}
		loadingMore = false;
		IFooterCallBack f = footer();
		if (f != null) {
			f.onStateFinish(true);
		}
	}

	public void setLoadComplete(boolean hasComplete) {
		loadComplete = hasComplete;
		loadingMore = false;
		IFooterCallBack f = footer();
		if (f == null) {
			return;
		}
		if (hasComplete) {
			f.onStateComplete();
		} else {
			f.onStateFinish(true);
			updateFooter();
		}
	}

	private void updateFooter() {
		IFooterCallBack f = footer();
		if (f == null || loadComplete) {
			return;
		}
		f.show(pullLoadEnable);
		if (pullLoadEnable && !autoLoadMore) {
			f.callWhenNotAutoLoadMore(this);
		}
	}

	private IHeaderCallBack header() {
		return headerView instanceof IHeaderCallBack ? (IHeaderCallBack) headerView : null;
	}

	private IFooterCallBack footer() {
		return footerView instanceof IFooterCallBack ? (IFooterCallBack) footerView : null;
	}

	public interface XRefreshViewListener {
		void onRefresh();

		void onLoadMore(boolean isSilence);

		/**
		 * This stub never calls onRelease or onHeaderMove, while XRefreshView calls them as the
		 * user drags.
		 */
		void onRelease(float direction);

		void onHeaderMove(double headerMovePercent, int offsetY);
	}
}
