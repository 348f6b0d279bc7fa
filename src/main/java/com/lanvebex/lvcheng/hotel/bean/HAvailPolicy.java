/*
 * Serializable holder for one policy entry: an Id, its text, and start and end values as strings.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

/**
 * 供应商政策集
 */
public class HAvailPolicy implements Serializable {
    private static final long serialVersionUID = 1L;
    public String AvailPolicyEnd;
    public String AvailPolicyStart;
    public String AvailPolicyText;
    public String Id;
}
