/*
 * Maps the checked sort option to the activity's two sort flags, reloads products from a reset
 * page, then closes the sort popup.
 */
package com.lanvebex.lvcheng.product;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;

class ProCommonSortListener implements RadioGroup.OnCheckedChangeListener {
    final ProCommonActivity activity;

    ProCommonSortListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // At most one flag is true: rb_default clears both, rb_price sets sortByPrice, and any
        // other id, not only a named one, sets sortByOther.
        if (checkedId == R.id.rb_default) {
            activity.sortByPrice = false;
            activity.sortByOther = false;
        } else if (checkedId == R.id.rb_price) {
            activity.sortByPrice = true;
            activity.sortByOther = false;
        } else {
            activity.sortByPrice = false;
            activity.sortByOther = true;
        }
        activity.resetPage();
        activity.loadProducts();
        // 关闭弹出窗口
        activity.sortPopup.dismiss();
    }
}
