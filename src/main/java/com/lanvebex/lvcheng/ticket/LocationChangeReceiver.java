/*
 * Rebuilds the ticket list when a location broadcast arrives. Each of the two actions fills its
 * own parameter set and then does the same steps: update the title with the current city name,
 * reset paging to page 1, clear the shared static adapter, request the list and notify the
 * adapter.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvebex.lvcheng.common.utils.LocationUtils;

import java.lang.reflect.InvocationTargetException;

class LocationChangeReceiver extends BroadcastReceiver {
	final TicketListActivity activity;

	LocationChangeReceiver(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String locactionAction = intent.getAction();
		// This is the plain location update, so the query is built from the city.
		if (locactionAction.equals("com.lvcheng.getlocation")) {
			activity.fillCityParams();
			activity.titleText.setText(LocationUtils.getCityName());
			activity.page = 1;
			TicketListActivity.sceneryAdapter.clearSceneries();
			try {
				// requestSceneryList declares reflection exceptions, and they are only printed
				// here.
				activity.requestSceneryList();
			} catch (NoSuchMethodException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
			TicketListActivity.sceneryAdapter.notifyDataSetChanged();
		} else if (locactionAction.equals("com.lvcheng.getlocationByBtn")) {
			activity.fillNearbyParams();
			// Clearing the flag here means later location results send the plain action again.
			TicketListActivity.locationRequested = false;
			activity.titleText.setText(LocationUtils.getCityName());
			activity.page = 1;
			TicketListActivity.sceneryAdapter.clearSceneries();
			try {
				activity.requestSceneryList();
			} catch (NoSuchMethodException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
			TicketListActivity.sceneryAdapter.notifyDataSetChanged();
		}
	}
}
