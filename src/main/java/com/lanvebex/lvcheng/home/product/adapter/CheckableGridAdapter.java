/*
 * Backs a grid of radio buttons, one per text in the list. Only the cell whose index equals the
 * selected position is shown checked. Changing the selection redraws the grid, so every recycled
 * cell is checked or cleared against the new index.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lanvebex.lvcheng.R;

import java.util.List;

public class CheckableGridAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	/**
	 * -1 matches no cell, so nothing is checked. The constructor replaces it with the index it is
	 * given.
	 */
	private int selectedPosition = -1;
	
	
	public CheckableGridAdapter(Context ctx, List<?> lst, int selectIdx){
		this.context = ctx;
		// Unchecked cast: every element must be a String, or reading it in getText or bind throws
		// a ClassCastException.
		this.items =(List<String>) lst;
		this.selectedPosition = selectIdx;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	public String getText(int position){
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckViewHolder holder = null;

		if (convertView == null) {
			holder = new CheckViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.home_top_grid_adapter, null);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_home_gride);
			convertView.setTag(holder);
		} else {
			holder = (CheckViewHolder) convertView.getTag();
		}
		
		holder.bind(position, null);
		// Both branches set the state because a recycled cell may still carry the check from
		// another row.
		if (selectedPosition == position) {// 设置默认选中的值
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	class CheckViewHolder {
		RadioButton radioButton;

		protected void bind(int position, Object extraData) {
			radioButton.setText(items.get(position));
		}
	}
}
