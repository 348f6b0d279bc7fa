/*
 * Keeps the dot indicator in step with the pager by passing each newly selected page to setCurDot,
 * which also updates the currentDot used for item clicks; scroll events are ignored.
 */
package com.lanvebex.lvcheng.common.views.gallery;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CateAdapter gallery;

    PageChangeListener(CateAdapter gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态

        gallery.setCurDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
