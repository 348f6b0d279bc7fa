/*
 * Forwards a click on a ProductRecyclerAdapter row to that adapter's listener. It passes the row's
 * root view and the layout position read at click time, so a row moved since binding reports where
 * it is now.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.view.View;

class RecyclerItemClickListener implements View.OnClickListener {

    final ProductRecyclerAdapter adapter;
    final ProductRecyclerAdapter.RecyclerItemViewHolder holder;

    RecyclerItemClickListener(ProductRecyclerAdapter adapter, ProductRecyclerAdapter.RecyclerItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position =  holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.rootView, position);
    }
}
