/*
 * Binds one home ad to a click: the view stores the ad and hands it to HomeFragment2.onAdClick,
 * which picks the target screen from the ad's show type.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.View;

import com.lanvebex.lvcheng.home.bean.HomeModel;

class AdClickListener2
        implements View.OnClickListener {
    final HomeFragment2 homeFragment;
    final HomeModel.AdEntity adEntity;

    AdClickListener2(HomeFragment2 homeFragment, HomeModel.AdEntity adEntity) {
        this.homeFragment = homeFragment;
        this.adEntity = adEntity;
    }

    @Override
    public void onClick(View view) {
        homeFragment.onAdClick(adEntity);
    }
}
