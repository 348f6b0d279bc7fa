package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.DestinationTwo;

import java.util.ArrayList;
import java.util.List;

/** 一个大区下的目的地列表 */
public class AddrAllAdapter extends BaseAdapter {
	private List<DestinationTwo> datas = new ArrayList<DestinationTwo>();

	public void updateData(List<DestinationTwo> data) {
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
		((TextView) convertView).setText(datas.get(position).getName());
		return convertView;
	}
}
