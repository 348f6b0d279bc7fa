/*
 * Forwards a banner tap's index to the fragment's presenter; the presenter field is read at click
 * time, so it must already be set by initData.
 */
package com.lanvebex.lvcheng.home.ui;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class BannerClickListener
        implements LMBanners.BannerItemListener {
    final HomeFragment2 homeFragment;

    BannerClickListener(HomeFragment2 homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onBannerItemClick(int nowIndex) {
        homeFragment.presenter.onItemClick(nowIndex);
    }
}
