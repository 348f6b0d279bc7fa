/*
 * Serializable image location: an int size, a value string and a watermark string.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class Location implements Serializable {
    private static final long serialVersionUID = 1L;
    public int size;
    public String value;
    public String waterMark;
}
