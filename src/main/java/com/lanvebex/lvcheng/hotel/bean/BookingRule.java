/*
 * Plain serializable holder for one booking rule: an id, a description, type codes, and start and
 * end dates and hours kept as strings.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class BookingRule implements Serializable {
    private static final long serialVersionUID = 1L;
    public long BookingRuleId;
    public String DateType;
    public String Description;
    public String EndDate;
    public String EndHour;
    public String StartDate;
    public String StartHour;
    public String TypeCode;
}
