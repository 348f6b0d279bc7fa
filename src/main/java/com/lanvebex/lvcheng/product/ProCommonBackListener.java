/*
 * Click handler that closes the product list screen by finishing the activity it was built with.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

class ProCommonBackListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonBackListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
