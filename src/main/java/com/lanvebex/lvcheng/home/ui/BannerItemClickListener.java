/*
 * Sends a banner tap's position to the home fragment's presenter.
 */
package com.lanvebex.lvcheng.home.ui;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

/**
 * 点击顶部轮播广告
 */
class BannerItemClickListener implements LMBanners.BannerItemListener {
    final HomeFragment homeFragment;

    BannerItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * LMBanners calls onBannerClick, whose default forwards here. presenter is read at click time,
     * so it must be set by then.
     */
    @Override
    public void onBannerItemClick(int position) {
        homeFragment.presenter.onItemClick(position);
    }
}
