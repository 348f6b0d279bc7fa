/*
 * List adapter for one SubAddrInfo. It shows one row per ProductInfo it holds, plus one trailing
 * summary row built from the SubAddrInfo itself: destination name, product count and head image.
 * updateData must run before any row is drawn, because the summary row reads ainfo. All rows share
 * one layout, and getView switches between the product section (ll) and the summary section (cou)
 * by visibility. init labels and colours a product row by its type string.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.SubAddrInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MySubsAdapter extends BaseAdapter {
	private List<ProductInfo> datas;
	private Activity activity;
	private SubAddrInfo ainfo;

	public MySubsAdapter(Activity activity) {
		datas = new ArrayList<ProductInfo>();
		this.activity = activity;
	}

	/**
	 * info must not be null; a null product list leaves the adapter with no rows.
	 */
	public void updateData(SubAddrInfo info) {
		ainfo = info;
		datas.clear();
		if (info.getProduct() != null)
			datas.addAll(info.getProduct());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty product list gives no rows at all, so the summary row only appears with at
		// least one product; e.g. 3 products give 4 rows, with the summary at position 3.
		return datas.size() > 0 ? datas.size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// The summary row at position datas.size() has no backing item, so it returns null.
		return position == datas.size() ? null : datas.get(position);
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.addr_my_dingyue_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.cate = (TextView) convertView.findViewById(R.id.cate);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.ll = convertView.findViewById(R.id.ll);
			holder.cou = convertView.findViewById(R.id.cou);
			holder.count = (TextView) convertView.findViewById(R.id.pro_cou);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image is half the screen width minus 20 px, with its height set at a fixed ratio;
		// e.g. a 1080 px wide screen gives width 520 and height 520/1.332776 ≈ 390.
		int width = (int) (ScreenUtils.getScreenWidth(activity) / 2.0f - 20f);
		holder.img.getLayoutParams().width = width;
		holder.img.getLayoutParams().height = (int) (width / 1.332776f);

		// Both branches set both visibilities because a recycled view may come from the other kind
		// of row.
		if (position == datas.size() && position > 0) {
			holder.cou.setVisibility(View.VISIBLE);
			holder.ll.setVisibility(View.GONE);

			holder.cate.setText(ainfo.getDest_name());
			holder.count.setText(ainfo.getPro_count() + "个产品");
			ImageLoader.getInstance().displayImage(ainfo.getHead_img(), holder.img, DisplayOptions.getOptions());
			holder.cate.setTextColor(0xffef7f7c);
			holder.tv.setBackgroundColor(0xffef7f7c);
		} else {
			holder.cou.setVisibility(View.GONE);
			holder.ll.setVisibility(View.VISIBLE);

			ProductInfo info = datas.get(position);
			// init sets the label and colours only for its six known types; any other type keeps
			// the values the recycled view already had.
			init(holder, info.getType());
			String url = info.getImage();
			ImageLoader.getInstance().displayImage(url, holder.img, DisplayOptions.getOptions());
			holder.title.setText(info.getTitle());
			holder.price.setText("￥" + info.getPrice());
		}
		return convertView;
	}

	/**
	 * Maps a product type string to a category label and one colour, used by both the tv stripe
	 * and the label text. The literal comes first in each comparison, so a null type matches
	 * nothing.
	 */
	private void init(ViewHolder holder, String type) {
		if ("visa".equals(type)) {
			holder.cate.setText("签证");
			holder.tv.setBackgroundColor(0xffef7f7c);
			holder.cate.setTextColor(0xffef7f7c);
		} else if ("cruise".equals(type)) {
			holder.cate.setText("邮轮");
			holder.tv.setBackgroundColor(0xff88cb5a);
			holder.cate.setTextColor(0xff88cb5a);
		} else if ("domestic".equals(type)) {
			holder.cate.setText("国内游");
			holder.tv.setBackgroundColor(0xff88cb5a);
			holder.cate.setTextColor(0xff88cb5a);
		} else if ("exit".equals(type)) {
			holder.cate.setText("出境游");
			holder.tv.setBackgroundColor(0xff88cb5a);
			holder.cate.setTextColor(0xff88cb5a);
		} else if ("wifi".equals(type)) {
			holder.cate.setText("wifi");
			holder.tv.setBackgroundColor(0xffbad538);
			holder.cate.setTextColor(0xffbad538);
		} else if ("free".equals(type)) {
			holder.cate.setText("自由行");
			holder.tv.setBackgroundColor(0xffbad538);
			holder.cate.setTextColor(0xffbad538);
		}
	}

	class ViewHolder {
		TextView cate, title, price, count, tv;
		View ll, cou;
		ImageView img;
	}

}
