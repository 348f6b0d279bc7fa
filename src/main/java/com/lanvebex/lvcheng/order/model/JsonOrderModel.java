/*
 * Response wrapper whose data field holds a list of orders.
 */
package com.lanvebex.lvcheng.order.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

import java.util.List;

public class JsonOrderModel extends BaseResult {
	public List<OrderModel> data;
}
