/*
 * Click listener bound to one ad image that hands its ad entity to HomeFragment.openAd, which
 * picks the page to open from the entity's show type.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.View;

import com.lanvebex.lvcheng.home.bean.HomeModel;

class AdClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final HomeModel.AdEntity ad;

    AdClickListener(HomeFragment homeFragment, HomeModel.AdEntity ad) {
        this.homeFragment = homeFragment;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        homeFragment.openAd(ad);
    }
}
