/*
 * Read-only order record: number, order price, amount paid, creation time, state label, contact
 * name, email and phone, and tel_label, all kept as Strings.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 订单详情 */
public class OrderDetail implements Serializable {

	/**
	 * Kept fixed, so serialized copies stay readable after fields are added; a field missing from
	 * the stream is left null.
	 */
	private static final long serialVersionUID = 1L;

	private String order_num;
	private String order_price;
	private String amount_paid;
	private String create_time;
	private String order_state_label;
	private String contact_name;
	private String contact_email;
	private String contact_phone;
	private String tel_label;

	public String getOrder_num() {
		return order_num;
	}

	public String getOrder_price() {
		return order_price;
	}

	public String getAmount_paid() {
		return amount_paid;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getOrder_state_label() {
		return order_state_label;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_email() {
		return contact_email;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getTel_label() {
		return tel_label;
	}
}
