package com.lanvebex.lvcheng.common.views.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.home.bean.HomeModel;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CateAdapter gallery;

    ItemClickListener(CateAdapter gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        gallery.dispatchCateClick(((HomeModel.ProductTagEntity) gallery.tags.get(gallery.currentDot
                * gallery.pageSize + position)).getType(), ((HomeModel.ProductTagEntity) gallery.tags.get(gallery.currentDot
                * gallery.pageSize + position)).getName());
    }
}
