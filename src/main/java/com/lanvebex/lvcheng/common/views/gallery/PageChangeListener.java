package com.lanvebex.lvcheng.common.views.gallery;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CateAdapter gallery;

    PageChangeListener(CateAdapter gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int arg0) {
        // 设置底部小点选中状态

        gallery.setCurDot(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
