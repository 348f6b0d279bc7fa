/*
 * Opens ProCommonActivity for a tapped cruise company, sending a fixed typeId of 2 and the
 * company's name under companyName.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;
import com.lanvebex.lvcheng.product.view.adapter.CruiseCompanyAdapter;

import java.util.List;

class CruiseCompanyItemListener implements CruiseCompanyAdapter.CruiseCompanyItemClickListener {
    CruiseActivity activity;
    /**
     * Indexed by the adapter's click position, so it must hold an entry at every position the
     * adapter reports, or get throws.
     */
    List<CruiseCompanyModel> companiesList;

   CruiseCompanyItemListener(CruiseActivity activity, List<CruiseCompanyModel> list) {
        this.activity = activity;
        this.companiesList = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", 2);
        bundle.putString("companyName", companiesList.get(position).getName());
        activity.startActivity(new Intent(activity, ProCommonActivity.class).putExtras(bundle));
    }
}
