/*
 * Touch listener that, on move, release, cancel or secondary-pointer release, posts a scroll-check
 * message for the touched view 5 ms later, starting ScrollStopHandler's polling.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.MotionEvent;
import android.view.View;

class TouchScrollListener implements View.OnTouchListener {

	final TicketPriceFragment owner;

	TouchScrollListener(TicketPriceFragment ticketPriceFragment) {
		owner = ticketPriceFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		int currentPosition = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			owner.scrollHandler.sendMessageDelayed(owner.scrollHandler
					.obtainMessage(owner.scrollMessage, v), 5);
			break;
		}
		// Returning false leaves the event unconsumed, so the view still handles its own
		// scrolling.
		return false;
	}
}
