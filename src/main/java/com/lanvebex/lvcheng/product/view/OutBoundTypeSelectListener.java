/*
 * Opens ProCommonActivity when a category item is picked in OutBoundActivity, passing the chosen
 * typeId and the departList string, which goes under the extra name key rather than departList.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;

import com.lanvebex.lvcheng.common.views.category.CateAdapter;
import com.lanvebex.lvcheng.product.ProCommonActivity;

class OutBoundTypeSelectListener implements CateAdapter.CateItemListener {
    OutBoundActivity activity;

   OutBoundTypeSelectListener(OutBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int typeId, String departList) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putString("key", departList);
        activity.startActivity(new Intent(activity, ProCommonActivity.class).putExtras(bundle));
    }
}
