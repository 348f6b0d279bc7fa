/*
 * Toggles the shared filter popup for departList tags: a tap while it shows closes it, otherwise
 * the popup is filled with those tags and shown.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;

import com.lanvebex.lvcheng.product.model.ProTagsModel;

import java.util.List;

class ProCommonDepartFilterListener implements View.OnClickListener {
    final ProCommonActivity activity;

    ProCommonDepartFilterListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        } else {
            List<ProTagsModel> models = activity.copyTags(activity.tagsData.departList);
            // Prepends a 全部 entry only when the list is non-empty and does not already start with
            // one, so repeated opens add it at most once; ProCommonItemClickListener later strips
            // that text from departName, leaving an empty filter.
            if (models != null && models.size() > 0 && !"全部".equals(models.get(0).getName())) {
                models.add(0, new ProTagsModel("全部"));
            }
            activity.setFilterTags(models);
            activity.showFilterPopup();
        }
    }
}
