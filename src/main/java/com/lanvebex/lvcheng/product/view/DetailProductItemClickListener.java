/*
 * Opens a further DetailActivity for a product tapped in DetailActivity's list, so detail screens
 * can stack on each other.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.product.model.ProductInfo;

class DetailProductItemClickListener implements AdapterView.OnItemClickListener {
    DetailActivity activity;

    DetailProductItemClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold ProductInfo items; any other item type throws
        // ClassCastException.
        ProductInfo product = (ProductInfo) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", String.valueOf(product.getId()));
        activity.startActivity(intent);
    }
}
