/*
 * Opens DetailActivity for a tapped product, looking the product up in the fragment's adapter by
 * position and passing its id as a string under "id"; long clicks do nothing.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.home.product.adapter.ProductRecyclerAdapter;
import com.lanvebex.lvcheng.product.view.DetailActivity;

class ProductItemClickListener implements ProductRecyclerAdapter.ItemEventListener {

	final HomeListFragment fragment;
	
	ProductItemClickListener(HomeListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);		
		intent.putExtra("id", String.valueOf(fragment.productAdapter.getProduct(position).getId()));	
		fragment.startActivity(intent);
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}

}
