/*
 * Forwards a banner tap in OutBoundActivity to the activity's presenter, passing the tapped
 * position unchanged to onAdClick.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class OutBoundBannerListener implements LMBanners.BannerItemListener {
    OutBoundActivity activity;
    OutBoundBannerListener(OutBoundActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBannerClick(int position) {
        activity.presenter.onAdClick(position);
    }
}
