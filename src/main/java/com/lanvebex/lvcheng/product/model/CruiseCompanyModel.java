/*
 * Read-only holder for a cruise company's name and image URL. Serializable, so it can go in Intent
 * extras.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;

/**
 * 邮轮公司
 */
public class CruiseCompanyModel implements Serializable {

	private String name;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
