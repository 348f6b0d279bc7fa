/*
 * Handles taps on DomesticActivity's carousel grid: the entry named 更多 swaps in a new
 * CarouselAdapter whose third argument is the full list size, while any other entry opens
 * ProCommonActivity with the activity's type and the entry's name.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.view.adapter.CarouselAdapter;

import java.util.List;

class DomesticCarouselItemClickListener implements AdapterView.OnItemClickListener {
    DomesticActivity activity;
    /**
     * Untyped list whose items are cast to CarouselsModel on each click and indexed by the click
     * position.
     */
    List carousels;

    DomesticCarouselItemClickListener(DomesticActivity activity, List carousels) {
        this.activity = activity;
        this.carousels = carousels;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("更多".equals(((CarouselsModel) (carousels.get(position))).getDestName())) {
            // The third argument becomes the whole list's size, for example 12 when the list holds
            // twelve entries.
            activity.bottomGridView.setAdapter(new CarouselAdapter(activity, carousels, carousels.size()));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", activity.type);
            bundle.putString("departList", ((CarouselsModel) (carousels.get(position))).getDestName());
            activity.startActivity(new Intent(activity, ProCommonActivity.class).putExtras(bundle));
        }
    }
}
