/*
 * Serializable holder for one guarantee rule: amount and hour, date and time ranges as strings, a
 * week set, a change rule and a description. IsAmountGuarantee and IsTimeGuarantee are independent
 * flags.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class GuaranteeRule implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Amount;
    public String ChangeRule;
    public String DateType;
    public String Day;
    public String Description;
    public String EndDate;
    public String EndTime;
    public String GuaranteeType;
    public int GuranteeRuleId;
    public int Hour;
    public boolean IsAmountGuarantee;
    public boolean IsTimeGuarantee;
    public boolean IsTomorrow;
    public String StartDate;
    public String StartTime;
    public String Time;
    public String WeekSet;
}
