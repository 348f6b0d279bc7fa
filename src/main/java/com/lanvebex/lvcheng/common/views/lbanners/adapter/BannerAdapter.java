/*
 * Makes the view for one banner page; LMBanners.setAdapter calls createView once per data item,
 * passing its index.
 */
package com.lanvebex.lvcheng.common.views.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;

/** 为轮播图的每一页生成View */
public interface BannerAdapter<T> {
	View createView(LMBanners banners, Context context, int position, T data);
}
