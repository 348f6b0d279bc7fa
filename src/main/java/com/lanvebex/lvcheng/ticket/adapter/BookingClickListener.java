/*
 * Click handler for a ticket row's booking area: it finds the row's ticket through the adapter and
 * opens WebViewActivity on a booking page built from the scenery id and that ticket's policyId.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.common.base.WebViewActivity;

class BookingClickListener implements View.OnClickListener {

	final TicketListAdapter adapter;

	final int groupPosition, childPosition;

	BookingClickListener(TicketListAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {
		// The positions are resolved at click time: groupPosition goes through groupKeys to a key,
		// the key picks the child list, and childPosition picks the ticket.
		String url = "http://m.ly.com/scenery/booking/newbook1.html?sceneryId=" + adapter.sceneryId + "&priceid=" + adapter.childTicketsByGroup.get(adapter.groupKeys.get(groupPosition)).get(childPosition).policyId + "&refid=YOUR_REF_ID";
		adapter.context.startActivity(new Intent(adapter.context, WebViewActivity.class).putExtra("url", url));
	}

}
