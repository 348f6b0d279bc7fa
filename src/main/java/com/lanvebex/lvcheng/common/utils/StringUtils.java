/*
 * Static string helpers: emptiness checks, mobile and email pattern checks, itinerary labels, and
 * full-width to half-width conversion.
 */
package com.lanvebex.lvcheng.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具（新代码用）
 */
public class StringUtils {

	/**
	 * The whole string must be 1 followed by ten digits, with no spaces or prefix.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}

	/** 行程餐食：1 含餐，0 自理 */
	public static String formatMeal(int meal) {
		// Any value other than 1 gives the self-arranged label, not only 0.
		return meal == 1 ? "含" : "自理";
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/** 11位手机号 */
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/** 行程第几天 */
	public static String formatDay(int day) {
		return "第" + day + "天";
	}

	/** 全角字符转半角，使文字排版整齐 */
	public static String formatText(String src) {
		if (src == null) {
			return "";
		}
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// 12288 becomes an ordinary space. Other chars from 65281 to 65374 move down by 65248,
			// so 65281 becomes 33.
			if (chars[i] == 12288) {
				chars[i] = ' ';
			} else if (chars[i] > 65280 && chars[i] < 65375) {
				chars[i] = (char) (chars[i] - 65248);
			}
		}
		return new String(chars);
	}
}
