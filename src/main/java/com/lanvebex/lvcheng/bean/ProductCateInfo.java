/*
 * Serializable product category record holding id, name and alias strings, each read only through
 * a getter.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 产品类别（gtList） */
public class ProductCateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String alias;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}
}
