package com.lanvebex.lvcheng.home.ui;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class BannerClickListener
        implements LMBanners.BannerItemListener {
    final HomeFragment2 homeFragment;

    BannerClickListener(HomeFragment2 homeFragment2) {
        homeFragment = homeFragment2;
    }

    @Override
    public void onBannerItemClick(int nowIndex) {
        homeFragment.presenter.onItemClick(nowIndex);
    }
}
