/*
 * Forwards a product card long click to the adapter's listener, passing the card view and the
 * holder's current layout position. It then returns false, so the long click is not marked as
 * consumed.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class ProductLongClickListener implements View.OnLongClickListener {
    final ProductAdapter adapter;
    final ProductAdapter.ProductViewHolder holder;

    ProductLongClickListener(
            ProductAdapter adapter,
            ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        final int pos = holder.getLayoutPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        return false;
    }
}
