package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

/**
 * Dates here are plain strings, while SendHotelListModel holds java.util.Date.
 */
public class SendHotelDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 酒店代码列表
	 */
	public String HotelIds;

	/**
	 * 入住日期
	 */
	public String ArrivalDate;

	/**
	 * 离店日期
	 */
	public String DepartureDate;

	/**
	 * 入住人数
	 */
	public int CheckInPersonAmount;

	/**
	 * 是否返回价格模式 true or false
	 */
	public String Options;

	/**
	 * 结算方式： All, Cash, Credit
	 */
	public String PaymentType;

	/**
	 * 预留字段
	 */
	public int RatePlanId;

	/**
	 * This field has no default, so it stays null unless the caller sets it.
	 */
	public String RoomTypeId;

}
