/*
 * Handles a tap on the nearby tab. It sets the static locationRequested flag and starts location,
 * so the later broadcast takes the button path. If the tab is not already highlighted, it swaps
 * colours and icons and slides the indicator line.
 */
package com.lanvebex.lvcheng.ticket;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LocationUtils;

class TicketListTabClickListener implements View.OnClickListener {
	final TicketListActivity activity;

	TicketListTabClickListener(TicketListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before location starts, so it is already true when the location result
		// finishes.
		TicketListActivity.locationRequested = true;
		LocationUtils.startLocation(activity, true);
		// The nearby label's current colour serves as the selected state, so repeat taps skip the
		// restyle and the animation.
		if (activity.nearbyText.getCurrentTextColor() != Color
				.parseColor("#f76616")) {
			activity.nearbyText.setTextColor(Color.parseColor("#f76616"));
			activity.ticketText.setTextColor(Color.parseColor("#45b8fa"));
			activity.nearbyIcon.setBackgroundResource(R.drawable.around);
			activity.ticketIcon.setBackgroundResource(R.drawable.ticketicon);
			// The offset is the ticket icon's position relative to the line. Animating from that
			// offset to 0 slides the line back to its own laid-out spot, and setFillAfter keeps
			// the end state.
			activity.lineOffset = activity.ticketLayout.getLeft()
					+ activity.ticketIcon.getLeft()
					- activity.lineView.getLeft();
			Animation animation = new TranslateAnimation(activity.lineOffset,
					0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.lineView.startAnimation(animation);
		}
	}
}
