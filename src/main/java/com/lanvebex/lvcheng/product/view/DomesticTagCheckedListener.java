/*
 * Stores the chosen tag's name in DomesticActivity's tagName, then has the presenter reload
 * products.
 */
package com.lanvebex.lvcheng.product.view;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

class DomesticTagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    DomesticActivity activity;
    List<HomeModel.TagsEntity> tagsList;
    DomesticTagCheckedListener(DomesticActivity activity, List<HomeModel.TagsEntity> tagsList){
        this.activity = activity;
        this.tagsList = tagsList;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used directly as a list index, so each radio button's id must equal its
        // tag's position in tagsList.
        activity.tagName = tagsList.get(checkedId).getName();
        activity.presenter.reloadProducts();
    }
}
