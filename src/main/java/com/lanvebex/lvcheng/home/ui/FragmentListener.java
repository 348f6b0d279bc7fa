/*
 * Passes a TagListFragment's tag choice on to the home presenter's search.
 */
package com.lanvebex.lvcheng.home.ui;

/**
 * 主题标签页选中子标签（或第一次显示）时按该标签查找产品
 */
class FragmentListener implements TagListFragment.Listener {
    final HomeFragment homeFragment;

    FragmentListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTagSelected(String tagName) {
        // Called after the fragment has reset to page 0, so the results that follow start a fresh
        // list.
        homeFragment.presenter.onSearch(tagName);
    }
}
