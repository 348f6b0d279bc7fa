/*
 * Contact person for an order, with six string fields; both SendHotelOrderModel classes hold one
 * in their Contact field.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 联系人信息
 * 
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 姓名
	 */
	public String Name;

	/**
	 * 性别
	 */
	public String Gender;

	/**
	 * 手机
	 */
	public String Mobile;

	/**
	 * 电话
	 */
	public String Phone;

	/**
	 * 传真
	 */
	public String Fax;

	/**
	 * email
	 */
	public String Email;
}
