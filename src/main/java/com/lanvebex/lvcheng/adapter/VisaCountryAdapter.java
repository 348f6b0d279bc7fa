/*
 * Grid of VisaCountryInfo names shown in the title TextView of the home_gv_item layout, with
 * recycled cells reused.
 */
package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.VisaCountryInfo;

/**
 * 签证国家格子
 */
public class VisaCountryAdapter extends ListDataAdapter<VisaCountryInfo> {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when the grid has no view to recycle; the name is set every time.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gv_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(datas.get(position).getName());
		return convertView;
	}
}
