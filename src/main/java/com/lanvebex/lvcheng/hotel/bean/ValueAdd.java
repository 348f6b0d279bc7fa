package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

/**
 * 增值服务项目
 * 
 */
public class ValueAdd implements Serializable {

	/**
	 * Price and ExtPrice are strings and must be parsed before any arithmetic. Amount defaults to
	 * 0 and the booleans to false when absent.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 增值服务ID
	 */
	public String ValueAddId;

	/**
	 * 增值服务名称
	 */
	public String Description;

	/**
	 * 增值服务类型代码(BBR--早餐，PKG--停车，INT--网络，LBC--行李，ART--艺术品，WKC--健身中心，OTH--其他)
	 */
	public String TypeCode;

	/**
	 * 增值服务生效日期, 这里如果生效日期为1月21日，则格式为2008-01-21
	 */
	public String StartDate;

	/**
	 * 增值服务失效日期, 这里如果失效日期为3月29日，则格式为2008-03-29
	 */
	public String EndDate;

	/**
	 * 增值服务价格
	 */
	public String Price;

	/**
	 * 货币符号, 货币类别, 用3个大写英文字母表示。 目前为CNY
	 */
	public String CurrencyCode;

	/**
	 * 计价时间单位(1， 按天收，2 小时收，3 按次收费)默认(1)
	 */
	public String PriceOption;

	/**
	 * 是否包含在房价内
	 */
	public boolean IsInclude;

	/**
	 * 当是小时计价时，有多种价格时会用到
	 */
	public String ExtOption;

	/**
	 * 当是小时计价时，有多种价格时会用到
	 */
	public String ExtPrice;

	/**
	 * 数量
	 */
	public int Amount;

	/**
	 * 适用的星期
	 */
	public String WeekSet;

	/**
	 * 是否 此项增值服务是另外推荐项
	 */
	public boolean IsExtAdd;

}
