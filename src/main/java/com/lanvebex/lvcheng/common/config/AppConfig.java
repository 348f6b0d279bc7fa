/*
 * Holds app-wide constants, here the customer service phone number as a string.
 */
package com.lanvebex.lvcheng.common.config;

public class AppConfig {

	/** 客服电话 */
	public static final String servicePhone = "4000000000";
}
