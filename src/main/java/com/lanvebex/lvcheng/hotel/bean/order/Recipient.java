/*
 * Where and to whom an invoice is sent: name, postal code, province, city, district, street, plus
 * phone and email, all strings.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 收件人
 * 
 */
public class Recipient implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 收件人姓名
	 */
	public String Name;

	/**
	 * 收件人邮编
	 */
	public String PostalCode;

	/**
	 * 收件人省
	 */
	public String Province;

	/**
	 * 收件人市
	 */
	public String City;

	/**
	 * 收件人区
	 */
	public String District;

	/**
	 * 收件人详细地址
	 */
	public String Street;

	public String Phone;

	public String Email;
}
