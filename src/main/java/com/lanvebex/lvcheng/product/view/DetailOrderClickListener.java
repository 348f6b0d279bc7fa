/*
 * Sends the user from DetailActivity's popup to LoginActivity when no session is logged in, and
 * otherwise to MyOrdersChooseActivity.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.ui.LoginActivity;

class DetailOrderClickListener implements View.OnClickListener {
    DetailActivity activity;

    DetailOrderClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MyOrdersChooseActivity.class));
        }
        // Runs on both branches, after the new activity has been started.
        activity.popupWindow.dismiss();
    }
}
