/*
 * Text-only header for the home pull-to-refresh view. It shows one prompt while idle, ready or
 * finished and a loading text while refreshing, and it ignores drag progress and refresh time.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.lanvebex.lvcheng.R;

/**
 * 首页下拉刷新的头部
 */
public class HomeHeaderView extends TextView implements IHeaderCallBack {

    public HomeHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        setPadding(0, 20, 0, 20);
    }

    @Override
    public void onStateNormal() {
        setText(R.string.home_refresh_normal);
    }

    @Override
    public void onStateReady() {
        // Ready reuses the normal text; only the refreshing state changes it.
        setText(R.string.home_refresh_normal);
    }

    @Override
    public void onStateRefreshing() {
        setText(R.string.home_refresh_loading);
    }

    @Override
    public void onStateFinish() {
        setText(R.string.home_refresh_normal);
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        // Measured height, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }
}
