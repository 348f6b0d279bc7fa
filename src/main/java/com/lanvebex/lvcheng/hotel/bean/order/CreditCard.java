/*
 * Card and holder identity details attached to an order. Expiry month and year are ints, so unset
 * values read as 0; all other fields are strings.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 信用卡信息
 * 
 */
public class CreditCard implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 持卡人姓名
	 */
	public String HolderName;

	/**
	 * 身份证号
	 */
	public String IdNo;

	/**
	 * 证件类型（1.身份证|2.护照｜3.港澳通行证|4.台湾通行证｜22.台胞证）
	 */
	public String IdType;

	/**
	 * 卡号
	 */
	public String Number;

	/**
	 * 有效期-月
	 */
	public int ExpirationMonth;

	/**
	 * 有效期-年
	 */
	public int ExpirationYear;

	/**
	 * 3位安全码
	 */
	public String CVV;
}
