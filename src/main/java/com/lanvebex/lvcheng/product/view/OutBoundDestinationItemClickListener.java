/*
 * Handles taps in OutBoundActivity's bottom grid for the region tab held by its parent listener.
 * The entry named 更多 swaps in a CarouselAdapter sized to the whole child list, while any other
 * entry opens ProCommonActivity with typeId 5 and the entry's name as departList.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.view.adapter.CarouselAdapter;

class OutBoundDestinationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the activity, the tab and the destination list; the child list is looked up again
     * through the tab id on every click.
     */
    OutBoundDestinationCheckedListener parent;

   OutBoundDestinationItemClickListener(OutBoundDestinationCheckedListener parent) {
        this.parent = parent;
    }

    /**
     * The parent parameter hides the field, so the field is reached as this.parent throughout.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("更多".equals(((CarouselsModel) this.parent.homeDestinationsList.get(this.parent.tab.getId()).getChildList().get(position)).getDestName())) {
            this.parent.activity.bottomGridView.setAdapter(new CarouselAdapter(this.parent.activity, this.parent.homeDestinationsList.get(this.parent.tab.getId()).getChildList(), this.parent.homeDestinationsList.get(this.parent.tab.getId()).getChildList().size()));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", 5);
            bundle.putString("departList", ((CarouselsModel) this.parent.homeDestinationsList.get(this.parent.tab.getId()).getChildList().get(position)).getDestName());
            this.parent.activity.startActivity(new Intent(this.parent.activity, ProCommonActivity.class).putExtras(bundle));
        }
    }
}
