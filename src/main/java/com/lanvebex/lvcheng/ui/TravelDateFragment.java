/*
 * One calendar page of the date picker. newInstance packs the year, month, month offset, product
 * and package into arguments. onCreateView inflates the layout and binds the views, then reads
 * those arguments, filters trips to the page's month and attaches a CalendarAdapter to the grid.
 * Tapping a cell that carries a trip tag returns that trip as RESULT_OK and closes the host
 * activity.
 */
package com.lanvebex.lvcheng.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.bean.Trip;
import com.lanvebex.lvcheng.ui.adapter.CalendarAdapter;
import com.lanvebex.lvcheng.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelDateFragment extends Fragment {
	CalendarAdapter calendarAdapter = null;
	private GridView gridView = null;
	private TextView monthText = null;
	private int year = 0;
	private int month = 0;
	int jumpMonth = 0;
	public View rootView = null;
	private List<Trip> dateTrips;
	private List<Trip> allTrips;
	ProductDetailInfo productInfo;
	Packages packages;

	/**
	 * Values travel through the arguments Bundle, so they are available again if the fragment is
	 * recreated; info and packages must be Serializable.
	 */
	public static TravelDateFragment newInstance(int currentYear,
			int currentMonth, int jumpMonth, ProductDetailInfo info,
			Packages packages) {
		Bundle bundle = new Bundle();
		bundle.putInt("year", currentYear);
		bundle.putInt("month", currentMonth);
		bundle.putInt("jumpmonth", jumpMonth);
		bundle.putSerializable("info", info); // 传递序列化对象
		bundle.putSerializable("packages", packages); // 传递序列化对象
		TravelDateFragment tabFragement = new TravelDateFragment();
		tabFragement.setArguments(bundle);
		return tabFragement;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stores the inflater in a static field of ParentFragment; inflation is skipped when
		// getLayoutId returns 0, and rootView then stays null.
		ParentFragment.inflater = inflater;
		int resId = getLayoutId();
		if (resId != 0) {
			rootView = inflater.inflate(resId, container, false);
		}
		// Views are bound before initData because setupGrid uses gridView and monthText.
		initViews(rootView);
		initData();
		return rootView;
	}

	protected int getLayoutId() {
		return R.layout.travel_date_legacy;
	}

	protected void initViews(View view) {
		monthText = (TextView) view.findViewById(R.id.tv_month);
		gridView = (GridView) view.findViewById(R.id.gridview);
	}

	protected void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			year = bundle.getInt("year");
			month = bundle.getInt("month");
			jumpMonth = bundle.getInt("jumpmonth");
			dateTrips = (List<Trip>) bundle.getSerializable("date");
			productInfo = (ProductDetailInfo) bundle
					.getSerializable("info");
			packages = (Packages) bundle.getSerializable("packages");
			LogUtil.logWithTag("lvcheng time init", month + "M:  info:"
					+ productInfo.toString());
		}
		// filterDates reads month, jumpMonth, productInfo and packages, so it must follow the
		// argument read above.
		filterDates(jumpMonth);
		setupGrid();
	}

	/**
	 * Writes the adapter's shown year followed by 年, then its month followed by 月, then a tab, in
	 * bold; calendarAdapter must already be set.
	 */
	public void setMonthTitle(TextView monthText) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(calendarAdapter.getShowYear()).append("年")
				.append(calendarAdapter.getShowMonth()).append("月")
				.append("\t");
		monthText.setText(textDate);
		monthText.setTextColor(0xFFFF802B);
		monthText.setTypeface(Typeface.DEFAULT_BOLD);

	}

	/**
	 * 设置gridAdapter
	 */
	private void setupGrid() {
		// The adapter receives the page offset, the base year and month, and the trips already
		// filtered for this page.
		calendarAdapter = new CalendarAdapter(getActivity(), jumpMonth, 0, year, month,
				dateTrips);
		gridView.setAdapter(calendarAdapter);
		setMonthTitle(monthText);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 点击日期item，取得对应的trip
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { // 从0开始计算
				// Only cells whose view holds a Trip under the R.string.trip tag key respond; that
				// trip is returned under the trip extra before the host finishes.
				if (view != null) {
					Trip trip = (Trip) view.getTag(R.string.trip);
					if (trip != null) {
						Intent intent = new Intent();
						intent.putExtra("trip", trip);
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}
				}
			}
		});
	}

	/**
	 * 根据月份筛选出符合要求的trip
	 * 
	 * @param jumpMonth
	 *            距离当前月份的偏移
	 */
	private void filterDates(int jumpMonth) {
		// Trips come from packages when present, otherwise from productInfo. pageMonth wraps the
		// offset onto 1 to 12: month 11 with jumpMonth 3 gives (11+3-1)%12+1 = 2, which matches
		// dates starting "2-". Dates without a dash are kept on every page.
		allTrips = new ArrayList<Trip>();
		dateTrips = new ArrayList<Trip>();
		if (packages == null) {
			allTrips.addAll(productInfo.getTrip());
		} else {
			allTrips.addAll(packages.getTrip());
		}
		if (dateTrips != null) {
			dateTrips.clear();
		}
		int size = allTrips.size();
		for (int i = 0; i < size; i++) {
			String currentTripDate = allTrips.get(i).getTakeoffdate();
			if (currentTripDate.contains("-")) {
				int pageMonth = (month + jumpMonth - 1) % 12 + 1;
				int tripMonth = Integer.parseInt(currentTripDate.split("-")[0]);
				if (pageMonth == tripMonth) {
					dateTrips.add(allTrips.get(i));
				}
			} else {
				dateTrips.add(allTrips.get(i));
			}
		}
	}

}
