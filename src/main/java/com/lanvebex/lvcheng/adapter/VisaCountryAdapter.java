package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.VisaCountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证国家格子
 */
public class VisaCountryAdapter extends BaseAdapter {
	private List<VisaCountryInfo> datas = new ArrayList<VisaCountryInfo>();

	public void updateData(List<VisaCountryInfo> data) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gv_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(datas.get(position).getName());
		return convertView;
	}
}
