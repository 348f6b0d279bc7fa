/*
 * Swaps the visible theme tab fragment when a top radio button is checked. It stores
 * switchFragment's result in HomeFragment.shouldScrollToTabs.
 */
package com.lanvebex.lvcheng.home.ui;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;

/**
 * 切换主题标签页（各按钮的标题见 HomeFragment.setTabTitles，页见 showTags）
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment homeFragment;

    TabCheckedChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HomeFragment f = homeFragment;
        // There is nothing to switch from until HomeFragment has a current fragment, so checks
        // before then are ignored.
        if (f.currentFragment == null) {
            return;
        }
        switch (checkedId) {
            // Button order does not follow fragment order: hot opens the second fragment, new the
            // fourth, iconfont the third and national the first.
            case R.id.tv_home_top_hot:
                f.shouldScrollToTabs = f.switchFragment(f.currentFragment, f.secondTagFragment);
                break;
            case R.id.tv_home_top_new:
                f.shouldScrollToTabs = f.switchFragment(f.currentFragment, f.fourthTagFragment);
                break;
            case R.id.tv_home_top_iconfont:
                f.shouldScrollToTabs = f.switchFragment(f.currentFragment, f.thirdTagFragment);
                break;
            case R.id.tv_home_top_national:
                f.shouldScrollToTabs = f.switchFragment(f.currentFragment, f.firstTagFragment);
                break;
            // Unknown ids leave both the fragment and shouldScrollToTabs unchanged.
            default:
                break;
        }
    }
}
