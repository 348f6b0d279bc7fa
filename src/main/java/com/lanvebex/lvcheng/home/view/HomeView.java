/*
 * Actions the home screen calls on its presenter: loading, detaching, banner clicks, tab changes
 * and keyword search.
 */
package com.lanvebex.lvcheng.home.view;

/**
 * 首页交互接口
 */
public interface HomeView {
    void loadData();
    void detachView();
    void onItemClick(final int position);
    void onTabSelected(int position);
    void onSearch(String key);
}
