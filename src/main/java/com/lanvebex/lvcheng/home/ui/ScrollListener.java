/*
 * On every global layout pass of the page, hands the list's current scroll offset to
 * HomeFragment2.syncTopHeader so the tab bar is repositioned.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.ViewTreeObserver;

class ScrollListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment2 homeFragment;

    ScrollListener(HomeFragment2 homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onGlobalLayout() {
        homeFragment.syncTopHeader(homeFragment.recyclerView.getScrollY());
    }
}
