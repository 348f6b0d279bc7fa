/*
 * Turns a tapped reason row into a cancel code, shows the loading dialog and starts the cancel
 * request for the order.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.view.View;
import android.widget.AdapterView;

class CancelReasonItemClickListener implements AdapterView.OnItemClickListener {
	final CancelReasonClickListener parentListener;

	CancelReasonItemClickListener(CancelReasonClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// map the list position to the server's cancel reason code
		int reason = position + 1;
		// Rows 0-4 become 1-5, row 5 becomes 12, row 6 becomes 17 and row 7 becomes 18. For
		// example, position 6 gives 7, then 7 + 10 = 17.
		if (reason > 6) {
			reason = reason + 10;
		} else if (reason == 6) {
			reason = reason * 2;
		}
		parentListener.adapter.showLoading(parent.getContext());
		parentListener.adapter.cancelOrder(parentListener.order, parent.getContext(), reason);
	}
}
