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
		Intent intent2 = new Intent();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("sceneryId", TicketListActivity.sceneryAdapter.getScenery(position).sceneryId);

		bundle2.putSerializable("model", TicketListActivity.sceneryAdapter.getScenery(position));
		bundle2.putString("BaseUrl", TicketListActivity.sceneryList.baseURL);
		intent2.setClass(activity, TicketPriceActivity.class);
		intent2.putExtras(bundle2);
		activity.startActivity(intent2);
	}
}
