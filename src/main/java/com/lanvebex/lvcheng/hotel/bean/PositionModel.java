/*
 * Serializable search position. Each new instance starts with fixed BigDecimal coordinates and a
 * Radius of 20000 until the caller overwrites them.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 位置信息
 */
public class PositionModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public BigDecimal Latitude = BigDecimal.valueOf(116.3);
	public BigDecimal Longitude = BigDecimal.valueOf(39.9);
	public int Radius = 20000;
}
