package com.lanvebex.lvcheng.home.ui;

import android.view.ViewTreeObserver;

class ScrollListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment2 homeFragment;

    ScrollListener(HomeFragment2 homeFragment2) {
        homeFragment = homeFragment2;
    }

    @Override
    public void onGlobalLayout() {
        homeFragment.syncTopHeader(homeFragment.recyclerView.getScrollY());
    }
}
