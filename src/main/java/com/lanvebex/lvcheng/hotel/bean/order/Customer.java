/*
 * One guest in a room: the same six string fields as Contact, plus Nationality. CreateOrderRoom
 * holds a list of these.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 客人信息
 * 
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 客人姓名
	 */
	public String Name;

	/**
	 * 客人性别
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

	/**
	 * 国籍/地区
	 */
	public String Nationality;
}
