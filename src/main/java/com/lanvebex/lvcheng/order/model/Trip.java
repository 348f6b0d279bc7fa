/*
 * Describes one dated departure, with adult and child prices, single-room difference and remaining
 * stock as ints, and orders departures by their travel date text.
 */
package com.lanvebex.lvcheng.order.model;

import java.io.Serializable;

public class Trip implements Serializable , Comparable<Trip>{
	private int id;
	private String travel_date;
	private String route_id;
	private int adult_price;
	private int child_price;
	private int single_diff;
	private int remain_stock;
	/**
	 * Sets only the date and prices; id, single_diff and remain_stock start at 0 and route_id at
	 * null.
	 */
	public Trip(String travel_date, int adult_price, int child_price) {
		super();
		this.travel_date = travel_date;
		this.adult_price = adult_price;
		this.child_price = child_price;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTravel_date() {
		return travel_date;
	}
	public void setTravel_date(String travel_date) {
		this.travel_date = travel_date;
	}
	public String getRoute_id() {
		return route_id;
	}
	public void setRoute_id(String route_id) {
		this.route_id = route_id;
	}
	public int getAdult_price() {
		return adult_price;
	}
	public void setAdult_price(int adult_price) {
		this.adult_price = adult_price;
	}
	public int getChild_price() {
		return child_price;
	}
	public void setChild_price(int child_price) {
		this.child_price = child_price;
	}
	public int getSingle_diff() {
		return single_diff;
	}
	public void setSingle_diff(int single_diff) {
		this.single_diff = single_diff;
	}
	public int getRemain_stock() {
		return remain_stock;
	}
	public void setRemain_stock(int remain_stock) {
		this.remain_stock = remain_stock;
	}
	@Override
	public String toString() {
		return "Trip{id=" + id + ", travel_date='" + travel_date
				+ "', route_id='" + route_id + "', adult_price=" + adult_price
				+ ", child_price=" + child_price + ", single_diff="
				+ single_diff + ", remain_stock=" + remain_stock + "}";
	}
	/**
	 * Compares travel_date strings lexicographically, so sorting is chronological only when every
	 * date uses the same zero-padded layout. A null date on either side throws
	 * NullPointerException. Equal dates compare as 0 whatever the route or price.
	 */
	@Override
	public int compareTo(Trip another) {
		return this.getTravel_date().compareTo(another.getTravel_date());
	}
}
