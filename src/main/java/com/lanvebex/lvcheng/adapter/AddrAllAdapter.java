/*
 * Shows the names of DestinationTwo items, one per row, on top of ListDataAdapter's list handling.
 */
package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.DestinationTwo;

/** 一个大区下的目的地列表 */
public class AddrAllAdapter extends ListDataAdapter<DestinationTwo> {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout's root view must be a TextView, because the whole row, new or recycled,
			// is cast to TextView below.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, parent, false);
		}
		((TextView) convertView).setText(datas.get(position).getName());
		return convertView;
	}
}
