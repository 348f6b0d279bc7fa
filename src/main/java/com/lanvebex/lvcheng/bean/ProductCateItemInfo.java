/*
 * Serializable id and name pair for one home grid entry, read only through getters.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 首页格子条目：目的地、出行时间、价格区间 */
public class ProductCateItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
