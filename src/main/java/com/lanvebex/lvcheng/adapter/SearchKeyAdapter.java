/*
 * Shows plain keyword strings, one per row, in a single-TextView layout.
 */
package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

/** 热门搜索关键字 */
public class SearchKeyAdapter extends ListDataAdapter<String> {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, parent, false);
		}
		((TextView) convertView).setText(datas.get(position));
		return convertView;
	}
}
