/*
 * Click handler that opens DetailActivity for one flash-sale route.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.view.DetailActivity;

/**
 * 点击限时抢购打开线路详情
 */
class CountdownClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final int routeId;

    CountdownClickListener(HomeFragment homeFragment, int routeId) {
        this.homeFragment = homeFragment;
        this.routeId = routeId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), DetailActivity.class);
        // The id travels as a String under "id", the same key and form TagListFragment uses when
        // opening a product.
        intent.putExtra("id", String.valueOf(routeId));
        homeFragment.startActivity(intent);
    }
}
