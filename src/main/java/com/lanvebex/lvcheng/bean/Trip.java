/*
 * A Serializable cell of a date table, one object per day, holding the weekday, date, stock,
 * minimum and maximum order counts, and the per-day package, adult and child prices. All values
 * are strings reached through plain getters and setters.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/**
 * 一天对象对应一个表格子
 *
 */
public class Trip implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized Trips load again as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 18952485L;
	
	/**
	 * Every field is a String, so callers must parse stock, counts and prices before doing
	 * arithmetic on them.
	 */
	private String takeoffweek;//星期
	private String takeoffdate;//时间
	/**
	 * Stock for this day, alongside the per-order bounds in maxbuycount and minbuycount.
	 */
	private String inventory;//库存
	private String maxbuycount;//最大购买量
	private String minbuycount;//最小下单量
	/**
	 * Package unit price for the day, kept apart from the adult and child per-person prices.
	 */
	private String roomsprice;//每日套餐类型单价
	private String adultprice;//成人每天单价
	private String childrenprice;//儿童每天单价
	
	public String getChildrenprice() {
		return childrenprice;
	}
	public void setChildrenprice(String childrenprice) {
		this.childrenprice = childrenprice;
	}
	public String getAdultprice() {
		return adultprice;
	}
	public void setAdultprice(String adultprice) {
		this.adultprice = adultprice;
	}
	public String getRoomsprice() {
		return roomsprice;
	}
	public void setRoomsprice(String roomsprice) {
		this.roomsprice = roomsprice;
	}
	public String getTakeoffweek() {
		return takeoffweek;
	}
	public void setTakeoffweek(String takeoffweek) {
		this.takeoffweek = takeoffweek;
	}
	public String getTakeoffdate() {
		return takeoffdate;
	}
	public void setTakeoffdate(String takeoffdate) {
		this.takeoffdate = takeoffdate;
	}
	public String getInventory() {
		return inventory;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public String getMaxbuycount() {
		return maxbuycount;
	}
	public void setMaxbuycount(String maxbuycount) {
		this.maxbuycount = maxbuycount;
	}
	public String getMinbuycount() {
		return minbuycount;
	}
	public void setMinbuycount(String minbuycount) {
		this.minbuycount = minbuycount;
	}
	
}
