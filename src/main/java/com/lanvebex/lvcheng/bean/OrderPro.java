/*
 * Serializable holder of one title string with a getter.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 订单里的产品 */
public class OrderPro implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}
}
