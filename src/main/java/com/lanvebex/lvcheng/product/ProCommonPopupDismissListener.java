/*
 * Click handler that closes the sort popup; it leaves the filter popup and the loaded products
 * alone.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

class ProCommonPopupDismissListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonPopupDismissListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sortPopup.dismiss();
    }
}
