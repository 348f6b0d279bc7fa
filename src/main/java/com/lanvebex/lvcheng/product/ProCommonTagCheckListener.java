/*
 * When a tag button becomes checked, stores its text as the tag filter and reloads products from a
 * reset page.
 */
package com.lanvebex.lvcheng.product;

import android.widget.CompoundButton;

class ProCommonTagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProCommonActivity activity;

    ProCommonTagCheckListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked event triggers a reload; an unchecked event changes nothing.
        if (isChecked) {
            // 获取标签名
            activity.tagName = buttonView.getText().toString();

            // 全部 is stored as an empty tag name.
            if ("全部".equals(activity.tagName)) {
                activity.tagName = "";
            }

            // 重新加载数据
            activity.resetPage();
            activity.loadProducts();
        }
    }
}
