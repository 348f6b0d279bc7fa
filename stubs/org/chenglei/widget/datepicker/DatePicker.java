// Stand-in for org.chenglei.widget.datepicker.DatePicker (chenglei1986/DatePicker): year, month and day pickers
// in a row; the month is 1-based as in that library.
package org.chenglei.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
	private final NumberPicker year, month, day;
	private OnDateChangedListener listener;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		year = add(1900, 2100);
		month = add(1, 12);
		day = add(1, 31);
		setDate(new Date());
	}

	private NumberPicker add(int min, int max) {
		NumberPicker p = new NumberPicker(getContext());
		p.setMinValue(min);
		p.setMaxValue(max);
		p.setOnValueChangedListener(this);
		addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return p;
	}

	public void setDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		year.setValue(c.get(Calendar.YEAR));
		month.setValue(c.get(Calendar.MONTH) + 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		day.setValue(c.get(Calendar.DAY_OF_MONTH));
	}

	public int getYear() {
		return year.getValue();
	}

	public int getMonth() {
		return month.getValue();
	}

	public int getDayOfMonth() {
		return day.getValue();
	}

	public void setOnDateChangedListener(OnDateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker != day) {
			Calendar c = Calendar.getInstance();
			c.set(getYear(), getMonth() - 1, 1);
			day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		if (listener != null) {
			listener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
		}
	}

	public interface OnDateChangedListener {
		void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}
}
