/*
 * Serializable record of one ticket order. It holds the serial id, scenery, ticket type and
 * quantity, and the prices and amounts as strings. Status codes are ints, followed by the booking
 * and guest contacts and the travel date.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class OrderModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String serialId;
	public String sceneryName;
	public int orderStatus;
	public String createDate;
	public String bookingMan;
	public String ticketPrice;
	public int ticketTypeId;
	public String ticketName;
	public int ticketQuantity;
	public String prizeAmount;
	public int enableCancel;
	public String bookingMobile;
	public int currentPayStatus;
	public String guestName;
	public int payStatus;
	public String ticketAmount;
	public int sceneryId;
	public String guestMobile;
	public String travelDate;
}
