/*
 * Horizontal list of ProductInfo rows showing an image, the title, price_max labelled as the
 * market price, and the price prefixed with ￥.
 */
package com.lanvebex.lvcheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 目的地页横向产品列表（part：1 线路 2 签证 3 邮轮 4 wifi）
 */
public class ProductHListAdapter extends ListDataAdapter<ProductInfo> {
	private int part;

	public ProductHListAdapter(int part) {
		this.part = part;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Every field below is rewritten on each call, which keeps recycled rows from showing
			// another product's values.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_pro_item, parent, false);
		}
		ProductInfo info = datas.get(position);
		// Falls back to the image field when StringUtil.isNull reports imageurl as missing, so
		// items that carry only image still get a picture.
		String url = StringUtil.isNull(info.getImageurl()) ? info.getImage() : info.getImageurl();
		ImageLoader.getInstance().displayImage(url, (ImageView) convertView.findViewById(R.id.pro_img), DisplayOptions.getOptions());
		((TextView) convertView.findViewById(R.id.pro_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.pro_price_market)).setText("市场价：" + info.getPrice_max());
		((TextView) convertView.findViewById(R.id.pro_price)).setText("￥" + info.getPrice());
		return convertView;
	}
}
