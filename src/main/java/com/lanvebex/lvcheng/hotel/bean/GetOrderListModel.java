/*
 * ResultModel plus Count and Orders; this is not the bean.order class of the same name that the
 * order screen parses.
 */
package com.lanvebex.lvcheng.hotel.bean;

import com.lanvebex.lvcheng.hotel.bean.order.OrderModel;

import java.util.List;

public class GetOrderListModel extends ResultModel {

    private static final long serialVersionUID = 1L;

    public int Count;
    public List<OrderModel> Orders;
}
