/*
 * Read-only package with an id, name, price and its own list of Trip dates, separate from a
 * product's top-level trip list.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;
import java.util.List;

/** 产品套餐，各带自己的行程日期 */
public class Packages implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String price;
	private List<Trip> trip;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public List<Trip> getTrip() {
		return trip;
	}
}
