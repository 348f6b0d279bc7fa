/*
 * Closes OutBoundActivity when its back view is clicked by calling finish on the stored activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

class OutBoundBackClickListener implements View.OnClickListener {
    OutBoundActivity activity;
   OutBoundBackClickListener(OutBoundActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
