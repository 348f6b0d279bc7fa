package com.lanvebex.lvcheng.product;

import com.andview.refreshview.XRefreshView;

class ProCommonRefreshListener implements XRefreshView.b {
    final ProCommonActivity activity;

    ProCommonRefreshListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // 刷新
        activity.resetPage();
        activity.loadProducts();
    }

    @Override
    public void a(boolean isSilence) {
        // 加载更多 -- 展示后续的内容
        activity.loadProducts();
        // 稍后关闭Loadding View
        activity.refreshView.h();
        if (activity.productType != -1) {
            activity.contentLayout.scrollHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void a(float slideOffset) {

    }

    @Override
    public void a(double fractionAnchor, int direction) {

    }
}
