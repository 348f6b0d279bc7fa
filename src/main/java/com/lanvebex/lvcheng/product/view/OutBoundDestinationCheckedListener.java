/*
 * Keeps a single region tab checked in OutBoundActivity and fills the bottom grid with that
 * region's child destinations. Tab view ids double as indexes into homeDestinationsList and as the
 * activity's selectedIndex, where -1 means nothing is selected yet.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.CheckableTab;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.view.adapter.CarouselAdapter;

import java.util.List;

class OutBoundDestinationCheckedListener implements CheckableTab.OnTabCheckedListener {
    OutBoundActivity activity;
    CheckableTab tab;
    List<HomeModel.DestinationEntity> homeDestinationsList;

  OutBoundDestinationCheckedListener(OutBoundActivity activity, CheckableTab tab, List<HomeModel.DestinationEntity> homeDestinationsList) {
        this.activity = activity;
        this.tab = tab;
        this.homeDestinationsList = homeDestinationsList;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // Unchecks the previously selected tab, found by id in placeLayout, unless it is this
            // same tab or there was none.
            if (tab.getId() != activity.selectedIndex && activity.selectedIndex != -1) {
                ((CheckableTab) activity.placeLayout.findViewById(activity.selectedIndex)).setChecked(false);
            }
            activity.selectedIndex = tab.getId();
            activity.bottomGridView.setAdapter(new CarouselAdapter(activity, homeDestinationsList.get(tab.getId()).getChildList(), OutBoundActivity.gridColumns));
            // A fresh item listener is attached on each check so that grid clicks resolve against
            // this tab's child list.
            activity.bottomGridView.setOnItemClickListener(new OutBoundDestinationItemClickListener(this));
        }
    }
}
