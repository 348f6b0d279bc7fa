/*
 * Click listener for the footer's tap-to-load prompt: a tap calls notifyLoadMore on the
 * XRefreshView, starting a load-more without a pull gesture.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.View;

import com.andview.refreshview.XRefreshView;

class FooterClickListener implements View.OnClickListener {
    final RefreshFooterView footer;
    final XRefreshView refreshView;

    FooterClickListener(RefreshFooterView footerView, XRefreshView xRefreshView) {
        this.footer = footerView;
        this.refreshView = xRefreshView;
    }

    @Override
    public void onClick(View view) {
        this.refreshView.notifyLoadMore();
    }
}
