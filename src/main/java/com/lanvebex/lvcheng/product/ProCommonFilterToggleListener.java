/*
 * Toggles the filter popup for type tags: closes it if open, otherwise loads typeList into the
 * popup and shows it.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

import com.lanvebex.lvcheng.product.model.ProTagsModel;

import java.util.List;

class ProCommonFilterToggleListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonFilterToggleListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开分类的弹出窗口
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        } else {
            // Unlike the depart and dest listeners, no 全部 entry is added here; the list from
            // tagsData is passed as is.
            List<ProTagsModel> models = activity.tagsData.typeList;
            activity.setFilterTags(models);
            activity.showFilterPopup();
        }
    }
}
