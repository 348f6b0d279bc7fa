/*
 * Serializable image record: cover flags kept as strings, a room id, an int type and a list of
 * Location entries.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelImg implements Serializable {
    private static final long serialVersionUID = 1L;
    public String authorType;
    public String isCoverImage;
    public String isRoomCoverImage;
    public List<Location> locations;
    public String roomId;
    public int type;
}
