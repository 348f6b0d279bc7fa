/*
 * Closes DomesticActivity when its back view is clicked by calling finish on the stored activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

class DomesticBackClickListener implements View.OnClickListener {
    DomesticActivity activity;
    DomesticBackClickListener(DomesticActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
