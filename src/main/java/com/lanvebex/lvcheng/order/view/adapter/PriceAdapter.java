/*
 * Fee breakdown adapter that keeps its own copy of price rows and shows each row as a name and a
 * ¥-prefixed value.
 */
package com.lanvebex.lvcheng.order.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.order.model.PriceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细列表
 */
public class PriceAdapter extends BaseAdapter {
	private final List<PriceModel> prices = new ArrayList<PriceModel>();

	/** type 暂只有 0：名称 + 金额 */
	public void setData(List<PriceModel> list, int type) {
		// Replaces every row at once; a null list leaves the adapter empty.
		prices.clear();
		if (list != null) {
			prices.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates from the parent's context because this adapter holds no context of its own.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_item, parent, false);
		}
		PriceModel price = prices.get(position);
		((TextView) convertView.findViewById(R.id.tv_price_name)).setText(price.getName());
		((TextView) convertView.findViewById(R.id.tv_price_value)).setText("¥" + price.getPrice());
		return convertView;
	}
}
