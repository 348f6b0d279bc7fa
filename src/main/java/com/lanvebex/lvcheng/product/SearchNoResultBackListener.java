/*
 * Click handler that closes the no-result search screen by finishing its activity.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

class SearchNoResultBackListener implements View.OnClickListener {
    final SearchNoResultActivity activity;

    SearchNoResultBackListener(SearchNoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
