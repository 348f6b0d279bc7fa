/*
 * Filter tag with a name and an int type. The constructor sets only the name, so type stays 0 for
 * tags built in code.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;

/**
 * 产品筛选标签
 */
public class ProTagsModel implements Serializable {

	private String name;
	private int type;

	public ProTagsModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
