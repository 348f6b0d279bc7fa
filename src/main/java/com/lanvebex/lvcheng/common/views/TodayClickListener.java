/*
 * On each click, calls today() on the CalendarView's controller, read at click time.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.View;

class TodayClickListener implements View.OnClickListener {

	final CalendarView calendarView;
	
	TodayClickListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}
	
	@Override
	public void onClick(View v) {
		calendarView.controller.today();
	}

}
