/*
 * Serializable home-page picture record with an image url, type, link url and a ProductInfo item;
 * str is the only field with a setter.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 首页图片：type 为 list / one / url */
public class HomeImgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageurl;
	private String type;
	private String url;
	private ProductInfo item;
	private String str;

	public String getImageurl() {
		return imageurl;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public ProductInfo getItem() {
		return item;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
}
