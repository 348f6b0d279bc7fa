/*
 * Invoice for an order: title, item, a BigDecimal amount, and a nested Recipient to send it to.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 发票信息
 * 
 */
public class Invoice implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 发票抬头
	 */
	public String Title;

	/**
	 * 发票明细
	 */
	public String ItemName;

	/**
	 * 发票金额
	 */
	public BigDecimal Amount;

	/**
	 * 收件人
	 */
	public Recipient Recipient;
}
