/*
 * Wraps a GetHotelListModel under Result, with its own ResultModel fields beside it.
 */
package com.lanvebex.lvcheng.hotel.bean;

public class JsonGetHotelListModel extends ResultModel {
    private static final long serialVersionUID = 1L;
    public GetHotelListModel Result;
}
