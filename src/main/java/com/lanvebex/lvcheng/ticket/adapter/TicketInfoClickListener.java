/*
 * Click handler for a ticket row's notice text: it opens TicketInfoActivity for that row's ticket.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.ticket.TicketInfoActivity;

class TicketInfoClickListener implements View.OnClickListener {

	final TicketListAdapter adapter;

	final int groupPosition, childPosition;

	TicketInfoClickListener(TicketListAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {
		// The whole TicketModel goes in the "model" extra, which works because TicketModel is
		// Serializable.
		adapter.context.startActivity(new Intent(adapter.context, TicketInfoActivity.class).putExtra("model", adapter.childTicketsByGroup.get(adapter.groupKeys.get(groupPosition)).get(childPosition)));

	}

}
