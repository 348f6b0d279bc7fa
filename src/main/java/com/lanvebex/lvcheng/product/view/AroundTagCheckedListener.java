/*
 * Stores the chosen tag's name in AroundActivity's tabName, then has the presenter reload
 * products.
 */
package com.lanvebex.lvcheng.product.view;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

class AroundTagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    AroundActivity activity;
    List<HomeModel.TagsEntity> tagsList;
    AroundTagCheckedListener(AroundActivity activity, List<HomeModel.TagsEntity> tagsList){
        this.activity = activity;
        this.tagsList = tagsList;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used directly as a list index, so each radio button's id must equal its
        // tag's position in tagsList.
        activity.tabName = tagsList.get(checkedId).getName();
        activity.presenter.reloadProducts();
    }
}
