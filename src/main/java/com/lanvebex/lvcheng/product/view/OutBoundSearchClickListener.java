/*
 * Starts SearchActivity from OutBoundActivity when the search view is clicked; this listener does
 * not finish the current activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.SearchActivity;

class OutBoundSearchClickListener implements View.OnClickListener {
    OutBoundActivity activity;
    OutBoundSearchClickListener(OutBoundActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
