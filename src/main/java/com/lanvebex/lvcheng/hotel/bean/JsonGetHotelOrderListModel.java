/*
 * Wraps under Result the bean.order GetOrderListModel, not the one in this package.
 */
package com.lanvebex.lvcheng.hotel.bean;

public class JsonGetHotelOrderListModel extends ResultModel {
    private static final long serialVersionUID = 1L;
    public com.lanvebex.lvcheng.hotel.bean.order.GetOrderListModel Result;
}
