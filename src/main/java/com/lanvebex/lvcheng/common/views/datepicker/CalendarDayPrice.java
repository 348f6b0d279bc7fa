/*
 * Plain holder read by MonthDateView, which compares month with its own zero-based month plus one.
 * The price is shown after a ¥ sign.
 */
package com.lanvebex.lvcheng.common.views.datepicker;

/** 日历上某一天的价格和余位（月份从1起） */
public class CalendarDayPrice {
	public String price;
	public int year;
	public int month;
	public int day;
	public int stock;

	public CalendarDayPrice(String price, int year, int month, int day, int stock) {
		this.price = price;
		this.year = year;
		this.month = month;
		this.day = day;
		this.stock = stock;
	}
}
