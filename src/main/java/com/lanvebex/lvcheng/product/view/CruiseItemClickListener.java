package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.view.View;

class CruiseItemClickListener implements View.OnClickListener {
    CruiseActivity activity;
    int position;
    CruiseItemClickListener(CruiseActivity activity, int position){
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
