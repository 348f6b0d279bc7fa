/*
 * Opens ProCommonActivity for a tapped destination in AroundActivity, sending a fixed typeId of 9
 * and the destination's name as departList.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.view.adapter.DestinationAdapter;

import java.util.List;

class AroundDestinationItemListener implements DestinationAdapter.DestinationItemClickListener {
    AroundActivity activity;
    /**
     * Indexed by the click position, so it must hold an entry for every position the adapter can
     * report, or get throws.
     */
    List<HomeModel.DestinationEntity> destinationsList;

  AroundDestinationItemListener(AroundActivity activity, List<HomeModel.DestinationEntity> destinationsList) {
        this.activity = activity;
        this.destinationsList = destinationsList;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", 9);
        bundle.putString("departList", destinationsList.get(position).getDestName());
        activity.startActivity(new Intent(activity, ProCommonActivity.class).putExtras(bundle));
    }
}
