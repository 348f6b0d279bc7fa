/*
 * Slides the current tab's tag header out and back as the page scrolls; isFragmentChanged records
 * that the header is hidden, so each animation fires once per crossing.
 */
package com.lanvebex.lvcheng.home.ui;

import com.lanvebex.lvcheng.common.views.MyXScrollView;

/**
 * 监听底部列表的滑动
 * 
 *
 */
class ScrollListener2 implements MyXScrollView.OnScrollChangedListener{

	final HomeFragment homePage;
	
	ScrollListener2(HomeFragment homePage) {
		this.homePage = homePage;
	}
	
	@Override
	public void onScrollUp(int y) {
		if (y > homePage.topTabGroup.getTop() && (homePage.isFragmentChanged)) {
			if (homePage.currentFragment != null)
				homePage.currentFragment.showHeader();
			homePage.isFragmentChanged = false;
		}				
	}

	@Override
	public void onScrollDown(int y) {
		// Hiding needs the scroll to be 300 px past the tabs' top, while reshowing only needs it
		// to be past the top; with the tabs at 500, scrolling down past 800 hides the header, and
		// scrolling up while still past 500 shows it.
		if (y > homePage.topTabGroup.getTop() + 300 && !homePage.isFragmentChanged) {
			// 隐藏
			if (homePage.currentFragment != null)
				homePage.currentFragment.hideHeader();
			homePage.isFragmentChanged = true;
		}	
	}
}
