/*
 * Static helpers that convert between Unix timestamps in seconds and date strings. Each call
 * builds its own formatter, so the default time zone and locale apply.
 */
package com.lanvebex.lvcheng.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	/**
	 * 将unix时间戳转换为日期时间字符串
	 * 
	 * @param timestampString
	 *            时间戳
	 * @return
	 */
	public static String timestampToDateTime(String timestampString) {
		SimpleDateFormat formats = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// A string that is not a number throws NumberFormatException.
		Long timestamp = Long.parseLong(timestampString);
		// Seconds become milliseconds; for example "1" is 1000 ms, shown as 1970-01-01 08:00:01 in
		// a UTC+8 time zone.
		return formats.format(new Date(timestamp * 1000));
	}
	
	
	/**
	 * 将unix时间戳转换为字符串
	 * 参数 yyyy-MM-dd
	 * 参数 yyyy-MM-dd HH:mm:ss
	 * 参数 yyyyMMdd
	 * 
	 * @param timestampString
	 *            时间戳
	 * @return
	 */
	public static String timestampToString(String timestampString,String fromat) {
		SimpleDateFormat formats = new SimpleDateFormat(
				fromat);
		Long timestamp = Long.parseLong(timestampString);
		// Same conversion as timestampToDateTime, but with the pattern the caller supplies.
		return formats.format(new Date(timestamp * 1000));
	}

	// 将日期字符串转换为时间戳
	public static String dateTimeToTimestamp(String date) {
		String result = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d = simpleDateFormat.parse(date);
			long timestamp = d.getTime();
			// The input must match "yyyy-MM-dd HH:mm", with no seconds. Milliseconds are divided
			// by 1000, and a parse failure leaves null as the result.
			result = String.valueOf(timestamp / 1000);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            日期
	 * @param style
	 *            格式化样式
	 * @return
	 */
	public static String formatDate(Date date, String style) {
		String dateString = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		if (style.equals("SHORT")) {
			dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(
					date);
		} else if (style.equals("MEDIUM")) {
			dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
					date);
		} else if (style.equals("FULL")) {
			dateString = DateFormat.getDateInstance(DateFormat.FULL)
					.format(date);
		} else if (style.equals("NOYEAR")) {
			dateFormat = new SimpleDateFormat("MM-dd");
			dateString = dateFormat.format(date);
		}

		// Any style not listed returns null; a null style throws NullPointerException at equals.
		return dateString;
	}


	/**
	 * 服务器日期（如 2017-05-01T00:00:00+08:00）只取 yyyy-MM-dd，酒店订单列表用
	 */
	public static String formatDate(String date) {
		// Null and strings of ten characters or fewer are returned unchanged.
		if (date == null || date.length() <= 10) {
			return date;
		}
		return date.substring(0, 10);
	}


	/**
	 * 将字符串转为日期
	 * 
	 * @param date
	 *            字符串日期
	 * @return
	 */
	public static Date parseDate(String date) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The result comes from java.sql.Date.valueOf, which accepts only yyyy-[m]m-[d]d and
		// throws IllegalArgumentException otherwise. The parse above only prints its error.
		return java.sql.Date.valueOf(date);
	}

}
