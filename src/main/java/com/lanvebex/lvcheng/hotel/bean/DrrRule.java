/*
 * Serializable holder for one DrrRule: type and fee codes, a date range, a week set, room type ids
 * and several day and check-in counts. DeductNum is a BigDecimal so amounts keep exact decimals.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DrrRule implements Serializable {
    private static final long serialVersionUID = 1L;
    public String CashScale;
    public int CheckInNum;
    public String DateType;
    public int DayNum;
    public BigDecimal DeductNum;
    public String Description;
    public String DrrRuleId;
    public String EndDate;
    public int EveryCheckInNum;
    public String FeeType;
    public int LastDayNum;
    public String RoomTypeIds;
    public String StartDate;
    public String TypeCode;
    public String WeekSet;
    public int WhichDayNum;
}
