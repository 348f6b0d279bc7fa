/*
 * Read-only order list row: id, state, number, prices, creation time and labels as Strings, plus
 * the ordered items as a list of OrderPro.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;
import java.util.List;

/** 订单列表条目 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String order_state;
	private String order_num;
	private String order_price;
	private String amount_paid;
	private String create_time;
	private String order_state_label;
	private String tel_label;
	/**
	 * Has no initializer, so it stays null unless filled; check before iterating.
	 */
	private List<OrderPro> product;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_state() {
		return order_state;
	}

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

	public String getTel_label() {
		return tel_label;
	}

	public List<OrderPro> getProduct() {
		return product;
	}
}
