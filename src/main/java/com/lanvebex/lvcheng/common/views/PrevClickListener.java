/*
 * On each click, calls prev() on the CalendarView's controller, read at click time rather than at
 * construction.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.View;

class PrevClickListener implements View.OnClickListener {

	final CalendarView calendarView;
	
	PrevClickListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}
	
	@Override
	public void onClick(View v) {
		calendarView.controller.prev();
	}
}
