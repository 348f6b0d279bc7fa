/*
 * Serializable review summary: total, good and poor counts as ints, and the Score as a string.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class Review implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Count;
    public int Good;
    public int Poor;
    public String Score;
}
