/*
 * Starts SearchActivity from DomesticActivity when the search view is clicked; this listener does
 * not finish the current activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.SearchActivity;

class DomesticSearchClickListener implements View.OnClickListener {
    DomesticActivity activity;
    DomesticSearchClickListener(DomesticActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
