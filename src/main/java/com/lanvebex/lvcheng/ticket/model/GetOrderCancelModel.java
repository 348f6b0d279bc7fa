/*
 * Serializable holder for an order cancellation: the order's serialId and an int cancelReason,
 * each public and with a plain getter and setter.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class GetOrderCancelModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public String serialId;
	public int cancelReason;

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public int getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(int cancelReason) {
		this.cancelReason = cancelReason;
	}

}
