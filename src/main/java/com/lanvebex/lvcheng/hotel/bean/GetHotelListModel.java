/*
 * Hotel search result: ResultModel fields plus a Count, a HotelModel list and an ExchangeRate
 * list.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.util.List;

public class GetHotelListModel extends ResultModel {

    private static final long serialVersionUID = 1L;
    public int Count;
    public List<HotelModel> Hotels;
    public List<ExchangeRate> ExchangeRateList;
}
