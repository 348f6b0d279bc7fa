// Stand-in for XRefreshView 3.2/3.3 com.andview.refreshview.callback.IFooterCallBack.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {
	void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

	void onStateReady();

	void onStateRefreshing();

	void onReleaseToLoadMore();

	void onStateFinish(boolean hideFooter);

	void onStateComplete();

	void show(boolean show);

	boolean isShowing();

	int getFooterHeight();
}
