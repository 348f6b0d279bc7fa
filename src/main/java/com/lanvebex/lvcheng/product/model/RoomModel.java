/*
 * Cabin with title, price, capacity and stock, all read-only here. count is the only mutable
 * field: how many of this cabin the user picked, 0 until setCount is called.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;

/**
 * 邮轮舱房；count 为用户选的间数
 */
public class RoomModel implements Serializable {

	private String title;
	private int price;
	private int maxPerson;
	private int stock;
	private int count;

	public String getTitle() {
		return title;
	}

	public int getPrice() {
		return price;
	}

	public int getMaxPerson() {
		return maxPerson;
	}

	public int getStock() {
		return stock;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
