/*
 * Forwards a banner tap in DomesticActivity to the activity's presenter, passing the tapped
 * position unchanged to onAdClick.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class DomesticBannerListener implements LMBanners.BannerItemListener {
    DomesticActivity activity;
    DomesticBannerListener(DomesticActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBannerClick(int position) {
        activity.presenter.onAdClick(position);
    }
}
