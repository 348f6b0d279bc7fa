/*
 * Makes the back view step back through the WebView's history first, and finishes IntegralActivity
 * only once there is no earlier page.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

class IntegralBackClickListener implements View.OnClickListener {
    IntegralActivity activity;
    IntegralBackClickListener (IntegralActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
