/*
 * Reloads the ticket list from scratch when the refresh control is tapped. It uses location-based
 * parameters if a longitude is known and city parameters otherwise, then moves the tab highlight
 * to nearby.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;

import com.lanvebex.lvcheng.common.utils.LocationUtils;

import java.lang.reflect.InvocationTargetException;

class TicketListRefreshClickListener implements View.OnClickListener {
	final TicketListActivity activity;

	TicketListRefreshClickListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TicketListActivity.sceneryAdapter.clearSceneries();
		// A longitude of exactly 0 is treated as having no location fix.
		if (LocationUtils.getLongitude() != 0) {// 已定位：按所在位置
			activity.fillWideRangeParams();
		} else {
			activity.fillCityParams();
		}
		try {
			activity.requestSceneryList();
		} catch (NoSuchMethodException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		TicketListActivity.sceneryAdapter.notifyDataSetChanged();
		activity.selectNearbyTab();
	}
}
