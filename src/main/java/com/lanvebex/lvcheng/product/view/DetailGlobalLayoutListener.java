/*
 * On every global layout pass, feeds DetailActivity's current scroll offset to its onScroll
 * handler, even without a scroll event.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.ViewTreeObserver;

class DetailGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    DetailActivity activity;

   DetailGlobalLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
