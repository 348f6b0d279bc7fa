/*
 * Pairs a currency code with its Rate, held as an exact BigDecimal.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExchangeRate implements Serializable {
    private static final long serialVersionUID = 1L;
    public String CurrencyCode;
    public BigDecimal Rate;
}
