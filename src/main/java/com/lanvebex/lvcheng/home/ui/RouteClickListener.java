/*
 * Opens the detail screen for the flash-sale route; the int id is sent as a string under "id", the
 * same key and type onAdClick uses for product ads.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.view.DetailActivity;

class RouteClickListener
        implements View.OnClickListener {

    final int routeId;

    final HomeFragment2 homeFragment;

    RouteClickListener(HomeFragment2 homeFragment, int route) {
        this.homeFragment = homeFragment;
        routeId = route;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), DetailActivity.class);
        intent.putExtra("id", String.valueOf(routeId));
        homeFragment.startActivity(intent);
    }
}
