/*
 * Describes one room type: its code and name, a room id, and the list of RatePlan pricing options
 * offered for it.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房型信息
 * 
 */
public class Room implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 房型代码
	 */
	public String RoomTypeId;
	/**
	 * 房型名称
	 */
	public String Name;
	/**
	 * 房间ID
	 */
	public String RoomId;
	/**
	 * 价格模式列表
	 */
	public List<RatePlan> RatePlans;

}
