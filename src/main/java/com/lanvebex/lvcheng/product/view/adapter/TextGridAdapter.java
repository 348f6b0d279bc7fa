/*
 * Fills a grid with plain strings, one home_gv_item cell per entry, and reuses cells through a
 * holder stored as the view tag. setItems copies the given list into the adapter's own list. A
 * null list leaves it empty, and the grid redraws either way.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

import java.util.ArrayList;
import java.util.List;

public class TextGridAdapter extends BaseAdapter {
	private List<String> items = new ArrayList<String>();

	class TextGridViewHolder {
		TextView titleView;
	}

	public void setItems(List<String> items) {
		this.items.clear();
		if (items == null) {
			notifyDataSetChanged();
		} else {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextGridViewHolder holder;
		if (convertView == null) {
			holder = new TextGridViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.home_gv_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (TextGridViewHolder) convertView.getTag();
		}
		// The color is set on every bind, not only on inflation, so every reused cell shows the
		// same fixed color.
		holder.titleView.setTextColor(Color.parseColor("#323232"));
		String label = items.get(position);
		holder.titleView.setText(label);
		return convertView;
	}

}
