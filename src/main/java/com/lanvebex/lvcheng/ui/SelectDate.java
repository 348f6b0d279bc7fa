/*
 * Lets the user pick a date from today on and returns it to the caller as an activity result.
 * loadViewLayout sets the screen, findViewById wires the buttons and the picker, and onClick
 * either returns the formatted date or just closes.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

/**
 * 选择日期，以 yyyy-MM-dd 返回 date
 */
public class SelectDate extends BaseActivity implements View.OnClickListener {
	private DatePicker picker;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.select_date);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tv_title_text)).setText("选择日期");
		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		picker = (DatePicker) findViewById(R.id.date_picker);
		picker.setMinDate(System.currentTimeMillis() - 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// getMonth is zero-based, hence the +1: month index 0 and day 7 produce "-01-07" after
			// the year.
			String date = String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
			setResult(RESULT_OK, new Intent().putExtra("date", date));
		}
		// Any other click, such as the back arrow, finishes without setting a result.
		finish();
	}
}
