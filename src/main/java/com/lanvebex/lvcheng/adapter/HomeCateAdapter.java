/*
 * Grid of ProductCateInfo names, inflated with the hosting Activity's inflater and reusing cells
 * handed back by the grid.
 */
package com.lanvebex.lvcheng.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductCateInfo;

/** 首页产品类别格子 */
public class HomeCateAdapter extends ListDataAdapter<ProductCateInfo> {
	private Activity activity;

	public HomeCateAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout must contain a TextView with id home_cate_name, which is the only view
			// filled in.
			convertView = activity.getLayoutInflater().inflate(R.layout.home_cate_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.home_cate_name)).setText(datas.get(position).getName());
		return convertView;
	}
}
