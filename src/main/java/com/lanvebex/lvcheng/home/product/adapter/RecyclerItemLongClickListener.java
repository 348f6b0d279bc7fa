/*
 * Forwards a long press on a ProductRecyclerAdapter row to that adapter's listener, with the row's
 * root view and its layout position at press time.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.view.View;

class RecyclerItemLongClickListener implements View.OnLongClickListener {
    final ProductRecyclerAdapter adapter;
    final ProductRecyclerAdapter.RecyclerItemViewHolder holder;

    RecyclerItemLongClickListener(ProductRecyclerAdapter adapter, ProductRecyclerAdapter.RecyclerItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getLayoutPosition();
        adapter.listener.onItemLongClick(holder.rootView, position);
        // Returning false leaves the long press unconsumed, so the row's click can still fire when
        // the finger lifts.
        return false;
    }
}
