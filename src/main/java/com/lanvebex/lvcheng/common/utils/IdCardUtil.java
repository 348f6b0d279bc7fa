/*
 * Checks 18-character ID numbers by pattern, weighted check character and a real, non-future birth
 * date, and derives age from that date; birthday parses characters 7 to 14 with a strict calendar.
 */
package com.lanvebex.lvcheng.common.utils;

import java.util.Calendar;

/**
 * 18位身份证号：校验、按出生日期算年龄
 */
public class IdCardUtil {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	/** 格式、出生日期和末位校验码都正确 */
	public static boolean isValid(String idNo) {
		if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
		}
		// The weighted sum of the first 17 digits, taken modulo 11, indexes CHECK_CODES: remainder
		// 2 requires X, and a lowercase x passes through toUpperCase.
		if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idNo.charAt(17))) {
			return false;
		}
		Calendar birth = birthday(idNo);
		return birth != null && !birth.after(Calendar.getInstance());
	}

	/** 今天的周岁；号码无效时 -1 */
	public static int getAge(String idNo) {
		// Checks only the pattern and the date, not the check character.
		Calendar birth = birthday(idNo);
		if (birth == null) {
			return -1;
		}
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Subtracts one when this year's birthday hasn't come yet: born month 5 day 20 with today
		// month 5 day 19 leaves one less than the year difference.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/** 第7-14位 yyyyMMdd */
	private static Calendar birthday(String idNo) {
		if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
			return null;
		}
		int year = Integer.parseInt(idNo.substring(6, 10));
		int month = Integer.parseInt(idNo.substring(10, 12));
		int day = Integer.parseInt(idNo.substring(12, 14));
		Calendar c = Calendar.getInstance();
		c.clear();
		// Strict mode makes getTimeInMillis throw for impossible dates such as month 13 or day 30
		// in February, which becomes a null return.
		c.setLenient(false);
		c.set(year, month - 1, day);
		try {
			c.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			return null;
		}
		return c;
	}
}
