package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

class OutBoundItemClickListener implements View.OnClickListener {
    OutBoundActivity activity;
    int position;

   OutBoundItemClickListener(OutBoundActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", String.valueOf(position));
        activity.startActivity(intent);
    }
}
