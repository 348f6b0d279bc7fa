/*
 * Cabin type with its name, price and rooms. count is the only settable field. getRoom returns the
 * stored list itself, so changes made to rooms through it show up in this object.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;
import java.util.List;

/**
 * 舱房类型及其舱房；count 为已选套数
 */
public class RoomTypeModel implements Serializable {

	private String typeName;
	private int typePrice;
	private int count;
	private List<RoomModel> room;

	public String getTypeName() {
		return typeName;
	}

	public int getTypePrice() {
		return typePrice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<RoomModel> getRoom() {
		return room;
	}
}
