/*
 * Order list filters in this package, held by JsonSendOrderListModel.Request; the fields match the
 * same-named class in the bean package.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 定单列表查询的发送数据信息
 * 
 * 
 */
public class SendOrderListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String HotelId;

	public String ArrivalDateFrom;

	public String ArrivalDateTo;

	public String DepartureDateFrom;

	public String DepartureDateTo;

	public String RoomTypeId;

	/**
	 * An unset PageIndex stays 0, unlike the hotel list query, whose constructor starts it at 1.
	 */
	public int PageIndex;

	public int RatePlanId;

	public String CreationTimeTo;

	public String CustomerName;

	public String MinUpdateTime;

	public String Status;

	public String Mobile;

	public String MaxUpdateTime;

	public String CreationTimeFrom;
}
