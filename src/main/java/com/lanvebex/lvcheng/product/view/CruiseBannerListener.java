/*
 * Forwards a banner tap in CruiseActivity to the activity's presenter, passing the tapped position
 * unchanged to onAdClick.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class CruiseBannerListener implements LMBanners.BannerItemListener {
    CruiseActivity activity;
    CruiseBannerListener(CruiseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBannerClick(int position) {
        activity.presenter.onAdClick(position);
    }
}
