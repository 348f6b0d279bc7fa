package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvebex.lvcheng.product.ProCommonActivity;

class DestClickListener
        implements View.OnClickListener {
    final String destName;
    final Fragment homeFragment;

    DestClickListener(Fragment homeFragment2, String s) {
        homeFragment = homeFragment2;
        destName = s;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), ProCommonActivity.class);
        intent.putExtra("departList", destName);
        homeFragment.startActivity(intent);
    }
}
