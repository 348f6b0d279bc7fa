/*
 * Reply to placing an order: the long OrderId, a BigDecimal guarantee amount with its currency,
 * string deadline and cancel times, and whether confirmation is instant.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 预订酒店返回的数据结构
 * 
 * 
 */
public class GetHotelOrderModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 担保金
	 */
	public BigDecimal GuaranteeAmount;

	/**
	 * 货币类型
	 */
	public String CurrencyCode;

	/**
	 * 订单编号
	 */
	public long OrderId;

	/**
	 * 支付截止时间
	 */
	public String PaymentDeadlineTime;

	/**
	 * 取消时间
	 */
	public String CancelTime;

	/**
	 * 是否即时确认
	 */
	public boolean IsInstantConfirm;

	/**
	 * 支付提示
	 */
	public String PaymentMessage;

}
