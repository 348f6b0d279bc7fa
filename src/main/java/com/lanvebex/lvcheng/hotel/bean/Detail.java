/*
 * Serializable holder for a hotel's descriptive data: address, area codes and names, category,
 * star rate, phone, coordinates kept as strings, thumbnail and traffic text.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class Detail implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Address;
    public String BusinessZone;
    public String BusinessZoneName;
    public int Category;
    public String City;
    public String CityName;
    public String District;
    public String DistrictName;
    public String Features;
    public String GeneralAmenities;
    public String HotelName;
    public String Latitude;
    public String Longitude;
    public String Phone;
    /**
     * Nested Review with counts and a score.
     */
    public Review Review;
    public int StarRate;
    public String ThumbNailUrl;
    public String Traffic;
}
