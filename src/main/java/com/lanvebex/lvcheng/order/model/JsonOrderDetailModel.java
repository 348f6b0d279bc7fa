/*
 * Response wrapper whose data field holds one order's detail.
 */
package com.lanvebex.lvcheng.order.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

public class JsonOrderDetailModel extends BaseResult {
	public OrderDetailModel data;
}
