/*
 * Binds each model into a product card that uses the same image and hot-tag view ids as the place
 * card but maps fields differently. The destination name becomes the address line, the description
 * becomes the product name, and the place tag view is hidden. Glide loads images asynchronously
 * and falls back to default_img on error.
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

public class HotProsAdapter extends BaseAdapter{

	private Context context;
	private List<CarouselsModel> places;
	private HotProsHolder holder;
	
    public HotProsAdapter(Context context,List<CarouselsModel> places) {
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
		// Holder reuse depends on a recycled view carrying a tag; otherwise the dest_hot_pros
		// layout is inflated and its five views are looked up.
		if(convertView != null && convertView.getTag() != null) {
   		 holder = (HotProsHolder) convertView.getTag();
       }else{
    	   holder = new HotProsHolder();
   		   convertView = LayoutInflater.from(context).inflate(R.layout.dest_hot_pros, null);
   		   holder.prosName = (TextView) convertView.findViewById(R.id.tv_pros_name);
   		   holder.addressName = (TextView)convertView.findViewById(R.id.tv_address_name);
		   holder.hotTag = (TextView)convertView.findViewById(R.id.tv_place_hot);
		   holder.tagView = (TextView)convertView.findViewById(R.id.tv_place_tag);
		   holder.placeImage = (RoundedImageView)convertView.findViewById(R.id.iv_place_hot);
       }
		
		CarouselsModel item = places.get(position);
		if(places != null && item != null) {
			setTextOrEmpty(holder.addressName, item.getDestName());
			setTextOrEmpty(holder.prosName, item.getDescription());
			setTextOrEmpty(holder.hotTag, item.getTagName());
			// The tag view is hidden each time a non-null item is bound, so a recycled card cannot
			// show a leftover tag. The model's name field is not shown anywhere in this card.
			holder.tagView.setVisibility(View.GONE);
			// 开始加载图片
			Glide.with(context).load(item.getImgUrl()).error(R.drawable.default_img).into(holder.placeImage);
       }
		
		return convertView;
	}
	
	
	static class HotProsHolder {
    	public TextView prosName;
    	public TextView tagView;
    	public TextView addressName;
    	public TextView hotTag;
    	public RoundedImageView placeImage;
    }
	
	private void setTextOrEmpty(TextView view , String text) {
		// Text equal to the literal string "null" shows blank; any other value goes straight to
		// setText.
		if("null".equals(text)) {
			view.setText("");
		}else {
			view.setText(text);
		}
	}
	

}
