/*
 * Serializable query holder for ticket orders: page number, orderStatus and bookingMobile, each
 * with a getter and setter. The fields are public, so they can also be set directly.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

/*门票订单*/
public class GetOrderModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int page;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getBookingMobile() {
		return bookingMobile;
	}
	public void setBookingMobile(String bookingMobile) {
		this.bookingMobile = bookingMobile;
	}
	public int orderStatus;
	public String bookingMobile;
}
