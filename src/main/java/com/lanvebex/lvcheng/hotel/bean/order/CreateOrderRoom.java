/*
 * Guest list for one booked room; orders carry one per room in OrderRooms.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 每个房间信息
 * 
 */
public class CreateOrderRoom implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 客人信息
	 */
	public List<Customer> Customers;
}
