package com.lanvebex.lvcheng.order.view;

import android.view.View;
import android.widget.AdapterView;

class RoomChooseItemClickListener implements AdapterView.OnItemClickListener {

	final RoomChooseActivity activity;
	
	RoomChooseItemClickListener(RoomChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The grid position doubles as the fragment index, because both follow the same roomTypes
		// order.
		activity.switchFragment(position, activity.roomFragments.get(position));
	}

}
