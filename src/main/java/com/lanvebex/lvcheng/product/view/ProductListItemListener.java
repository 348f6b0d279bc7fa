/*
 * Opens DetailActivity for a product tapped in ProductListFragment's recycler list, reading it
 * from the fragment's adapter by position and sending its id as a string extra.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.home.product.adapter.ProductRecyclerAdapter;

class ProductListItemListener implements ProductRecyclerAdapter.ItemEventListener {
    ProductListFragment fragment;

   ProductListItemListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("id", String.valueOf(fragment.adapter.getProduct(position).getId()));
        fragment.startActivity(intent);
    }

    /**
     * A long press has no action.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
