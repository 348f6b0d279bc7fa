/*
 * Read-only product record shared by several lists; every value, counts and prices included, is a
 * String, so adapters concatenate it into text without formatting.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 旧版产品（列表、首页、旅游箱、订单子项共用） */
public class ProductInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized copies still load after fields are added; fields absent from the
	 * stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String typeid;
	private String type;
	private String title;
	private String ptitle;
	/**
	 * Shown with a ￥ prefix by DetailLikeAdapter and ProductHListAdapter.
	 */
	private String price;
	/**
	 * ProductHListAdapter labels this one as the market price.
	 */
	private String price_max;
	/**
	 * ProductHListAdapter uses this first and falls back to image when it is reported missing;
	 * DetailLikeAdapter uses only this.
	 */
	private String imageurl;
	private String image;
	private String start;
	private String end;
	private String date;
	private String month;
	private String way_type;
	private String pricName;
	private String count;
	private String total;
	private String total_price;
	private String adultcount;
	private String childrencount;
	private String roomcount;
	private String endtime;
	private String traveltime;
	private String goodsid;
	private String rent_day;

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

	public String getPtitle() {
		return ptitle;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice_max() {
		return price_max;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getImage() {
		return image;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public String getDate() {
		return date;
	}

	public String getMonth() {
		return month;
	}

	public String getWay_type() {
		return way_type;
	}

	public String getPricName() {
		return pricName;
	}

	public String getCount() {
		return count;
	}

	public String getTotal() {
		return total;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getAdultcount() {
		return adultcount;
	}

	public String getChildrencount() {
		return childrencount;
	}

	public String getRoomcount() {
		return roomcount;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getTraveltime() {
		return traveltime;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getRent_day() {
		return rent_day;
	}
}
