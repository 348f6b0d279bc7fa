// Stand-in for XRefreshView 3.2/3.3 com.andview.refreshview.callback.IHeaderCallBack.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
	void onStateNormal();

	void onStateReady();

	void onStateRefreshing();

	void onStateFinish();

	void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

	void setRefreshTime(long lastRefreshTime);

	void hide();

	void show();

	int getHeaderHeight();
}
