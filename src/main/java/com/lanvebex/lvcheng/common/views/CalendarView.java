/*
 * Builds a header row (previous button, month title, next button, today button), a weekday row
 * that starts on Sunday, and a MonthDateView below them. The MonthDateView holds all date state.
 * This view registers itself for date clicks and refreshes its title from the controller's shown
 * year and month. Price and work-or-rest lists pass straight to the controller, and the selected
 * date is read back as zero-padded strings.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.common.views.datepicker.CalendarDayPrice;
import com.lanvebex.lvcheng.common.views.datepicker.MonthDateView;
import com.lanvebex.lvcheng.common.views.datepicker.WorkRelaxDay;

import java.util.List;

/**
 * 带价格的日历：上月、下月、今天，点选有价格的日期
 */
public class CalendarView extends LinearLayout implements MonthDateView.OnSwipeListener,
		MonthDateView.OnDateClickListener {

	public interface DateSelectListener {
		void onDateSelected();

		void onDateReset();
	}

	/**
	 * Owns the shown month and the selected date; this class keeps no date of its own.
	 */
	final MonthDateView controller;
	MonthDateView.OnSwipeListener monthListener;
	private final TextView monthText;
	private DateSelectListener dateListener;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		Button prev = new Button(context);
		prev.setText("<");
		prev.setOnClickListener(new PrevClickListener(this));
		monthText = new TextView(context);
		monthText.setGravity(Gravity.CENTER);
		Button next = new Button(context);
		next.setText(">");
		next.setOnClickListener(new NextClickListener(this));
		Button today = new Button(context);
		today.setText("今天");
		today.setOnClickListener(new TodayClickListener(this));
		header.addView(prev);
		// Width 0 with weight 1 lets the title take the space the buttons leave.
		header.addView(monthText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		header.addView(next);
		header.addView(today);
		addView(header);
		LinearLayout week = new LinearLayout(context);
		for (String w : new String[] { "日", "一", "二", "三", "四", "五", "六" }) {
			TextView tv = new TextView(context);
			tv.setText(w);
			tv.setGravity(Gravity.CENTER);
			week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(week);
		controller = new MonthDateView(context);
		controller.setOnSwipeListener(new CalendarMonthListener(this));
		controller.setDateClick(this);
		addView(controller);
		monthListener = this;
		// Sets the title once at construction, before any month change.
		showMonth();
	}

	private void showMonth() {
		// The controller's month is zero-based, so 0 shows as 1月.
		monthText.setText(controller.getShowYear() + "年" + (controller.getShowMonth() + 1) + "月");
	}

	@Override
	public void onSwipeRight() {
		showMonth();
	}

	@Override
	public void onSwipeLeft() {
		showMonth();
	}

	@Override
	public void onDateClick() {
		// Without a listener, a date click only updates the controller's highlight.
		if (dateListener != null) {
			dateListener.onDateSelected();
		}
	}

	public void setDateViewClick(DateSelectListener l) {
		dateListener = l;
	}

	public void setListDayAndPrice(List<CalendarDayPrice> list) {
		controller.setDayPrices(list);
	}

	public void setListWorkOrRelax(List<WorkRelaxDay> list) {
		controller.setWorkRelaxDays(list);
	}

	/** 选中某天（month从0起），界面显示后如同点了那天 */
	public void selectDate(int year, int month, int day) {
		controller.setSelectDate(year, month, day);
		showMonth();
		// Posted so the listener runs on a later pass of the UI queue, after the caller has
		// finished its setup.
		post(new Runnable() {
			@Override
			public void run() {
				onDateClick();
			}
		});
	}

	public String getSelectYear() {
		return String.valueOf(controller.getSelYear());
	}

	/** 两位的月份，从1起 */
	public String getSelectMonth() {
		// selMonth 4 gives 05. Before any selection selMonth is -1, and this gives 00.
		return String.format("%02d", controller.getSelMonth() + 1);
	}

	public String getSelectDay() {
		// Always two digits, so day 7 gives 07.
		return String.format("%02d", controller.getSelDay());
	}
}
