/*
 * Draws a fixed grid of 42 day cells (six rows of seven, Sunday first) for the shown year and
 * month, and keeps a separate selected date. Prices and work-or-rest marks come from two lists
 * that are searched for each day. Only days with a price carry a tag, so only they respond to
 * clicks. Flings, prev, next, today and setSelectDate all change the shown month and call refresh,
 * which rewrites every cell.
 */
package com.lanvebex.lvcheng.common.views.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日期格子：有价格的日子可以点选，左右滑动翻月
 */
public class MonthDateView extends LinearLayout implements View.OnClickListener {

	public interface OnSwipeListener {
		void onSwipeRight();

		void onSwipeLeft();
	}

	public interface OnDateClickListener {
		void onDateClick();
	}

	private int year, month; // month从0起
	/**
	 * selMonth starts at -1, so no cell matches until a date is selected.
	 */
	private int selYear, selMonth = -1, selDay;
	private List<CalendarDayPrice> dayPrices = new ArrayList<CalendarDayPrice>();
	private List<WorkRelaxDay> workRelaxDays = new ArrayList<WorkRelaxDay>();
	private OnSwipeListener swipeListener;
	private OnDateClickListener dateClickListener;
	/**
	 * Six rows cover any month; a 31-day month starting on Saturday fills 37 cells.
	 */
	private final TextView[] cells = new TextView[42];
	private final GestureDetector gestureDetector;

	public MonthDateView(Context context) {
		this(context, null);
	}

	public MonthDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int r = 0; r < 6; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < 7; c++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setMinHeight(48);
				cell.setOnClickListener(this);
				row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				cells[r * 7 + c] = cell;
			}
			addView(row);
		}
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Flings that move less than 100 px horizontally are ignored.
				if (e1 == null || Math.abs(e2.getX() - e1.getX()) < 100) {
					return false;
				}
				// A finger moving left shows the next month.
				if (e2.getX() < e1.getX()) {
					next();
				} else {
					prev();
				}
				return true;
			}
		});
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		refresh();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A recognised fling takes the gesture away from the cells; other touches reach them.
		return gestureDetector.onTouchEvent(ev);
	}

	public void setOnSwipeListener(OnSwipeListener l) {
		swipeListener = l;
	}

	public void setDateClick(OnDateClickListener l) {
		dateClickListener = l;
	}

	public void setDayPrices(List<CalendarDayPrice> list) {
		// Expects a non-null list, since every refresh iterates it.
		dayPrices = list;
		refresh();
	}

	public void setWorkRelaxDays(List<WorkRelaxDay> list) {
		workRelaxDays = list;
		refresh();
	}

	public int getShowYear() {
		return year;
	}

	public int getShowMonth() {
		return month;
	}

	public int getSelYear() {
		return selYear;
	}

	public int getSelMonth() {
		return selMonth;
	}

	public int getSelDay() {
		return selDay;
	}

	/** 选中某天并显示那个月（month从0起） */
	public void setSelectDate(int y, int m, int d) {
		selYear = y;
		selMonth = m;
		selDay = d;
		year = y;
		month = m;
		refresh();
	}

	public void prev() {
		// For example, January (0) goes to December (11) of the previous year.
		moveTo(month == 0 ? year - 1 : year, (month + 11) % 12);
		if (swipeListener != null) {
			swipeListener.onSwipeRight();
		}
	}

	public void next() {
		moveTo(month == 11 ? year + 1 : year, (month + 1) % 12);
		if (swipeListener != null) {
			swipeListener.onSwipeLeft();
		}
	}

	public void today() {
		Calendar now = Calendar.getInstance();
		moveTo(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
		if (swipeListener != null) {
			// today reports the change through onSwipeLeft.
			swipeListener.onSwipeLeft();
		}
	}

	private void moveTo(int y, int m) {
		year = y;
		month = m;
		refresh();
	}

	private CalendarDayPrice priceOf(int day) {
		for (CalendarDayPrice p : dayPrices) {
			// The lists use months that start at 1, so the zero-based month is shifted by one.
			if (p.year == year && p.month == month + 1 && p.day == day) {
				return p;
			}
		}
		return null;
	}

	private WorkRelaxDay workRelaxOf(int day) {
		for (WorkRelaxDay w : workRelaxDays) {
			if (w.year == year && w.month == month + 1 && w.day == day) {
				return w;
			}
		}
		return null;
	}

	private void refresh() {
		Calendar c = Calendar.getInstance();
		// clear drops the time fields, so set gives exactly the first day of the month.
		c.clear();
		c.set(year, month, 1);
		// Sunday gives 0. For example, a month starting on Wednesday gives first = 3, so cell 3
		// shows day 1.
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < cells.length; i++) {
			TextView cell = cells[i];
			int day = i - first + 1;
			// Cells before day 1 or after the last day are blanked and lose their tag.
			if (day < 1 || day > days) {
				cell.setText("");
				cell.setTag(null);
				cell.setBackgroundColor(Color.TRANSPARENT);
				continue;
			}
			CalendarDayPrice price = priceOf(day);
			WorkRelaxDay wr = workRelaxOf(day);
			String text = String.valueOf(day);
			if (wr != null) {
				text += wr.work ? " 班" : " 休";
			}
			if (price != null) {
				text += "\n¥" + price.price;
			}
			cell.setText(text);
			// Only priced days get a tag, and onClick ignores cells without one.
			cell.setTag(price == null ? null : Integer.valueOf(day));
			cell.setTextColor(price == null ? Color.GRAY : Color.BLACK);
			// The highlight also needs the year and month to match, so it shows only in the
			// selected date's own month.
			boolean selected = selYear == year && selMonth == month && selDay == day;
			cell.setBackgroundColor(selected ? Color.parseColor("#00abec") : Color.TRANSPARENT);
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag == null) {
			return;
		}
		selYear = year;
		selMonth = month;
		// The tag is the day number that refresh stored.
		selDay = (Integer) tag;
		// Refreshes first so the highlight has moved before the listener is told.
		refresh();
		if (dateClickListener != null) {
			dateClickListener.onDateClick();
		}
	}
}
