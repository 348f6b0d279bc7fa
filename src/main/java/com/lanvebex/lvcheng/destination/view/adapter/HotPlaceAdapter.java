/*
 * Binds each place model into a card with a rounded image. Destination name, tag name, description
 * and name go to four text views, and Glide loads the image URL asynchronously. Rows reuse a
 * holder from a recycled view's tag when one exists; otherwise the card layout is inflated and its
 * five views are looked up.
 */
package com.lanvebex.lvcheng.destination.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.roundview.RoundedImageView;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;

import java.util.List;

public class HotPlaceAdapter extends BaseAdapter{

	private Context context;
	private List<CarouselsModel> places;
	private HotPlaceHolder holder;
	
    public HotPlaceAdapter(Context context,List<CarouselsModel> places) {
    	this.context = context;
    	this.places = places;
    }
    
	@Override
	public int getCount() {
		if(places == null) {
			return 0;
		}
		return places.size();
	}

	@Override
	public Object getItem(int position) {
		if(places == null) {
			return null;
		}
		return places.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view counts as reusable only when it carries a holder tag; without one, a
		// fresh layout is inflated.
		if(convertView != null && convertView.getTag() != null) {
   		 holder = (HotPlaceHolder) convertView.getTag();
       }else{
    	   holder = new HotPlaceHolder();
   		   convertView = LayoutInflater.from(context).inflate(R.layout.dest_hot_place, null);
   		   holder.destName = (TextView) convertView.findViewById(R.id.tv_dest_name);
   		   holder.destInfo = (TextView)convertView.findViewById(R.id.tv_dest_info);
		   holder.placeTag = (TextView)convertView.findViewById(R.id.tv_place_tag);
		   holder.placeImage = (RoundedImageView)convertView.findViewById(R.id.iv_place_hot);
		   holder.hotTag = (TextView)convertView.findViewById(R.id.tv_place_hot);
       }
		
		CarouselsModel item = places.get(position);
		if(places != null && item != null) {
			// Each field goes through setTextOrEmpty, so literal "null" text shows blank. The
			// image load that follows falls back to default_img when the URL cannot be loaded.
			setTextOrEmpty(holder.destName, item.getDestName());
			setTextOrEmpty(holder.hotTag, item.getTagName());
			setTextOrEmpty(holder.destInfo, item.getDescription());
			setTextOrEmpty(holder.placeTag, item.getName());
			// 开始加载图片
			Glide.with(context).load(item.getImgUrl()).error(R.drawable.default_img).into(holder.placeImage);
       }
		
		return convertView;
	}
	
	
	/**
	 * Caches the five child views of one card so they are looked up once per inflation.
	 */
	static class HotPlaceHolder {
    	public TextView destName;
    	public TextView placeTag;
    	public TextView destInfo;
    	public TextView hotTag;
    	public RoundedImageView placeImage;
    }
	
	private void setTextOrEmpty(TextView view , String text) {
		// Same literal "null" rule as the other destination adapters: that word becomes blank and
		// everything else is set as is.
		if("null".equals(text)) {
			view.setText("");
		}else {
			view.setText(text);
		}
	}

}
