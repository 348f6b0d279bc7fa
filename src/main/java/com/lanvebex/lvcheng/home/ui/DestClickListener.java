/*
 * Opens the generic product list for one destination: each destination image gets its own instance
 * holding that destination's name, sent under the "departList" extra.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvebex.lvcheng.product.ProCommonActivity;

class DestClickListener
        implements View.OnClickListener {
    final String destName;
    final Fragment homeFragment;

    DestClickListener(Fragment homeFragment, String destName) {
        this.homeFragment = homeFragment;
        this.destName = destName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), ProCommonActivity.class);
        intent.putExtra("departList", destName);
        homeFragment.startActivity(intent);
    }
}
