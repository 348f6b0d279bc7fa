/*
 * Order list request envelope. The constructor sets the required Local and Version fields, and
 * Request starts out as empty criteria.
 */
package com.lanvebex.lvcheng.hotel.bean.order;

import com.lanvebex.lvcheng.hotel.bean.JsonSendModel;

public class JsonSendOrderListModel extends JsonSendModel {

	private static final long serialVersionUID = 1L;

	public JsonSendOrderListModel() {
		// 必填字段
		this.Local = "zh_CN";
		this.Version = "1.1";
	}

	/**
	 * 发送的请求数据对象
	 */
	public SendOrderListModel Request = new SendOrderListModel();
}
