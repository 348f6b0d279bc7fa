/*
 * Sends a long press, with the holder's layout position read at press time, to the adapter's
 * listener, then returns false so the long press is not marked as consumed.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class ProductLongClickListener2 implements View.OnLongClickListener {
	final ProductAdapter2 adapter;
	final ProductAdapter2.ProductViewHolder holder;

	ProductLongClickListener2(ProductAdapter2 adapter, ProductAdapter2.ProductViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		int pos = holder.getLayoutPosition();
		adapter.onItemClickListener.onItemLongClick(holder.rootView, pos);
		return false;
	}
}
