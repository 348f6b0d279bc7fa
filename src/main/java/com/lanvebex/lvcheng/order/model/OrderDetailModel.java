/*
 * Serializable bean for one order's details: amount, travel date, contact fields, status values
 * and the traveller list. It has getters only, so its values must come from deserialization or
 * reflection. It can be passed between screens as a Serializable extra.
 */
package com.lanvebex.lvcheng.order.model;

import greendao.Travels;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（/Order/OrderDetails 的 data）
 */
public class OrderDetailModel implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable as long as the field layout does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	private String orderCode;
	private double orderAmount;
	private String travel_date;
	private String contact_name;
	private String contact_email;
	private String contact_mphone;
	private String otherDetails;
	/** 订单状态文字 */
	private String orderType;
	private String orderName;
	private String imgUrl;
	private int orderNumber;
	private int product_category;
	private int payStatus;
	/** 出游人 */
	private List<Travels> persons;

	public String getOrderCode() {
		return orderCode;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public String getTravel_date() {
		return travel_date;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_email() {
		return contact_email;
	}

	public String getContact_mphone() {
		return contact_mphone;
	}

	public String getOtherDetails() {
		return otherDetails;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public int getProduct_category() {
		return product_category;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public List<Travels> getPersons() {
		return persons;
	}
}
