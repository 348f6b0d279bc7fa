/*
 * Serializable order result: a long OrderId, a BigDecimal guarantee amount, a currency, an
 * instant-confirm flag, and deadline and message strings.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetHotelOrderModel implements Serializable {

    private static final long serialVersionUID = 1L;
    public String CancelTime;
    public String CurrencyCode;
    public BigDecimal GuaranteeAmount;
    public boolean IsInstantConfirm;
    public long OrderId;
    public String PaymentDeadlineTime;
    public String PaymentMessage;
}
