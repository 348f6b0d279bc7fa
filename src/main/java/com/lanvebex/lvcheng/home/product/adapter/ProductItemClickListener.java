/*
 * Forwards a click on a ProductRefreshAdapter row to that adapter's listener. It passes the row's
 * root view and the layout position read at click time, so a row that moved after binding reports
 * its current place.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.view.View;

class ProductItemClickListener implements View.OnClickListener {

    final ProductRefreshAdapter adapter;
    final ProductRefreshAdapter.RecyclerViewHolder holder;

    ProductItemClickListener(ProductRefreshAdapter adapter, ProductRefreshAdapter.RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position =  holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.rootView, position);
    }
}
