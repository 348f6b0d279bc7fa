/*
 * Shows the rooms of one room type in a list and keeps that type's totals: selected room count,
 * person count, price, and the per-key counts in roomCounts, which RoomChooseActivity reads on
 * submit. The type arrives as the "model" argument set by newInstance and is read in initData.
 * initData also registers a receiver for room.count.changed, which onDestroy unregisters. That
 * broadcast zeroes the count, person and price totals through resetState and then notifies the
 * callback.
 */
package com.lanvebex.lvcheng.order.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.product.model.RoomModel;
import com.lanvebex.lvcheng.product.model.RoomTypeModel;
import com.lanvebex.lvcheng.product.view.adapter.RoomAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
*@描述：每间房的详细信息
*
 */
public class RoomListFragment extends BaseFragment implements View.OnClickListener {
	private ListView roomListView;
	private RoomAdapter roomListAdapter;
	private ArrayList<RoomModel> rooms;
	/**
	 * Number of rooms picked here. The callback shows it in this type's grid cell.
	 */
	private int selectedCount = 0;
	/**
	 * Summed over all fragments and checked against the traveller count on submit.
	 */
	private int personCount = 0;
	/**
	 * Added into the order's shipRoomPrice on submit.
	 */
	private double roomPrice = 0;
	private int roomIndex = 0; //放置在grid中的位置
	/**
	 * Public because RoomChooseActivity.computeTotals reads it directly and merges it into the
	 * order's map.
	 */
	public HashMap<String, Integer> roomCounts = new HashMap<String, Integer>();
	/**
	 * Created with the fragment, so the instance registered in initData is the same one
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver countReceiver = new RoomCountReceiver(this);
	/**
	 * Set by the activity before the fragment is shown. It may be null, and notifyCallback allows
	 * for that.
	 */
	RoomPriceCallback callback;
	
	public void setCallback(RoomPriceCallback callback) {
		this.callback = callback;
	}
	
	final void notifyCallback() {
		if(callback != null)
			callback.onRoomPriceChanged();
	}
	
	/**
	 * The model goes into the arguments bundle, so it is kept when the system recreates the
	 * fragment.
	 */
	public static RoomListFragment newInstance(RoomTypeModel model) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		RoomListFragment fragment = new RoomListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.room_list_fragment;
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initViews(View v) {
		roomListView = (ListView) v.findViewById(R.id.room_all_listview);
		roomListAdapter = new RoomAdapter();
		roomListView.setAdapter(roomListAdapter);
		
		roomListView.setOnItemClickListener(new RoomListItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * 描述：分析数据源
	 */
	private void parseRooms(String jsonString) {
		try {
			JSONObject dataJsonObject = new JSONObject(jsonString);
			if (!"1".equals(dataJsonObject.getString("ret"))) {

				return;
			}
			Gson gson = new Gson();
			JSONArray roomJsonObjects = dataJsonObject.getJSONArray("destination"); // 返回所有房间的json
			rooms = new ArrayList<RoomModel>();
			int roomLength = roomJsonObjects.length();
			for (int j = 0; j < roomLength; j++) {
				rooms.add(gson.fromJson(roomJsonObjects.get(j).toString(),
						RoomModel.class));
			}
		} catch (Exception e) {
			LogUtils.error("ProductActivity", e.toString());
		}
		initData();
	}

	/**
	 * 描述：设置房间列表的展示（listView的展示）
	 */
	@SuppressLint("InflateParams")
	@Override
	public void initData() {
		Bundle args = getArguments();
		if(args != null) {
			RoomTypeModel model = (RoomTypeModel) args.getSerializable("model");
			rooms = new ArrayList<RoomModel>(model.getRoom()); // 这里进行浅拷贝
			roomListAdapter.setRooms(rooms);
		}
		// The receiver is registered on the host activity, so onDestroy must unregister it from
		// that same activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("room.count.changed");
		getActivity().registerReceiver(countReceiver, filter);
		// If there are no arguments, rooms must already have been set, for example by parseRooms,
		// before its size is read here.
		final int roomLength = rooms.size();
		for (int i = 0; i < roomLength; i++) {
			RoomModel room = rooms.get(i);
		}
	}

	public int getSelectedCount() {
		return selectedCount;
	}

	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	public int getPersonCount() {
		return personCount;
	}

	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}

	public double getRoomPrice() {
		return roomPrice;
	}

	public void setRoomPrice(double roomPrice) {
		this.roomPrice = roomPrice;
	}
	
	/**
	 * RoomCountReceiver calls this before notifyCallback, so the callback passes a selected count
	 * of 0 to the grid.
	 */
	final void resetState() {
		selectedCount = 0;
		personCount = 0;
		roomPrice = 0;		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData. Without it, the activity would keep a receiver
		// that points at a destroyed fragment.
		getActivity().unregisterReceiver(countReceiver);
	}
	
	/**
	 * RoomChooseCallback implements this to push this fragment's selected count into the grid
	 * adapter.
	 */
	public interface RoomPriceCallback {
		public void onRoomPriceChanged();
	}
}
