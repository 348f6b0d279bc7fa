/*
 * Carries what an order screen needs for a chosen departure: the date, adult and child counts and
 * unit prices, the total, the Trip and the product, plus optional price, room, map and insurance
 * data.
 */
package com.lanvebex.lvcheng.order.model;

import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.model.RoomModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TravelOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 出游日期
	 */
	public String date;
	/**
	 * 大人人数
	 */
	public int adultNumber;
	/**
	 * 儿童人数
	 */
	public int childNumber;
	/**
	 * 总金额
	 */
	public double totalPrice;
	/**
	 * 单个大人费用
	 */
	public double adultPrice;
	/**
	 * 单个儿童费用
	 */
	public double childPrice;
	/**
	 * 价格列表
	 */
	public ArrayList<PriceModel> data;
	
	public Trip trip;

	/**
	 * 房费列表
	 */
	public ArrayList<RoomModel> rooms;
	/**
	 * 房间数
	 */
	public int roomNum;
	public HashMap<String, Integer> map;
	public double shipRoomPrice;
	/**
	 * 保险产品ID
	 */
	public String safeId;
	/**
	 * 保险费用
	 */
	public double safePrice;
	
	public ProductInfo productDetailInfo;
	/**
	 * Fills only the eight passed values; data, rooms, roomNum, map, shipRoomPrice, safeId and
	 * safePrice stay null or zero until a caller assigns the public fields. totalPrice is stored
	 * as given, not computed from the unit prices.
	 */
	public TravelOrderDetail(String date, int adultNumber, int childNumber,
			double totalPrice,double adultPrice,double childPrice, Trip trip,ProductInfo productDetailInfo) {
		this.date = date;
		this.adultNumber = adultNumber;
		this.childNumber = childNumber;
		this.totalPrice = totalPrice;
		this.adultPrice = adultPrice;
		this.childPrice = childPrice;
		this.trip = trip;
		this.productDetailInfo = productDetailInfo;
	}
}
