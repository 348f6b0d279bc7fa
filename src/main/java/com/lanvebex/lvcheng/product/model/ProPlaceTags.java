/*
 * Read-only holder for one departure or destination filter name. Serializable.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;

/**
 * 出发地 / 目的地筛选项
 */
public class ProPlaceTags implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
