/*
 * Lists rooms in a ListView, each row holding a NumberSelectView for how many rooms to book. Every
 * bound row gets a fresh RoomNumberWatcher tied to its position. The watcher asks checkStock to
 * gate the increase button and calls updateRoomCount when a value is confirmed. The adapter keeps
 * running totals of price and room count, adjusts them by the difference between a room's stored
 * count and its new one, then saves the new count on the RoomModel and notifies
 * RoomChangeListener.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.NumberSelectView;
import com.lanvebex.lvcheng.product.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends BaseAdapter {

	public List<RoomModel> rooms = new ArrayList<RoomModel>();
	/**
	 * Running totals across all rooms; only the setters overwrite them, and setRooms leaves them
	 * unchanged.
	 */
	private int totalPrice;
	private int totalCount;
	RoomChangeListener changeListener;

	class RoomViewHolder {
		TextView titleView;
		TextView priceView;
		TextView maxPersonView;
		TextView stockView;
		NumberSelectView numberView;
	}

	public void setChangeListener(RoomChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public interface RoomChangeListener {
		void onRoomChanged();
	}

	private void notifyRoomChanged() {
		if (changeListener != null) {
			changeListener.onRoomChanged();
		}
	}

	public void setRooms(List<RoomModel> rooms) {
		this.rooms.clear();
		if (rooms == null || rooms.size() == 0) {
			notifyDataSetChanged();
		} else {
			this.rooms.addAll(rooms);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder holder;
		RoomModel model = rooms.get(position);

		if (convertView == null) {
			holder = new RoomViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ship_rooms_adapter, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_travel_room);
			holder.stockView = (TextView) convertView
					.findViewById(R.id.tv_rooms_num);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_travel_roomprice);
			holder.maxPersonView = (TextView) convertView
					.findViewById(R.id.tv_travel_rooms);
			holder.numberView = (NumberSelectView) convertView
					.findViewById(R.id.number_room);
			
			// A watcher is bound on every getView, not just on inflation, because a recycled row
			// may now show another position and the watcher carries the position it updates.
			bindNumberWatcher(holder.numberView, position);
			
			holder.numberView.setText("0");
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
			bindNumberWatcher(holder.numberView, position);
		}
		holder.titleView.setText(model.getTitle());
		holder.priceView.setText("¥" + model.getPrice() + "/间");
		holder.maxPersonView.setText("可供" + model.getMaxPerson() + "人入住");
		holder.stockView.setText("还有" + model.getStock() + "间");
		// The stored count is written back so a recycled row does not keep the number chosen for
		// the room it showed before.
		if(model.getCount()!=0){
			holder.numberView.setText(String.valueOf(model.getCount()));
		}else{
			holder.numberView.setText("0");
		}
		
		return convertView;
	}


	private void bindNumberWatcher(NumberSelectView view, int position) {
		view.setTextChangedListener(new RoomNumberWatcher(this, view, position));
	}

	/**
	 * Works on deltas. With a price of 300 and a stored count of 2, confirming 3 subtracts 600 and
	 * adds 900, so totalPrice rises by 300 and totalCount by 1. A stored count of 0 just adds the
	 * new count times the price. The new count is saved afterwards, so the next delta starts from
	 * it.
	 */
	final void updateRoomCount(NumberSelectView view, int position) {
		if (rooms.get(position).getCount() == 0) {
			totalPrice += view.getTextNumber() * rooms.get(position).getPrice();
			totalCount += view.getTextNumber();
		} else {
			totalPrice = totalPrice - rooms.get(position).getCount()
					* rooms.get(position).getPrice()
					+ view.getTextNumber() * rooms.get(position).getPrice();
			totalCount = totalCount - rooms.get(position).getCount()
					+ view.getTextNumber();
		}
		rooms.get(position).setCount(view.getTextNumber());
		notifyRoomChanged();
	}

	/**
	 * Increase stays enabled only while the shown number is below stock: with a stock of 3,
	 * showing 2 returns true, and showing 3 disables the button and returns false.
	 */
	final boolean checkStock(NumberSelectView view, int position) {
		if (rooms.get(position).getStock() > view.getTextNumber()) {
			view.increaseButton.setEnabled(true);
			return true;
		} else {
			view.increaseButton.setEnabled(false);
			return false;
		}
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

}
