/*
 * Request envelope: locale and version from JsonSendModel, plus a SendHotelDetailModel created
 * with each instance.
 */
package com.lanvebex.lvcheng.hotel.bean;

/**
 * 发送Json格式的酒店详情
 */
public class JsonSendHotelDetailModel extends JsonSendModel {
	private static final long serialVersionUID = 1L;
	public SendHotelDetailModel Request = new SendHotelDetailModel();

	/**
	 * 默认构造函数
	 */
	public JsonSendHotelDetailModel() {
		Local = "zh_CN";
		Version = "1.1";
	}
}
