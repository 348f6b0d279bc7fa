/*
 * Opens SearchActivity from the fragment's host activity when the search area in
 * DestinationFragment is tapped.
 */
package com.lanvebex.lvcheng.destination;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.SearchActivity;

class SearchClickListener implements View.OnClickListener{
    final DestinationFragment fragment;
    SearchClickListener(DestinationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
