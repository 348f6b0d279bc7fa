/*
 * Hotel list search criteria, where the district, brand, theme and star filters are
 * comma-separated strings. The no-argument constructor fills in a default query, so callers set
 * only what differs. Dates here are java.util.Date objects, while the other request beans carry
 * dates as strings.
 */
package com.lanvebex.lvcheng.hotel.bean;

import com.lanvebex.lvcheng.hotel.HotelDateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 酒店查询条件
 * 
 * 
 */
public class SendHotelListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults are today as arrival, page index 1 with page size 100, all payment types, and
	 * result types 1, 2 and 3.
	 */
	public SendHotelListModel() {
		this.ArrivalDate = new Date();
		this.CityId = "0101";
		this.CustomerType = "None";
		// Must stay after the ArrivalDate assignment because it reads that field; moved earlier,
		// it would pass null.
		this.DepartureDate = HotelDateUtils.addDays(this.ArrivalDate, 1);
		this.PageIndex = 1;
		this.PageSize = 100;
		this.PaymentType = "All";
		this.ResultType = "1,2,3";
	}

	/**
	 * 城市代码，必填
	 */
	public String CityId;

	/**
	 * 查详时为酒店Id， 查列表不填
	 */
	public String QueryText;

	public int GroupId;

	/**
	 * 入住日期
	 */
	public Date ArrivalDate;

	/**
	 * 退房日期
	 */
	public Date DepartureDate;

	/**
	 * 商区代码，多个以逗号分隔,不填默认搜索全部
	 */
	public String DistrictId;

	/**
	 * 用户是否享受会议协议价格标志
	 */
	public String CustomerType;

	/**
	 * 设施代码，多个以逗号分隔
	 */
	public String Facilities;

	/**
	 * 酒店品牌ID，多个以逗号分隔
	 */
	public String BrandId;

	/**
	 * 主题代码，多个以逗号分隔
	 */
	public String ThemeIds;

	/**
	 * 星级查询，多个以逗号分隔，如：2,3,4,5
	 */
	public String StarRate;

	/**
	 * 查询类型
	 */
	public String QueryType;

	/**
	 * 价格区间低
	 */
	public int LowRate;

	/**
	 * 价格区间高
	 */
	public int HighRate;

	/**
	 * 地理位置
	 */
	public PositionModel Position;

	/**
	 * 排序类型，多个以逗号隔开
	 */
	public String Sort;

	/**
	 * 页数
	 */
	public int PageIndex;

	/**
	 * 每页大小
	 */
	public int PageSize;

	/**
	 * 返回结果字段
	 */
	public String ResultType;

	/**
	 * 结算方式，All 全部，Cash 前台现付，Credit 后台预付
	 */
	public String PaymentType;

	/**
	 * （预留字段）
	 */
	public String ProductProperties;
}
