/*
 * Request envelope: locale and version from JsonSendModel, plus a SendHotelListModel created with
 * each instance.
 */
package com.lanvebex.lvcheng.hotel.bean;

/**
 * 发送Json格式的酒店列表
 */
public class JsonSendHotelListModel extends JsonSendModel {
	private static final long serialVersionUID = 1L;
	public SendHotelListModel Request = new SendHotelListModel();

	/**
	 * 默认构造函数
	 */
	public JsonSendHotelListModel() {
		Local = "zh_CN";
		Version = "1.1";

	}
}
