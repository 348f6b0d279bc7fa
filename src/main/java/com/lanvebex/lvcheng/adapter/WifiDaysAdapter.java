/*
 * Shows a fixed grid of 15 day cells labelled 1天 to 15天 and tracks which one is selected. Tapping
 * a cell restyles the previously selected cell and the tapped one, broadcasts an Intent with
 * action "wifiday" carrying the chosen day count, and stores the new index. getView and the click
 * listeners share the selection through preIndex, so a redraw styles the stored cell as selected.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

/**
 * wifi租赁
 */
public class WifiDaysAdapter extends BaseAdapter {

	private Context context;

	public WifiDaysAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Always 15 cells, with no backing data.
		return 15;
	}

	@Override
	public Object getItem(int position) {
		// The item is simply its own position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Zero-based index of the selected cell; it starts at 0, so the first day shows as selected
	 * before any tap.
	 */
	private int preIndex;
	@SuppressLint({ "InflateParams", "ResourceAsColor", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Every call inflates a fresh view and ignores convertView, hence the ViewHolder lint
		// suppression; the holder set as the tag is never read back.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gv_item, null);
		holder.tv = (TextView) convertView.findViewById(R.id.title);
		convertView.setTag(holder);
		if(position==preIndex){
			holder.tv.setBackgroundResource(R.drawable.corner_box_soild_main_color);
			holder.tv.setTextColor(Color.WHITE);
		}else{
			holder.tv.setBackgroundResource(R.drawable.corner_box_main_color);
			holder.tv.setTextColor(Color.rgb(23, 171, 191));
		}
		// The Integer position tag gives the click handler its index and lets findViewWithTag
		// locate the previously selected cell.
		holder.tv.setTag(position);
		holder.tv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				// The lookup runs before preIndex is overwritten at the end of the handler, so it
				// finds the old selection among the parent's tagged cells.
				TextView tv = (TextView) parent.findViewWithTag(preIndex);//上一次选择的
				tv.setBackgroundResource(R.drawable.corner_box_main_color);
				tv.setTextColor(Color.rgb(23, 171, 191));
				
				((TextView)v).setTextColor(Color.WHITE);
				v.setBackgroundResource(R.drawable.corner_box_soild_main_color);
				
				Intent intent = new Intent("wifiday");
				// The broadcast day is one-based: tapping position 2 sends day 3.
				intent.putExtra("day", index+1);
				context.sendBroadcast(intent);
				preIndex = index;
			}
			
		});
		holder.tv.setText((position+1)+"天");
		return convertView;
	}

	class ViewHolder {
		TextView tv;
	}

}
