/*
 * Forwards a banner tap in AroundActivity to the activity's presenter, passing the tapped position
 * unchanged to onAdClick.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class AroundBannerListener implements LMBanners.BannerItemListener {
    AroundActivity activity;
    AroundBannerListener(AroundActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBannerClick(int position) {
        activity.presenter.onAdClick(position);
    }
}
