package com.lanvebex.lvcheng.order.view;

class RoomChooseCallback implements RoomListFragment.RoomPriceCallback {
	
	final RoomChooseActivity chooseActivity;
	final RoomListFragment roomFragment; 
	
	RoomChooseCallback(RoomChooseActivity activity, RoomListFragment fragment) {
		this.chooseActivity = activity;
		this.roomFragment = fragment;
	}
	
	@Override
	public void onRoomPriceChanged() {
		int position = roomFragment.getRoomIndex();
		// Pushes this fragment's selected count into the grid cell at the fragment's own index.
		chooseActivity.roomAdapter.setRoomCount(position, roomFragment.getSelectedCount());
	}
}
