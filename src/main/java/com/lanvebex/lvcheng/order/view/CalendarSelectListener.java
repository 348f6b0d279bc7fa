/*
 * Handles date picks on the fragment's calendar. When the picked date maps to a different trip, it
 * shows that trip's adult and child prices and hides the child row if the child price is zero. It
 * then reprices and resets the counts to one adult and no children.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.CalendarView;

class CalendarSelectListener implements CalendarView.DateSelectListener {
	final TravelDateFragment fragment;
	CalendarSelectListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public void onDateSelected() {
		String key=fragment.calendarView.getSelectYear()+"-"+fragment.calendarView.getSelectMonth()+"-"+fragment.calendarView.getSelectDay();
		LogUtils.log( fragment.tripsByDate.toString());
		// Only a change of trip does anything; picking the same date again, or picking a date with
		// no trip while none is selected, leaves everything as it is.
		if(fragment.selectedTrip!=fragment.tripsByDate.get(key)){
			fragment.selectedTrip=fragment.tripsByDate.get(key);
			// A date with no trip sets selectedTrip to null but leaves the old price labels on
			// screen.
			if(fragment.selectedTrip!=null){
				fragment.adultPriceView.setText("价格：" + "¥" + fragment.selectedTrip.getAdult_price() + "/人");
				fragment.childPriceView.setText("价格：" + "¥" + fragment.selectedTrip.getChild_price() + "/人");
				if (fragment.selectedTrip.getChild_price() == 0) {// 儿童价格为0隐藏
					fragment.getActivity().findViewById(R.id.view_line).setVisibility(View.GONE);
					fragment.getActivity().findViewById(R.id.rlt_child_num).setVisibility(View.GONE);
				} else {
					fragment.getActivity().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
					fragment.getActivity().findViewById(R.id.rlt_child_num).setVisibility(View.VISIBLE);
				}
				fragment.updatePrice();// 更新价格
				// 重置成人人数和儿童人数
				fragment.adultNumberView.setText("1");
				fragment.childNumberView.setText("0");
			}
		}
	}

	@Override
	public void onDateReset() {
		fragment.adultNumberView.setText("1");
		fragment.childNumberView.setText("0");
	}
}
