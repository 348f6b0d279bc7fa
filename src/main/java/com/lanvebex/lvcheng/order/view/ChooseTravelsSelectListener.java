/*
 * Opens AddTravelsActivity to edit the tapped traveller. The entry at that position in the
 * activity's travelsList is passed under the key "person", and the launch carries the request code
 * ADD_TRAVELS_REQUEST.
 */
package com.lanvebex.lvcheng.order.view;

import android.os.Bundle;

import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.order.view.adapter.TravelsAdapter;

class ChooseTravelsSelectListener implements TravelsAdapter.OnEditClickListener {

	final ChooseTravelsActivity chooseActivity;
	
	ChooseTravelsSelectListener(ChooseTravelsActivity activity) {
		this.chooseActivity = activity;
	}
	
	@Override
	public void onEditClick(int position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("person", chooseActivity.travelsList.get(position));
		BaseActivity.launchActivity(chooseActivity,
				AddTravelsActivity.class, bundle, ChooseTravelsActivity.ADD_TRAVELS_REQUEST);
	}

}
