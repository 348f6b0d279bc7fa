package com.lanvebex.lvcheng.ticket;

import android.widget.ExpandableListView;

class ListCollapseListener implements
		ExpandableListView.OnGroupCollapseListener {
	final TicketPriceFragment owner;

	ListCollapseListener(TicketPriceFragment ticketPriceFragment) {
		owner = ticketPriceFragment;
	}

	@Override
	public void onGroupCollapse(int i) {
		owner.loadHandler.sendMessageDelayed(owner.loadHandler.obtainMessage(
				owner.titleColor, owner.scrollView), 5);
	}
}
