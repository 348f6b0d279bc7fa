/*
 * Receives row taps from a fragment's room list. onItemClick does nothing, so a tap changes no
 * selection or total.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;
import android.widget.AdapterView;

class RoomListItemClickListener implements AdapterView.OnItemClickListener {
	
	final RoomListFragment roomFragment;
	
	RoomListItemClickListener(RoomListFragment roomFragment) {
		this.roomFragment = roomFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
