/*
 * Per-date price like NightlyRate but without Rate, adding ExtraBreakfastPrice and a
 * BreakfastAmount count. Product holds these as its Nights list.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 每日房价
 */
public class NightlyRateWithBreakfast implements Serializable {
    private static final long serialVersionUID = 1L;
    public BigDecimal Cost;
    public BigDecimal Basis;
    public boolean Status;
    public String Date;
    public BigDecimal AddBed;
    public BigDecimal Member;
    public BigDecimal ExtraBreakfastPrice;
    public int BreakfastAmount;

}
