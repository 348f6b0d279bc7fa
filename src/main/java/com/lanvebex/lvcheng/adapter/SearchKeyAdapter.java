package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

import java.util.ArrayList;
import java.util.List;

/** 热门搜索关键字 */
public class SearchKeyAdapter extends BaseAdapter {
	private List<String> datas = new ArrayList<String>();

	public void updateData(List<String> data) {
		datas.clear();
		if (data != null) {
			datas.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, parent, false);
		}
		((TextView) convertView).setText(datas.get(position));
		return convertView;
	}
}
