/*
 * Grid adapter that shows each HotAddrInfo item as one cell of R.layout.home_gv_item, with the
 * item's getEnd() text in the cell's title view.
 */
package com.lanvebex.lvcheng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.HotAddrInfo;

/**
 * 热门目的地格子
 */
public class HotAddrAdapter extends ListDataAdapter<HotAddrInfo> {
	public HotAddrAdapter(Activity activity, GridView gv) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when the grid offers no recycled view, so a recycled cell keeps
		// its layout and only gets new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gv_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(datas.get(position).getEnd());
		return convertView;
	}
}
