/*
 * Hands DetailActivity to ShareUtils.share on click, then dismisses the activity's popup window.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.View;

import com.lanvebex.lvcheng.common.utils.ShareUtils;

class DetailShareClickListener implements View.OnClickListener {
    DetailActivity activity;

    DetailShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.share(activity);
        activity.popupWindow.dismiss();
    }
}
