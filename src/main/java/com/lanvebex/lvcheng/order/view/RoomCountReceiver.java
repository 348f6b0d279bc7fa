package com.lanvebex.lvcheng.order.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RoomCountReceiver extends BroadcastReceiver {
	
	final RoomListFragment roomFragment;
	
	RoomCountReceiver(RoomListFragment roomFragment) {
		this.roomFragment = roomFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// On "room.count.changed" this fragment's totals are cleared, then the callback shows the
		// reset count in the grid.
		if (intent.getAction().equals("room.count.changed")) {
			roomFragment.resetState();
			roomFragment.notifyCallback();				
		}
	}
}
