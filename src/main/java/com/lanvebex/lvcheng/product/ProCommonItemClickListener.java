/*
 * Applies the tag tapped in the filter popup to whichever filter button is checked, then closes
 * the popup and reloads products. Only one branch runs, tested in depart, dest, type order.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;
import android.widget.AdapterView;

class ProCommonItemClickListener implements AdapterView.OnItemClickListener {
    final ProCommonActivity activity;

    ProCommonItemClickListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // resetPage runs before loadProducts, the same order every filter change in these
        // listeners uses.
        activity.resetPage();
        if (activity.departButton.isChecked()) {
            activity.departName = activity.tagsAdapter.getTagAt(position).getName();
            // The button shows the tapped name including 全部; only the stored filter value has 全部
            // removed, so picking that entry sends an empty name.
            activity.departButton.setText(activity.departName);
            activity.departName = activity.departName.replace("全部", "");
        } else if (activity.destButton.isChecked()) {
            activity.destName = activity.tagsAdapter.getTagAt(position).getName();
            activity.destButton.setText(activity.destName);
            activity.destName = activity.destName.replace("全部", "");
        } else if (activity.typeButton.isChecked()) {
            activity.typeName = activity.tagsAdapter.getTagAt(position).getName();
            // Type tags also carry a numeric type, which becomes productType and picks the
            // button's top icon through getTypeIcon.
            activity.productType = activity.tagsAdapter.getTagAt(position).getType();
            activity.typeButton.setText(activity.typeName);
            activity.typeButton.setCompoundDrawablesWithIntrinsicBounds(0, activity.getTypeIcon(activity.productType), 0, 0);
        }
        activity.filterPopup.dismiss();
        activity.loadProducts();
    }
}
