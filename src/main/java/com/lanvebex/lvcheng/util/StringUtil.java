/*
 * Input checks for older callers. isNull also counts blank text and "null" (after trimming) as
 * missing. isNumeric needs one or more digits and nothing else.
 */
package com.lanvebex.lvcheng.util;

import com.lanvebex.lvcheng.common.utils.StringUtils;

/**
 * 字符串工具（旧代码用）
 */
public class StringUtil {

	/** null、空串或服务器给的 "null" */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/** 全是数字（手机号校验用） */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	public static boolean isEmail(String str) {
		return StringUtils.isEmail(str);
	}
}
