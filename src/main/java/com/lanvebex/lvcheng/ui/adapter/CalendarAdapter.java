/*
 * Lays out one month of a trip calendar for a grid. Blank cells come first for the weekdays before
 * day 1, then one cell per day. The constructor fixes the shown month, its start weekday and its
 * length once. getView looks each day up in the trip list: a day with a departure shows the adult
 * price and carries the Trip in its tag.
 */
package com.lanvebex.lvcheng.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Trip;

import java.util.Calendar;
import java.util.List;

/**
 * 旅游日历的一个月：按星期排开日期，有团期的日子带价格，格子的 R.string.trip 标签是该日的 Trip
 */
public class CalendarAdapter extends BaseAdapter {
	private Context context;
	private List<Trip> trips;
	private int showYear, showMonth;
	private int firstWeekday, days;

	public CalendarAdapter(Context context, int jumpMonth, int jumpYear, int year, int month, List<Trip> trips) {
		this.context = context;
		this.trips = trips;
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year + jumpYear, month - 1, 1);
		// month is 1-based on input, and Calendar carries overflow into the year, so month 12 with
		// jumpMonth 1 shows month 1 of the next year.
		c.add(Calendar.MONTH, jumpMonth);
		showYear = c.get(Calendar.YEAR);
		showMonth = c.get(Calendar.MONTH) + 1;
		// The week starts on Sunday. DAY_OF_WEEK is 1 for Sunday, so a month that begins on a
		// Wednesday (4) gets 3 leading blank cells.
		firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public int getShowYear() {
		return showYear;
	}

	public int getShowMonth() {
		return showMonth;
	}

	@Override
	public int getCount() {
		return firstWeekday + days;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 该日的团期，没有时为 null */
	private Trip tripOf(int day) {
		// Only month and day are compared: month 3, day 5 looks for "03-05". The first matching
		// trip in list order wins.
		String date = String.format("%02d-%02d", showMonth, day);
		if (trips != null) {
			for (Trip t : trips) {
				if (date.equals(t.getTakeoffdate())) {
					return t;
				}
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setLines(2);
		tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A new TextView is built on every call, and convertView is not reused. With firstWeekday
		// 3, positions 0 to 2 stay blank and position 3 is day 1.
		int day = position - firstWeekday + 1;
		if (day < 1) {
			return tv;
		}
		Trip trip = tripOf(day);
		if (trip == null) {
			tv.setText(String.valueOf(day));
			tv.setTextColor(Color.GRAY);
		} else {
			tv.setText(day + "\n￥" + trip.getAdultprice());
			tv.setTextColor(0xFFFF802B);
			tv.setTag(R.string.trip, trip);
		}
		return tv;
	}
}
