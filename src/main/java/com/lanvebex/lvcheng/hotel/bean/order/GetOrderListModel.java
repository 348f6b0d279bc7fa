/*
 * Order list reply built on ResultModel: a Count and the OrderModel entries in data.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import com.lanvebex.lvcheng.hotel.bean.ResultModel;

import java.util.List;

/**
 * 返回的订单列表对象结构
 * 
 * 
 */
public class GetOrderListModel extends ResultModel {

	private static final long serialVersionUID = 1L;

	public int Count;

	public List<OrderModel> data;

}
