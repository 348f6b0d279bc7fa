/*
 * Three generic string slots and three int slots carried by order requests; ints left unset
 * default to 0.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import java.io.Serializable;

/**
 * 
 * 扩展信息
 * 
 */
public class ExtendInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 第1个string
	 */
	public String String1;

	/**
	 * 第1个int
	 */
	public int Int1;

	/**
	 * 第2个string
	 */
	public String String2;

	/**
	 * 第2个int
	 */
	public int Int2;

	/**
	 * 第3个string
	 */
	public String String3;

	/**
	 * 第3个int
	 */
	public int Int3;
}
