/*
 * List adapter for the products of an order, with updateData replacing and addMoreData appending
 * on one backing list. getView shows each product's image in a CircleImageView, its title, unit
 * price and total price. It also fills a detail line whose content depends on the product type:
 * start and end dates when StringUtil.isNull accepts the type, traveller and room counts for
 * itinerary, people and travel dates for visa, and item count and rental days for wifi.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
	private List<ProductInfo> datas = new ArrayList<ProductInfo>();

	public void updateData(List<ProductInfo> data) {
		datas.clear();
		if (data == null) {
			notifyDataSetChanged();
		} else {
			datas.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * Null or empty pages are ignored with no redraw; otherwise the items go after the current
	 * ones.
	 */
	public void addMoreData(List<ProductInfo> data) {
		if (data == null || data.size() == 0)
			return;
		datas.addAll(data);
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_pro_item_, null);
			holder.img = (CircleImageView) convertView.findViewById(R.id.pro_img);
			holder.title = (TextView) convertView.findViewById(R.id.pro_title);
			holder.price = (TextView) convertView.findViewById(R.id.pro_price);
			holder.price_market = (TextView) convertView.findViewById(R.id.pro_price_market);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductInfo info = datas.get(position);
		String url = info.getImageurl();
		ImageLoader.getInstance().displayImage(url, holder.img, DisplayOptions.getOptions());
		holder.title.setText(info.getTitle());
		
		// Any other non-empty type leaves tv with the text the recycled view last showed.
		if(StringUtil.isNull(info.getType())){
			holder.tv.setText("出发：" + info.getDate() + "\t\t" + "返回：" + info.getEnd());
		}else if("itinerary".equals(info.getType())){
			holder.tv.setText("成人：" + info.getAdultcount() + "人" + "\t" + "儿童：" + info.getChildrencount() + "人" + "\t" + "房间："
					+ info.getRoomcount() + "间");
		}else if("visa".equals(info.getType())){
			holder.tv.setText("人数：" + info.getAdultcount() + "人" + "\t\t" + "出发：" + info.getTraveltime() + "\t" + "返回："
					+ info.getEndtime());
		}else if("wifi".equals(info.getType())){
			holder.tv.setText("个数：" + info.getCount() + "\t\t" + "租用天数：" + info.getRent_day());
		}
		// Both prices come straight from the bean as text; no arithmetic is done here.
		holder.price_market.setText("单价：￥" + info.getPrice());
		holder.price.setText("￥" + info.getTotal_price());

		return convertView;
	}

	class ViewHolder {
		TextView title, price, price_market, tv;
		CircleImageView img;
	}
}
