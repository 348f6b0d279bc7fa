/*
 * Date arithmetic through Calendar.add, so month and year rollover is handled and a negative days
 * value moves backwards.
 */
package com.lanvebex.lvcheng.hotel;

import java.util.Calendar;
import java.util.Date;

/**
 * 酒店日期工具
 */
public class HotelDateUtils {

	/** date 加 days 天 */
	public static Date addDays(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
