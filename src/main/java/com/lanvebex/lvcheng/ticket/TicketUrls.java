/*
 * Holds the endpoint addresses used by the ticket screens: loadPrices posts to queryUrl and
 * loadOrders posts to orderUrl.
 */
package com.lanvebex.lvcheng.ticket;

public class TicketUrls {
    public static String divisionUrl = "http://tcopenapi.17usoft.com/Handlers/General/AdministrativeDivisionsHandler.ashx";
    public static String queryUrl = "http://tcopenapi.17usoft.com/handlers/scenery/queryhandler.ashx";
    public static String orderUrl = "http://tcopenapi.17usoft.com/handlers/scenery/orderhandler.ashx";
}
