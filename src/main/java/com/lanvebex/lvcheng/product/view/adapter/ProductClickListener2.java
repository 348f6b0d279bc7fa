/*
 * Sends a row click, with the holder's layout position read at click time rather than bind time,
 * and the row view, to the adapter's OnItemClickListener.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class ProductClickListener2 implements View.OnClickListener {
	final ProductAdapter2 adapter;
	final ProductAdapter2.ProductViewHolder holder;

	ProductClickListener2(ProductAdapter2 adapter, ProductAdapter2.ProductViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int pos = holder.getLayoutPosition();
		adapter.onItemClickListener.onItemClick(holder.rootView, pos);
	}
}
