/*
 * Adds nothing to HomePresenter; the constructor only passes the HomeScreen view up, so both
 * behave the same.
 */
package com.lanvebex.lvcheng.home.presenter;

import com.lanvebex.lvcheng.home.ui.HomeScreen;
import com.lanvebex.lvcheng.home.view.HomePresenter;

/**
 * HomeFragment2 的首页逻辑：与 HomeFragment 的 HomePresenter 相同
 */
public class HomePresenterImpl extends HomePresenter {

    public HomePresenterImpl(HomeScreen view) {
        super(view);
    }
}
