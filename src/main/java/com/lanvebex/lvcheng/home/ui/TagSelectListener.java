/*
 * Forwards the name of a tag chosen in a list fragment to the home page's presenter.
 */
package com.lanvebex.lvcheng.home.ui;

class TagSelectListener implements HomeListFragment.TagSelectCallback {

	final HomeFragment homePage;
	
	TagSelectListener(HomeFragment homePage) {
		this.homePage = homePage;
	}
	
	@Override
	public void onTagSelected(String strTag) {
		homePage.presenter.selectTag(strTag);
	}
}
