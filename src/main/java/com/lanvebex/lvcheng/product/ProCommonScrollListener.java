/*
 * Forwards scroll direction to contentLayout's scrollHandler, message 1 for down and 0 for up,
 * only when productType is not -1.
 */
package com.lanvebex.lvcheng.product;

import com.lanvebex.lvcheng.common.views.ScrollDirectionListener;

class ProCommonScrollListener extends ScrollDirectionListener {
    final ProCommonActivity activity;

    ProCommonScrollListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolledDown() {
        // productType -1 goes with the 全部 type button set in ProCommonTagsCallback; then neither
        // direction sends a message.
        if (activity.productType != -1) {
            activity.contentLayout.scrollHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onScrolledUp() {
        if (activity.productType != -1) {
            activity.contentLayout.scrollHandler.sendEmptyMessage(0);
        }
    }
}
