/*
 * Turns a tap in a page grid into a tag: the list index is the selected page times pageSize plus
 * the grid position, so on page 1 with pageSize 8 position 3 maps to tag 11, whose type and name
 * go to dispatchCateClick.
 */
package com.lanvebex.lvcheng.common.views.gallery;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CateAdapter gallery;

    ItemClickListener(CateAdapter gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        gallery.dispatchCateClick(gallery.tags.get(gallery.currentDot
                * gallery.pageSize + position).getType(), gallery.tags.get(gallery.currentDot
                * gallery.pageSize + position).getName());
    }
}
