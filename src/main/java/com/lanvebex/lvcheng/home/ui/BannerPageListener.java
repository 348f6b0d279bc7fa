/*
 * Relays each banner selection from the LMBanners carousel to the home page's presenter, passing
 * the selected position through unchanged.
 */
package com.lanvebex.lvcheng.home.ui;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class BannerPageListener implements LMBanners.BannerItemListener {

		final HomeFragment homePage;
		
		BannerPageListener(HomeFragment homePage) {
			this.homePage = homePage;
		}
		
		@Override
		public void onBannerSelected(int position) {
			homePage.presenter.selectBanner(position);					
		}
}
