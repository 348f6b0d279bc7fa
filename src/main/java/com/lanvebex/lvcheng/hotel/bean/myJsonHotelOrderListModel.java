/*
 * Response model that keeps Content as a raw JSON string; toString shows only that field.
 */
package com.lanvebex.lvcheng.hotel.bean;

/**
 * 返回订单的对象结构
 * 
 * 
 */
public class myJsonHotelOrderListModel extends ResultModel {

	private static final long serialVersionUID = 1L;

	/**
	 * json中的属性名Content 保持不变，以解析出来该字符串内容给ResultModel.Content
	 */
	public String Content;

	@Override
	public String toString() {
		return "myJsonHotelOrderListModel [Content=" + Content + "]";
	}
}
