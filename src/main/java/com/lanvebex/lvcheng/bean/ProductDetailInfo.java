/*
 * Read-only product detail record holding display strings, price_month as a list of Strings, a
 * top-level Trip list, and a list of Packages that each carry their own Trip list.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;
import java.util.List;

/** 产品详情（goodsDetails 的 data） */
public class ProductDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String typeid;
	private String type;
	private String title;
	private String imageurl;
	private String district;
	private String start;
	private String end;
	private List<String> price_month;
	/**
	 * Spelled way_Type with a capital T, unlike ProductInfo's way_type; the two are separate
	 * fields, and renaming either changes its serialized name.
	 */
	private String way_Type;
	private String pay_type;
	private String price;
	private String price_max;
	private String details;
	/**
	 * Without an initializer, this and packages stay null when not filled, so callers check before
	 * iterating.
	 */
	private List<Trip> trip;
	private List<Packages> packages;
	private String phone;
	private String description;
	private String daycount;

	public String getId() {
		return id;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getDistrict() {
		return district;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public List<String> getPrice_month() {
		return price_month;
	}

	public String getWay_Type() {
		return way_Type;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice_max() {
		return price_max;
	}

	public String getDetails() {
		return details;
	}

	public List<Trip> getTrip() {
		return trip;
	}

	public List<Packages> getPackages() {
		return packages;
	}

	public String getPhone() {
		return phone;
	}

	public String getDescription() {
		return description;
	}

	public String getDaycount() {
		return daycount;
	}
}
