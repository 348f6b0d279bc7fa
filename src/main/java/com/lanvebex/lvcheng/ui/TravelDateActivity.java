/*
 * Calendar screen for picking a departure date. It gathers trips from the package or product
 * passed in the intent, turns the product's price-month labels into an ordered list of month
 * numbers, and shows one pager page per month. initDate sets today's year and month, then builds
 * monthList, then sets up the pager, so the page count is known before the adapter is attached.
 * Each page creation recomputes shared fields before building a TravelDateFragment, and the
 * fragment returns the chosen trip as the activity result.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.bean.Trip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 旅游日历选择器
 * 
 */
public class TravelDateActivity extends BaseActivity {
	private ViewPager viewPager;
	private ProductDetailInfo product;
	private Packages packages;
	private List<Trip> trips; // 所有的trips
	private List<Trip> filteredTrips; // 过滤后的trip
	private List<Integer> monthList;// 可用的月份

	private int currentYear = 0;
	private int currentMonth = 0;
	/**
	 * Written by computeOffset and read right after by getItem; because it is shared, it holds
	 * only the latest page's value.
	 */
	private int jumpMonth = 0;
	private String todayText = "";

	TravelDateFragment currentFragment = null;

	@Override
	protected void initLayout() {
		setContentView(R.layout.travel_date_activity);
		trips = new ArrayList<Trip>();
		filteredTrips = new ArrayList<Trip>();
		monthList = new ArrayList<Integer>();
		// A pack extra takes priority, supplying the trips and taking the product from mon;
		// otherwise the info product supplies both. With neither extra, trips stays empty and
		// product stays null.
		if (getIntent().hasExtra("pack")) {
			packages = (Packages) getIntent().getSerializableExtra("pack");
			product = (ProductDetailInfo) getIntent()
					.getSerializableExtra("mon");
			trips.addAll(packages.getTrip());
		} else if (getIntent().hasExtra("info")) {
			product = (ProductDetailInfo) getIntent().getSerializableExtra(
					"info");
			trips.addAll(product.getTrip());
		}
	}

	/**
	 * 生成可选的月份
	 */
	private void parseMonths(List<String> months) {
		// Each label is parsed from the digits before 月, so "3月" becomes 3. Months earlier than
		// currentMonth are shifted by 12; with currentMonth 10, the labels 11月 and 2月 become 11
		// and 14. The nested loop then sorts ascending and removes equal values, shrinking size as
		// it removes.
		int size = months.size();
		for (int i = 0; i < size; i++) {
			String preMonth = months.get(i);
			Integer month = Integer.parseInt(preMonth.substring(0,
					preMonth.indexOf("月")));
			monthList.add(month);
		}
		// 把<当前月份的值+12
		for (int i = 0; i < size; i++) {
			if (monthList.get(i) < currentMonth) {
				monthList.set(i, monthList.get(i) + 12);
			}
			for (int j = i + 1; j < size; j++) {
				// 保持不小于
				if (monthList.get(j) < currentMonth) {
					monthList.set(j, monthList.get(j) + 12);
				}

				if (monthList.get(i) > monthList.get(j)) {
					int temp = monthList.get(i);
					monthList.set(i, monthList.get(j));
					monthList.set(j, temp);
					// 去重
				} else if (monthList.get(i) == monthList.get(j) && i != j) {
					monthList.remove(j);
					size--;
					j--;
				}
			}
		}

	}

	@Override
	protected void initData() {
		initDate();
	}

	@Override
	protected void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText(getString(R.string.select_travel_date_title));
		findViewById(R.id.return_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TravelDateActivity.this.finish();
					}
				});
		viewPager = (ViewPager) findViewById(R.id.pager);

	}

	/**
	 * 初始化当前日期
	 */
	@SuppressLint("SimpleDateFormat")
	private void initDate() {
		Date date = new Date();
		// The pattern yyyy-M-d has no padding, so splitting on "-" gives the year and month as
		// plain integers.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		todayText = format.format(date);
		currentYear = Integer.parseInt(todayText.split("-")[0]);
		currentMonth = Integer.parseInt(todayText.split("-")[1]);
		if (monthList.size() > 0) {
			currentMonth = monthList.get(0);
		}
		// Must follow the currentMonth assignment, because parseMonths shifts the months below it.
		parseMonths(product.getPrice_month());
		setupPager();
	}

	/**
	 * 使用vp在日期选择区展示翻页效果
	 */
	private void setupPager() {
		TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(2);// 显示控件数量，预先加载
		viewPager.setCurrentItem(0);
	}

	public class TabAdapter extends FragmentStatePagerAdapter {
		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// filterTrips and computeOffset write shared fields that are read immediately; only
			// jumpMonth reaches the fragment, which filters trips again itself.
			filterTrips(position);
			computeOffset(position);
			currentFragment = TravelDateFragment.newInstance(currentYear,
					currentMonth, jumpMonth, product, packages);
			return currentFragment;
		}

		@Override
		public int getCount() {
			// One page per distinct available month.
			return monthList.size();
		}
	}

	/**
	 * 根据月份筛选trip传递到各个pager
	 * 
	 * @param position
	 *            从0开始由left --》 right增长
	 */
	private void filterTrips(int position) {
		// A takeoff date containing a dash is matched, by the number before the dash, against
		// currentMonth plus the page position; dates without a dash are kept on every page. For
		// example, currentMonth 10 at position 2 keeps dates starting "12-".
		filteredTrips.clear();
		int size = trips.size();
		for (int i = 0; i < size; i++) {
			String currentTripDate = trips.get(i).getTakeoffdate();
			if (currentTripDate.contains("-")) {
				int pageMonth = currentMonth + position;
				int tripMonth = Integer.parseInt(currentTripDate.split("-")[0]);
				if (pageMonth == tripMonth) {
					filteredTrips.add(trips.get(i));
				}
			} else {
				filteredTrips.add(trips.get(i));
			}
		}
	}

	/**
	 * 计算偏移量
	 * 
	 * @param position
	 *            页面位置，从0开始
	 */
	private void computeOffset(int position) {
		// For example, monthList [10, 11, 14] with currentMonth 10 gives offsets 0, 1 and 4 for
		// positions 0 to 2.
		jumpMonth = Math.abs(monthList.get(position) - currentMonth);
	}

}
