/*
 * Read-only subscribed destination: id, head image, name, the product count as a String, and a
 * list of its ProductInfo items.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;
import java.util.List;

/** 已订阅的目的地及其产品 */
public class SubAddrInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String head_img;
	private String dest_name;
	private String pro_count;
	private List<ProductInfo> product;

	public String getId() {
		return id;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getDest_name() {
		return dest_name;
	}

	public String getPro_count() {
		return pro_count;
	}

	public List<ProductInfo> getProduct() {
		return product;
	}
}
