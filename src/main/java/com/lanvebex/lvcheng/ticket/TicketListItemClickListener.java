/*
 * Opens TicketPriceActivity for a tapped scenery. One bundle carries the scenery id, the scenery
 * model itself and the list's base URL.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class TicketListItemClickListener implements AdapterView.OnItemClickListener {
	final TicketListActivity activity;

	TicketListItemClickListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("sceneryId", TicketListActivity.sceneryAdapter.getScenery(position).sceneryId);

		// putSerializable requires the model to be Serializable; the id is also sent on its own
		// under "sceneryId".
		bundle.putSerializable("model", TicketListActivity.sceneryAdapter.getScenery(position));
		// baseURL comes from the last list page parsed, which is held statically on
		// TicketListActivity.
		bundle.putString("BaseUrl", TicketListActivity.sceneryList.baseURL);
		intent.setClass(activity, TicketPriceActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
