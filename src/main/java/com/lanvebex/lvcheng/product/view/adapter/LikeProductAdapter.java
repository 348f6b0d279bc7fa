/*
 * Shows products in an AdapterView, each cell holding an image, a title, a subtitle and a display
 * price. The adapter owns its list: setData copies the given items into it and refreshes the view.
 * getView recycles cells through a holder kept in the view tag.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LikeProductAdapter extends BaseAdapter {
	private List<ProductInfo> products;
	private Activity activity;
	
	public LikeProductAdapter(Activity activity) {
		this.activity = activity;
		// Starts empty, so the count is zero until setData is called.
		products = new ArrayList<ProductInfo>();
	}
	
	/**
	 * Replaces the contents with a copy of the given items, and a null list leaves the adapter
	 * empty. Later changes to the passed list are not seen here.
	 */
	public void setData(List<ProductInfo> list) {
		products.clear();
		if (list != null) {
			products.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LikeProductViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_like_adapter, null);
			
			holder = new LikeProductViewHolder();
			holder.image	 = (ImageView) convertView.findViewById(R.id.iv_like);
			holder.titleView = (TextView) 	 convertView.findViewById(R.id.tv_like_title);
			holder.infoView	 = (TextView) 	 convertView.findViewById(R.id.tv_like_info);
			holder.priceView = (TextView) 	 convertView.findViewById(R.id.tv_like_price);
			convertView.setTag(holder);
		} else {
			holder = (LikeProductViewHolder) convertView.getTag();
		}
		
		ProductInfo product = products.get(position);
		// Images load through the shared universal image loader with the app's default options.
		ImageLoader.getInstance().displayImage(product.getXs_show_img(), holder.image, ImageOptions.getDefaultOptions());
		holder.titleView.setText	(product.getTitle());
		holder.infoView.setText		(product.getSubtitle());
		// The price is shown as String.valueOf of the raw value, with no currency sign.
		holder.priceView.setText	(String.valueOf(product.getShow_price()));
		
		return convertView;
	}
	
	class LikeProductViewHolder {
		ImageView image;
		TextView titleView;
		TextView infoView;
		TextView priceView;
	}

}
