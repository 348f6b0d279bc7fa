/*
 * When an expandable list group collapses, queues the owner's scroll-check message so the scroll
 * handler re-examines the scroll position.
 */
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
		// The message carries owner.scrollView as its object, which ScrollStopHandler casts to
		// View to read its offset.
		owner.scrollHandler.sendMessageDelayed(owner.scrollHandler.obtainMessage(
				owner.scrollMessage, owner.scrollView), 5);
	}
}
