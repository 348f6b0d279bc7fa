/*
 * Opens the product list for a tapped cell in one of the dynamically built section grids; each
 * instance holds the section model it was created with, so position indexes that section's own
 * destination list rather than a shared field.
 */
package com.lanvebex.lvcheng.destination.view;

import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.destination.view.model.CarouselsListModel;

class SectionClickListener implements android.widget.AdapterView.OnItemClickListener {

    final DestinationMainFragment fragment;
    final CarouselsListModel model;
    SectionClickListener(DestinationMainFragment fragment, CarouselsListModel model){
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openDestList(model.getDestList(), position);
    }
}
