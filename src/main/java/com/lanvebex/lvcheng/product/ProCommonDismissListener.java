/*
 * Click handler that closes the activity's filter popup; unlike the toggle listeners it never
 * opens it.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

class ProCommonDismissListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonDismissListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.dismiss();
    }
}
