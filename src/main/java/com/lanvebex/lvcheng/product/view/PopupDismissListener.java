/*
 * Click handler that closes a popup on the detail screen. It calls the activity's onDismiss hook
 * first and then dismisses the given PopupWindow.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {

    final DetailActivity activity;
    final PopupWindow popupWindow;


    PopupDismissListener(DetailActivity atv, PopupWindow popupWindow) {
        this.activity = atv;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        activity.onDismiss();
        popupWindow.dismiss();
    }
}
