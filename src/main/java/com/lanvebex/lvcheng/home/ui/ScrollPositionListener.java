/*
 * After each global layout, passes the scroll view's current offset to updateStickyHeader so the
 * pinned tab bar is placed again.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.ViewTreeObserver;

class ScrollPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment homeFragment;

    ScrollPositionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onGlobalLayout() {
        homeFragment.updateStickyHeader(homeFragment.scrollView.getScrollY());
    }
}
