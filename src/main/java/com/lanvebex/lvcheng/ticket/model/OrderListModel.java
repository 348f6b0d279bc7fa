/*
 * Serializable page of OrderModel entries with its page number, page count and page size.
 * orderList starts as an empty ArrayList.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int page;
	public int pageCount;
	public int pageSize;
	public List<OrderModel> orderList= new ArrayList<OrderModel>();
}
