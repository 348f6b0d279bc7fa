/*
 * Reacts to the refresh view's gestures: a pull-down refresh resets paging and reloads products,
 * and a load-more requests products again without resetting paging.
 */
package com.lanvebex.lvcheng.product;

import com.andview.refreshview.XRefreshView;

class ProCommonRefreshListener implements XRefreshView.XRefreshViewListener {
    final ProCommonActivity activity;

    ProCommonRefreshListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 刷新
        activity.resetPage();
        activity.loadProducts();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // 加载更多 -- 展示后续的内容
        activity.loadProducts();
        // 稍后关闭Loadding View
        activity.refreshView.stopLoadMore();
        // When a product type is set, posts message 0 to scrollHandler after one second, the same
        // message ProCommonScrollListener sends on scroll up.
        if (activity.productType != -1) {
            activity.contentLayout.scrollHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Release and header-move events need no handling here.
     */
    @Override
    public void onRelease(float slideOffset) {

    }

    @Override
    public void onHeaderMove(double fractionAnchor, int direction) {

    }
}
