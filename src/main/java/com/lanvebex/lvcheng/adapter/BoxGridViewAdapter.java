/*
 * Grid of ProductCateItemInfo names whose text colour is fixed for the whole adapter by the part
 * number given at construction.
 */
package com.lanvebex.lvcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductCateItemInfo;

/** 首页目的地(2)、出行时间(3)、价格(4)格子 */
public class BoxGridViewAdapter extends ListDataAdapter<ProductCateItemInfo> {
	/**
	 * Five entries picked by part modulo five: part 3 gives index 3, and part 7 gives index 2.
	 */
	private static final int[] COLORS = { 0xffEF7F7C, 0xffEF7F7C, 0xff6DABDE, 0xff7EC64D, 0xffB766AA };
	private int part;
	private Context context;

	public BoxGridViewAdapter(int part, Context context) {
		this.part = part;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.box_grid_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.box_grid_text);
		tv.setText(datas.get(position).getName());
		// part must not be negative, since Java's remainder would then be negative and fall
		// outside the array.
		tv.setTextColor(COLORS[part % COLORS.length]);
		return convertView;
	}
}
