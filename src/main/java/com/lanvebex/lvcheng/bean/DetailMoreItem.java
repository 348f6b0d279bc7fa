/*
 * Serializable holder of a name string and a content string, read through getters; nothing here
 * sets either field.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 详情页的更多条目（费用说明、预订须知…） */
public class DetailMoreItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String content;

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
