/*
 * Click handler for a cruise company row. It reads the holder's layout position at click time
 * rather than the bound position, and forwards the row view and that position to the adapter's
 * item listener.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class CruiseCompanyClickListener implements View.OnClickListener {
    final CruiseCompanyAdapter adapter;
    final CruiseCompanyAdapter.CruiseCompanyViewHolder holder;

    CruiseCompanyClickListener(CruiseCompanyAdapter adapter, CruiseCompanyAdapter.CruiseCompanyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
