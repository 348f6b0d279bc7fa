/*
 * Closes CruiseActivity when its back view is clicked by calling finish on the stored activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

class CruiseBackClickListener implements View.OnClickListener {
    CruiseActivity activity;
    CruiseBackClickListener(CruiseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
