/*
 * Opens DetailActivity for one product whose id is fixed when the listener is built; the int id
 * travels as a string extra named id, so 42 is sent as the text 42.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

class OutBoundItemClickListener implements View.OnClickListener {
    OutBoundActivity activity;
    int productId;

   OutBoundItemClickListener(OutBoundActivity activity, int productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", String.valueOf(productId));
        activity.startActivity(intent);
    }
}
