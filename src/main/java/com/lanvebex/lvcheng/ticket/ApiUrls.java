/*
 * Re-exports TicketUrls.divisionUrl as CITY_URL for the division lookup.
 */
package com.lanvebex.lvcheng.ticket;

/**
 * 城市选择后查询同程的行政区划
 */
public class ApiUrls {
	public static final String CITY_URL = TicketUrls.divisionUrl;
}
