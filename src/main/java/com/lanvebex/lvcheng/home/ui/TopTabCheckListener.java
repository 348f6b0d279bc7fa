/*
 * Swaps the visible list fragment when a top tab is checked, with each of the four tab ids mapped
 * to one tag fragment.
 */
package com.lanvebex.lvcheng.home.ui;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;

class TopTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final HomeFragment homePage;
	
	TopTabCheckListener(HomeFragment homePage) {
		this.homePage = homePage;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Cleared first, so an unmatched id also ends in the scroll below.
		homePage.shouldScrollToTabs = false;
		switch (checkedId) {
		case R.id.tv_home_top_hot:
			homePage.shouldScrollToTabs = homePage.switchFragment(homePage.currentFragment, homePage.firstTagFragment);
			break;
		case R.id.tv_home_top_new:
			homePage.shouldScrollToTabs = homePage.switchFragment(homePage.currentFragment, homePage.secondTagFragment);
			break;
		case R.id.tv_home_top_iconfont:
			homePage.shouldScrollToTabs = homePage.switchFragment(homePage.currentFragment, homePage.thirdTagFragment);
			break;
		case R.id.tv_home_top_national:
			homePage.shouldScrollToTabs = homePage.switchFragment(homePage.currentFragment,
					homePage.fourthTagFragment);
			break;
		default:
			break;
		}		
		// Scrolls the page so the tab group sits at the top whenever switchFragment returned false
		// or the id matched no case.
		if (!homePage.shouldScrollToTabs)
			homePage.scrollView.scrollTo(0, homePage.tabGroup.getTop());
	}

}
