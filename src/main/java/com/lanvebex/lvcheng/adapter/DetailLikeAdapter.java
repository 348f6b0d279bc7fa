/*
 * Horizontal list of ProductInfo items, each with a title, a price prefixed with ￥, and an image
 * from imageurl loaded by ImageLoader.
 */
package com.lanvebex.lvcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 详情页的“猜你喜欢”横向列表 */
public class DetailLikeAdapter extends ListDataAdapter<ProductInfo> {
	private Context context;

	public DetailLikeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Created only when there is no recycled view; everything below is set on every call,
			// so reused views carry no stale data.
			convertView = LayoutInflater.from(context).inflate(R.layout.detail_like_item, parent, false);
		}
		ProductInfo info = datas.get(position);
		((TextView) convertView.findViewById(R.id.like_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.like_price)).setText("￥" + info.getPrice());
		ImageLoader.getInstance().displayImage(info.getImageurl(), (ImageView) convertView.findViewById(R.id.like_img),
				DisplayOptions.getOptions());
		return convertView;
	}
}
