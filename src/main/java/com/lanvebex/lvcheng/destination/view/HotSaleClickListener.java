/*
 * Opens the product list for a tapped row of the hot-sale list, using the row position to index
 * the fragment's saleDests field.
 */
package com.lanvebex.lvcheng.destination.view;

import android.view.View;
import android.widget.AdapterView;

class HotSaleClickListener implements AdapterView.OnItemClickListener {
    final DestinationMainFragment fragment;

    HotSaleClickListener(DestinationMainFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openDestList(fragment.saleDests, position);
    }
}
