/*
 * Forwards left and right month swipes from a MonthDateView to the CalendarView's monthListener.
 * The field is read on every swipe, so a listener set or cleared later is used, and nothing
 * happens while it is null.
 */
package com.lanvebex.lvcheng.common.views;

import com.lanvebex.lvcheng.common.views.datepicker.MonthDateView;

class CalendarMonthListener implements MonthDateView.OnSwipeListener {

	final CalendarView calendarView;
	
	CalendarMonthListener(CalendarView calendar) {
		this.calendarView = calendar;
	}

	@Override
	public void onSwipeRight() {
		if(calendarView.monthListener != null) {
			calendarView.monthListener.onSwipeRight();
		}
	}

	@Override
	public void onSwipeLeft() {
		if(calendarView.monthListener != null) {
			calendarView.monthListener.onSwipeLeft();			
		}
	}

}
