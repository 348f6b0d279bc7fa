/*
 * Opens DetailActivity for a tapped product in CruiseListFragment's list, reading the product from
 * the fragment's adapter at the click position and sending its id as a string extra.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.view.adapter.ProductAdapter;

class CruiseListItemListener implements ProductAdapter.ProductItemListener {
    CruiseListFragment fragment;
    CruiseListItemListener(CruiseListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("id", String.valueOf(fragment.adapter.getItem(position).getId()));
        fragment.startActivity(intent);
    }

    /**
     * A long press has no action.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
