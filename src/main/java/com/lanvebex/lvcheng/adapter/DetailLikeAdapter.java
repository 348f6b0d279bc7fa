package com.lanvebex.lvcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 详情页的“猜你喜欢”横向列表 */
public class DetailLikeAdapter extends BaseAdapter {
	private Context context;
	private List<ProductInfo> datas = new ArrayList<ProductInfo>();

	public DetailLikeAdapter(Context context) {
		this.context = context;
	}

	public void updateData(List<ProductInfo> data) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.detail_like_item, parent, false);
		}
		ProductInfo info = datas.get(position);
		((TextView) convertView.findViewById(R.id.like_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.like_price)).setText("￥" + info.getPrice());
		ImageLoader.getInstance().displayImage(info.getImageurl(), (ImageView) convertView.findViewById(R.id.like_img),
				DisplayOptions.getOptions());
		return convertView;
	}
}
