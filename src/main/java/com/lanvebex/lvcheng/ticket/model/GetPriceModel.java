/*
 * Serializable holder for a price request with four int fields: isAutoShowPrice, sceneryIds,
 * payType and useCache. Each has a getter and setter. sceneryIds holds a single int despite its
 * name.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class GetPriceModel implements Serializable{

	private static final long serialVersionUID = 1L;
	public int isAutoShowPrice;
	public int sceneryIds;
	public int payType;
	public int useCache;
	public int getIsAutoShowPrice() {
		return isAutoShowPrice;
	}
	public void setIsAutoShowPrice(int isAutoShowPrice) {
		this.isAutoShowPrice = isAutoShowPrice;
	}
	public int getSceneryIds() {
		return sceneryIds;
	}
	public void setSceneryIds(int sceneryIds) {
		this.sceneryIds = sceneryIds;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public int getUseCache() {
		return useCache;
	}
	public void setUseCache(int useCache) {
		this.useCache = useCache;
	}
	/**
	 * Prints all four fields by name, for example GetPriceModel [isAutoShowPrice=1, sceneryIds=5,
	 * payType=0, useCache=1].
	 */
	@Override
	public String toString() {
		return "GetPriceModel [isAutoShowPrice=" + isAutoShowPrice
				+ ", sceneryIds=" + sceneryIds + ", payType=" + payType
				+ ", useCache=" + useCache + "]";
	}	
}
