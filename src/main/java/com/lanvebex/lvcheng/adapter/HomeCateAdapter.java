package com.lanvebex.lvcheng.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductCateInfo;

import java.util.ArrayList;
import java.util.List;

/** 首页产品类别格子 */
public class HomeCateAdapter extends BaseAdapter {
	private Activity activity;
	private List<ProductCateInfo> datas = new ArrayList<ProductCateInfo>();

	public HomeCateAdapter(Activity activity) {
		this.activity = activity;
	}

	public void updateData(List<ProductCateInfo> data) {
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
			convertView = activity.getLayoutInflater().inflate(R.layout.home_cate_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.home_cate_name)).setText(datas.get(position).getName());
		return convertView;
	}
}
