/*
 * Passes isEmpty on to the class of the same name in common.utils.
 */
package com.lanvebex.lvcheng.util;

/**
 * 字符串工具（城市列表用），同 common.utils.StringUtils
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return com.lanvebex.lvcheng.common.utils.StringUtils.isEmpty(str);
	}
}
