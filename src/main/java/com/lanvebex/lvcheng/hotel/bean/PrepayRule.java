/*
 * Serializable prepay rule: before and after variants of cash scale, deducted fees as ints and
 * deducted amounts as BigDecimal, plus date, hour, time and week settings.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrepayRule implements Serializable {
    private static final long serialVersionUID = 1L;
    public String CashScaleFirstAfter;
    public String CashScaleFirstBefore;
    public String ChangeRule;
    public String DateNum;
    public String DateType;
    public int DeductFeesAfter;
    public int DeductFeesBefore;
    public BigDecimal DeductNumAfter;
    public BigDecimal DeductNumBefore;
    public String EndDate;
    public int Hour;
    public int Hour2;
    public String StartDate;
    public String Time;
    public String WeekSet;
}
