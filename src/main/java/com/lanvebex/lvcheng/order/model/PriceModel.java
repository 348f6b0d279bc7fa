/*
 * Name and price strings for one fee line, set only in the constructor and read through getters;
 * the price is kept as text.
 */
package com.lanvebex.lvcheng.order.model;

import java.io.Serializable;

/**
 * 费用明细的一行：名称与金额
 */
public class PriceModel implements Serializable {

	private String name;
	private String price;

	public PriceModel(String name, String price) {
		this.name = name;
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
