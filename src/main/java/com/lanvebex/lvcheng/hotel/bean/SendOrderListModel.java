/*
 * Order list query criteria: hotel, room type and rate plan, ranges for arrival, departure,
 * creation and update time, plus customer name, mobile and status. PageIndex and RatePlanId are
 * ints, so unset ones read 0. The order package has a class of the same name with identical
 * fields.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

/**
 * 查询订单列表所需数据结构
 * 
 * 
 */
public class SendOrderListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 酒店Id
	 */
	public String HotelId;

	/**
	 * 入住日期开始
	 */
	public String ArrivalDateFrom;

	/**
	 * 入住日期结束
	 */
	public String ArrivalDateTo;

	/**
	 * 离开日期开始
	 */
	public String DepartureDateFrom;

	/**
	 * 离开日期结束
	 */
	public String DepartureDateTo;

	/**
	 * 房型Id
	 */
	public String RoomTypeId;

	/**
	 * 获取的页数
	 */
	public int PageIndex;

	/**
	 * 价格模式
	 */
	public int RatePlanId;

	/**
	 * 预订结束时间
	 */
	public String CreationTimeTo;

	/**
	 * 客户名称
	 */
	public String CustomerName;

	/**
	 * 最小更新时间
	 */
	public String MinUpdateTime;

	/**
	 * 状态
	 */
	public String Status;

	/**
	 * 客户电话
	 */
	public String Mobile;

	/**
	 * 最大更新时间
	 */
	public String MaxUpdateTime;

	/**
	 * 预订开始时间
	 */
	public String CreationTimeFrom;

}
