/*
 * List adapter for recommended products, with a checkbox on each row and prices scaled by a number
 * of people. The constructor starts with every row checked, so checkIndexs holds every index and
 * count equals the list size. The checkbox listeners then add or remove indexes and adjust count
 * as the user toggles. The caller reads the selection through getCheckedSize and getCheckedIndexs.
 * Row views are cached per position in map instead of being recycled, so each position keeps its
 * own view.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProRecommendAdapter extends BaseAdapter {
	private List<ProductInfo> datas = new ArrayList<ProductInfo>();
	/**
	 * pcount is the number of people that each unit price is multiplied by; count is the number of
	 * checked rows.
	 */
	private int pcount, count;
	/**
	 * Holds one inflated view per position for the adapter's whole lifetime.
	 */
	private HashMap<Integer, View> map = new HashMap<Integer, View>();
	private List<Integer> checkIndexs = new ArrayList<Integer>();
	/**
	 * Holds the checked flag for each position and restores the checkbox each time that row is
	 * bound.
	 */
	private List<Boolean> mChecked = new ArrayList<Boolean>();

	@SuppressLint("UseSparseArrays")
	public ProRecommendAdapter(List<ProductInfo> data, int pcount) {
		this.pcount = pcount;
		// The given list is kept as passed, not copied.
		datas = data;
		if (datas != null) {
			int size = datas.size();
			for (int i = 0; i < size; i++) {
				mChecked.add(true);
				count++;

				checkIndexs.add(i);
			}
		}
	}

	public int getCheckedSize() {
		return count;
	}

	public List<Integer> getCheckedIndexs() {
		return checkIndexs;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is ignored: the view for a position is looked up in map, so each position is
		// inflated at most once.
		if (map.get(position) == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_recommend_item, null);
			holder.box = (CheckBox) convertView.findViewById(R.id.cb);
			holder.img = (ImageView) convertView.findViewById(R.id.pro_img);
			holder.title = (TextView) convertView.findViewById(R.id.pro_title);
			holder.price_single = (TextView) convertView.findViewById(R.id.pro_price_market);
			holder.price = (TextView) convertView.findViewById(R.id.pro_price);
			holder.count = (TextView) convertView.findViewById(R.id.person_count);
			map.put(position, convertView);

			holder.box.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					mChecked.set(position, cb.isChecked());
				}
			});
			convertView.setTag(holder);
		} else {
			convertView = map.get(position);
			holder = (ViewHolder) convertView.getTag();
		}

		// Restores the stored checked state before the row's data is bound.
		holder.box.setChecked(mChecked.get(position));
		ProductInfo info = datas.get(position);
		holder.title.setText(info.getTitle());
		holder.price_single.setText("单价：" + info.getPrice());
		double singleprice = Double.parseDouble(info.getPrice());
		// The total is pcount times the unit price, rounded to two decimals; e.g. pcount 2 and
		// price "19.99" give round(3998.0)/100.0 = 39.98. getPrice must parse as a double, or
		// parseDouble throws.
		holder.price.setText("￥" + Math.round(pcount * singleprice * 100) / 100.0);
		holder.count.setText("人数：" + pcount + "人");
		holder.img.setTag(info.getImageurl());
		ImageLoader.getInstance().displayImage(info.getImageurl(), holder.img, DisplayOptions.getOptions());
		holder.box.setTag(position);
		// This listener replaces the one from the previous bind and keeps checkIndexs and count in
		// step with the box: checking adds the index and increments count, and unchecking removes
		// the index if present and decrements count.
		holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int pst = (Integer) buttonView.getTag();
				if (isChecked) {
					checkIndexs.add(pst);
					++count;
				} else {
					if (checkIndexs.contains(pst))
						checkIndexs.remove((Integer) pst);
					--count;
				}

			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		CheckBox box;
		TextView title, price_single, price, count;
	}

}
