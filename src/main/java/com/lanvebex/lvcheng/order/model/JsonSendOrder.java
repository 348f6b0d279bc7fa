/*
 * Response wrapper whose data field holds a single OrderModel.
 */
package com.lanvebex.lvcheng.order.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

public class JsonSendOrder extends BaseResult {
	public OrderModel data;
}
