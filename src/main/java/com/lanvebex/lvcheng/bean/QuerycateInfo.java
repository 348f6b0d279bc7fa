/*
 * Serializable id and name pair for one filter option, read only through getters.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 筛选条件条目：出发地、出行时间 */
public class QuerycateInfo implements Serializable {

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
