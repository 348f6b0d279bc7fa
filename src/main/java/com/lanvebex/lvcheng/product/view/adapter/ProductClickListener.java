/*
 * Forwards a product card click to the adapter's listener, passing the card view and the position
 * read from the holder at click time.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductAdapter.ProductViewHolder holder;

    ProductClickListener(
            ProductAdapter adapter, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
