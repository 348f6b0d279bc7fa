/*
 * List adapter that shows one image per HomeImgInfo but skips the first four entries of the list
 * it is given. The count, item lookup, id and row binding all apply the same offset of 4.
 * updateData replaces the whole list and redraws. Each row is one ImageView, resized through
 * MeasureUtil with 640 and 200 and loaded asynchronously by ImageLoader.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.HomeImgInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeThemeAdapter extends BaseAdapter{
	private List<HomeImgInfo> datas;
	private Activity mActivity;
	
	public HomeThemeAdapter(Activity activity){
		mActivity = activity;
		datas = new ArrayList<HomeImgInfo>();
	}
	
	/**
	 * A null list simply leaves the adapter empty and still triggers a redraw.
	 */
	public void updateData(List<HomeImgInfo> data){
		datas.clear();
		if(data==null){
			notifyDataSetChanged();
		}else{
			datas.addAll(data);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// Fewer than four entries give zero rows rather than a negative count; e.g. 6 entries give
		// 2 rows, which show entries 4 and 5.
		return datas.size()<4?0:datas.size()-4;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position+4);
	}

	@Override
	public long getItemId(int position) {
		return position+4;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page, null);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		MeasureUtil.setHeight(mActivity, holder.img, 640, 200);
		// Row position maps to list index position+4, the same mapping getItem uses.
		HomeImgInfo info= datas.get(position+4);
			String url = info.getImageurl();
			ImageLoader.getInstance().displayImage(url, holder.img, DisplayOptions.getOptions());
		return convertView;
	}
	
	class ViewHolder{
		ImageView img;
	}

}
