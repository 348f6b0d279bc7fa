/*
 * One order in a list reply. Compared with the create-order request, TotalPrice is a string here,
 * and the class adds the order's Status, OrderId and the hotel, room type and rate plan names.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 定单列表
 * 
 * 
 */
public class OrderModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 酒店ID
	 */
	public String HotelId;

	/**
	 * 入住时间
	 */
	public String ArrivalDate;

	/**
	 * 离开时间
	 */
	public String DepartureDate;

	/**
	 * 客人类型
	 */
	public String CustomerType;

	/**
	 * 总价格
	 */
	public String TotalPrice;

	/**
	 * 货币
	 */
	public String CurrencyCode;

	/**
	 * 房间数
	 */
	public int NumberOfRooms;

	/**
	 * 客人数
	 */
	public int NumberOfCustomers;

	public String NoteToElong;

	public String NoteToHotel;

	public String ConfirmationType;

	public String PaymentType;

	/**
	 * Same long type as GetHotelOrderModel.OrderId, the id returned when an order is created.
	 */
	public long OrderId;

	public String RoomTypeId;

	public int RatePlanId;

	public String EarliestArrivalTime;

	public String LatestArrivalTime;

	/**
	 * 预定状态
	 */
	public String Status;

	/**
	 * 房型名称
	 */
	public String RoomTypeName;

	/**
	 * 价格计划名称
	 */
	public String RatePlanName;

	/**
	 * 酒店名称
	 */
	public String HotelName;
}
