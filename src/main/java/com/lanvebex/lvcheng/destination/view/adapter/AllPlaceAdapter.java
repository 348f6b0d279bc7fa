/*
 * Feeds a list view with one text row per place, showing each model's destination name. The
 * adapter keeps the caller's list object itself, so setData and the caller share one list, and
 * getView fills a single holder field on each call.
 */
package com.lanvebex.lvcheng.destination.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;

import java.util.List;

public class AllPlaceAdapter extends BaseAdapter{

	private Context context;
	private List<CarouselsModel> places;
	private AllPlaceHolder holder;
	
    public AllPlaceAdapter(Context context,List<CarouselsModel> places) {
    	this.context = context;
    	this.places = places;
    }
    
    /**
     * Replaces the contents in place rather than swapping the reference, so the list given to the
     * constructor is emptied and refilled. A null argument leaves it empty, and
     * notifyDataSetChanged makes the list view redraw.
     */
    public void setData(List<CarouselsModel> list) {
    	this.places.clear();
    	if(list != null) {
    		this.places.addAll(list);
    	}
    	notifyDataSetChanged();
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
		// Ids are just positions, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView != null && convertView.getTag() != null) {
   		 holder = (AllPlaceHolder) convertView.getTag();
       }else{
    	   holder = new AllPlaceHolder();
   		   convertView = LayoutInflater.from(context).inflate(R.layout.dest_all_place_adapter, null);
   		   holder.placeName = (TextView)convertView.findViewById(R.id.tv_all_place);
       }
		
		if(places != null && places.get(position) != null) {
			setTextOrEmpty(holder.placeName, places.get(position).getDestName());
		}
	    
		return convertView;
	}
	
	static class AllPlaceHolder {
    	public TextView placeName;
    }
	
	private void setTextOrEmpty(TextView view , String text) {
		// Only text equal to the literal string "null" is blanked; any other value goes to setText
		// unchanged.
		if("null".equals(text)) {
			view.setText("");
		}else {
			view.setText(text);
		}
	}

}
