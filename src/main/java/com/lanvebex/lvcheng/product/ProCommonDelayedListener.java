/*
 * Deferred task that, when its onDelayedRun is invoked, fetches the product list and then the tag
 * data for the product screen.
 */
package com.lanvebex.lvcheng.product;

import com.lanvebex.lvcheng.common.utils.ActionTask;

class ProCommonDelayedListener extends ActionTask {
    final ProCommonActivity activity;

    ProCommonDelayedListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelayedRun() {
        activity.loadProducts();
        activity.loadTags();
    }
}
