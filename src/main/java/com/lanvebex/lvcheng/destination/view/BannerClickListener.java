/*
 * Opens the product list for a tapped banner, using its position as an index into the fragment's
 * current carousels list.
 */
package com.lanvebex.lvcheng.destination.view;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

class BannerClickListener implements LMBanners.BannerItemListener {
    final DestinationMainFragment fragment;
    BannerClickListener(DestinationMainFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onBannerItemClick(int position) {
        fragment.openDestList(fragment.carousels, position);
    }
}
