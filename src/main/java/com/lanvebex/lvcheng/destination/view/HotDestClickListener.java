/*
 * Opens the product list for a tapped cell of the hot-destination grid, indexing the fragment's
 * hotDests field as it stands at tap time.
 */
package com.lanvebex.lvcheng.destination.view;

import android.view.View;
import android.widget.AdapterView;

class HotDestClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DestinationMainFragment fragment;
    HotDestClickListener(DestinationMainFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openDestList(fragment.hotDests, position);
    }
}
