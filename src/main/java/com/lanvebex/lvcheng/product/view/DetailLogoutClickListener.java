/*
 * On click, calls finishActivities on the application instance, then dismisses DetailActivity's
 * popup window.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

import com.lanvebex.lvcheng.application.MyApplication;

class DetailLogoutClickListener implements View.OnClickListener {
    DetailActivity activity;

    DetailLogoutClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.getInstance().finishActivities();
        activity.popupWindow.dismiss();
    }
}
