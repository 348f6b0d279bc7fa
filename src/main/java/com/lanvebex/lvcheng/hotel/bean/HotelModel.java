/*
 * Serializable aggregate for one hotel in search results: its Detail, images, rooms, products and
 * value-adds, plus lists of booking, DRR, guarantee and prepay rules and policies. Distance and
 * LowRate are BigDecimal.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HotelModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<BookingRule> BookingRules;
    public String CurrencyCode;
    public Detail Detail;
    public BigDecimal Distance;
    public List<DrrRule> DrrRules;
    public String Facilities;
    public List<GuaranteeRule> GuaranteeRules;
    public List<HAvailPolicy> HAvailPolicys;
    public String HotelId;
    public List<HotelImg> Images;
    public BigDecimal LowRate;
    public String PoiName;
    public List<PrepayRule> PrepayRules;
    public List<Product> Products;
    public List<Room> Rooms;
    public List<ValueAdd> ValueAdds;
}
