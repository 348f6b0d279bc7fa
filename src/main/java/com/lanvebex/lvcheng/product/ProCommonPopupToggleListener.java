/*
 * Toggles the sort popup: a tap while it shows dismisses it, otherwise it opens at the bottom of
 * the window with no offset, contentLayout supplying the window.
 */
package com.lanvebex.lvcheng.product;

import android.view.Gravity;
import android.view.View;

class ProCommonPopupToggleListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonPopupToggleListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortPopup.isShowing()) {
            activity.sortPopup.dismiss();
        } else {
            activity.sortPopup.showAtLocation(activity.contentLayout, Gravity.BOTTOM,
                    0, 0);
        }
    }
}
