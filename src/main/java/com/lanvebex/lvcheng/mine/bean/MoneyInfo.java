/*
 * Holds only a currency name, with no setter to fill it.
 */
package com.lanvebex.lvcheng.mine.bean;

/**
 * 汇率换算中可选的一种货币
 */
public class MoneyInfo {
	private String name;

	public String getName() {
		return name;
	}
}
