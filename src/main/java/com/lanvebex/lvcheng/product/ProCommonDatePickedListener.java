/*
 * Turns each date the picker reports into a zero-padded year-month-day string and stores it on the
 * activity as chosenDate.
 */
package com.lanvebex.lvcheng.product;

import org.chenglei.widget.datepicker.DatePicker;

class ProCommonDatePickedListener implements DatePicker.OnDateChangedListener {
    final ProCommonActivity activity;

    ProCommonDatePickedListener(ProCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker dp, int year, int month, int day) {

        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);

        // Values below 10 get a leading zero, so month 3 and day 7 become 03 and 07; values of 10
        // and above are kept as they are.
        if (month < 10) {
            monthStr = "0" + month;
        }

        if (day < 10) {
            dayStr = "0" + day;
        }

        activity.chosenDate = year + "-" + monthStr + "-" + dayStr;
    }
}
