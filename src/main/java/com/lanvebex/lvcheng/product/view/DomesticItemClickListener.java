package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

class DomesticItemClickListener implements View.OnClickListener {
    DomesticActivity activity;
    int position;

    DomesticItemClickListener(DomesticActivity activity, int position) {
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
