/*
 * Grid of CruiseKey items: each cell shows the keyword text and loads imageurl into its image
 * through the shared ImageLoader, reusing cells the grid hands back.
 */
package com.lanvebex.lvcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.CruiseKey;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 邮轮航线关键字格子 */
public class CruiseKeyAdapter extends ListDataAdapter<CruiseKey> {
	private Context context;

	public CruiseKeyAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cruise_key_item, parent, false);
		}
		CruiseKey key = datas.get(position);
		((TextView) convertView.findViewById(R.id.cruise_key_name)).setText(key.keyword);
		// Runs on every call, recycled cells included, so the image view is pointed at the current
		// item's url instead of keeping an earlier row's picture; ImageLoader must already be
		// initialised, which MyApplication.onCreate does.
		ImageLoader.getInstance().displayImage(key.imageurl, (ImageView) convertView.findViewById(R.id.cruise_key_img),
				DisplayOptions.getOptions());
		return convertView;
	}
}
