/*
 * Shows room types with name, price and, when above zero, how many sets are chosen. The row at
 * selectedIndex, which starts at the first, is drawn with a blue background and white text, and
 * the others with the room_bg_nor background and grey text. setSelectedPosition and setRoomCount
 * change that state and redraw the whole list.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.product.model.RoomTypeModel;

import java.util.ArrayList;
import java.util.List;

public class RoomTypeAdapter extends BaseAdapter {

	public List<RoomTypeModel> roomTypes;
	private boolean selectable;

	/**
	 * Package-private index of the highlighted row; it is not checked against the list size, so an
	 * index past the end highlights no row.
	 */
	int selectedIndex = 0;

	class RoomTypeViewHolder {
		TextView nameView;
		TextView countView;
		TextView priceView;
	}

	public RoomTypeAdapter(boolean selectable) {
		this.selectable = selectable;
		roomTypes = new ArrayList<RoomTypeModel>();
	}

	public RoomTypeAdapter() {
		roomTypes = new ArrayList<RoomTypeModel>();
	}

	/**
	 * The entries are copied into the adapter's own list; null or empty input leaves it empty and
	 * still redraws.
	 */
	public void setRoomTypes(List<RoomTypeModel> roomTypes) {
		this.roomTypes.clear();

		if (roomTypes == null || roomTypes.size() == 0) {
			notifyDataSetChanged();
		} else {
			this.roomTypes.addAll(roomTypes);
			notifyDataSetChanged();
		}
	}

	public void setSelectedPosition(int position) {
		selectedIndex = position;
		notifyDataSetChanged();
	}

	/**
	 * Writes the count straight into the model at position, which throws for an index out of
	 * range.
	 */
	public void setRoomCount(int position, int count) {
		roomTypes.get(position).setCount(count);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return roomTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return roomTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomTypeViewHolder holder;
		if (convertView == null) {
			holder = new RoomTypeViewHolder();
			convertView = LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.room_type_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_room_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_room_count);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_room_price);

			convertView.setTag(holder);
		} else {
			holder = (RoomTypeViewHolder) convertView.getTag();
		}

		RoomTypeModel type = roomTypes.get(position);
		holder.nameView.setText(type.getTypeName());
		holder.priceView.setText("¥" + type.getTypePrice());
		if (type.getCount() > 0) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText("已选" + type.getCount() + "套");
		} else {
			// INVISIBLE rather than GONE keeps the count view's space in the layout.
			holder.countView.setVisibility(View.INVISIBLE);
		}

		// Both branches set the background and every text color because recycled rows still carry
		// the look of the row they last showed.
		if (selectedIndex == position) {
			convertView.setBackgroundColor(Color.parseColor("#48B5FA"));
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			holder.countView.setTextColor(Color.parseColor("#ffffff"));
			holder.priceView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			convertView.setBackgroundResource(R.drawable.room_bg_nor);
			holder.nameView.setTextColor(Color.parseColor("#b4b4b4"));
			holder.countView.setTextColor(Color.parseColor("#b4b4b4"));
			holder.priceView.setTextColor(Color.parseColor("#b4b4b4"));
		}

		return convertView;
	}

}
