/*
 * Click handler that resets paging, reloads products with the current filters and sort, then
 * closes the sort popup.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

class ProCommonResetFilterListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonResetFilterListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetPage();
        activity.loadProducts();
        activity.sortPopup.dismiss();
    }
}
