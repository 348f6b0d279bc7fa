package com.lanvebex.lvcheng.task;

/*POJO泛型*/
public interface DataCallback<T> {
	/**
	 * 数据处理回掉接口
	 * 
	 * @param data
	 *            返回的数据对象，可为实体类或者数据。
	 */

	void processData(T data, boolean success);
}
