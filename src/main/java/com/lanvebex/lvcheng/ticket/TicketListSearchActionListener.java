/*
 * Runs a keyword search when the search box fires an editor action. Non-empty text resets to page
 * 1, clears the adapter, fills the search parameters, requests the list and moves the highlight to
 * the nearby tab.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvebex.lvcheng.common.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;

class TicketListSearchActionListener implements TextView.OnEditorActionListener {
	final TicketListActivity activity;

	TicketListSearchActionListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (!StringUtils.isEmpty(v.getText().toString())) {
			activity.page = 1;
			TicketListActivity.sceneryAdapter.clearSceneries();
			activity.fillSearchParams();
			try {
				activity.requestSceneryList();
			} catch (NoSuchMethodException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
			activity.selectNearbyTab();
			// A real search returns false, so the framework's default handling of the action still
			// runs.
			return false;
		}
		// An empty box returns true, consuming the action so nothing else happens.
		return true;
	}
}
