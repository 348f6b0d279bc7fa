/*
 * On each click, calls next() on the CalendarView's controller, read at click time rather than at
 * construction.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	
	final CalendarView calendarView;
	
	NextClickListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	@Override
	public void onClick(View v) {
		calendarView.controller.next();
	}
}
