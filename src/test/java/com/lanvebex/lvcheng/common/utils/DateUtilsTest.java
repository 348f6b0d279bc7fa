/*
 * Checks DateUtils' month-day display and its round trip between yyyy-MM-dd HH:mm text and Unix
 * seconds.
 */
package com.lanvebex.lvcheng.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 产品详情的出发日期条：团期 travel_date（yyyy-MM-dd）显示为 MM-dd */
public class DateUtilsTest {

	@Test
	public void departureDateIsShownAsMonthAndDay() {
		assertEquals("05-01", DateUtils.formatDate(DateUtils.parseDate("2017-05-01"), "NOYEAR"));
		assertEquals("12-31", DateUtils.formatDate(DateUtils.parseDate("2016-12-31"), "NOYEAR"));
	}

	@Test
	public void unixTimestampInSecondsGoesBackToItsDate() {
		String seconds = DateUtils.dateTimeToTimestamp("1999-05-01 08:30");
		// The expected seconds come from java.sql.Timestamp in the default time zone, so the check
		// holds in any zone.
		assertEquals(String.valueOf(java.sql.Timestamp.valueOf("1999-05-01 08:30:00").getTime() / 1000), seconds);
		assertEquals("1999-05-01 08:30:00", DateUtils.timestampToDateTime(seconds));
		// The same seconds formatted with a pattern give just the date, 19990501.
		assertEquals("19990501", DateUtils.timestampToString(seconds, "yyyyMMdd"));
	}
}
