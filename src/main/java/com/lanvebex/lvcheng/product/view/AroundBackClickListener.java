/*
 * Closes AroundActivity when its back view is clicked by calling finish on the stored activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

class AroundBackClickListener implements View.OnClickListener {
    AroundActivity activity;
    AroundBackClickListener(AroundActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
