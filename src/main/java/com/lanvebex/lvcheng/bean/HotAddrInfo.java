/*
 * Read-only subscribable destination; SubCountryAdapter labels each CheckBox with dest_name and
 * records the id when the box is ticked.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 可订阅的目的地 */
public class HotAddrInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String end;
	private String dest_name;
	private String type;
	private String typeid;

	public String getId() {
		return id;
	}

	public String getEnd() {
		return end;
	}

	public String getDest_name() {
		return dest_name;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}
}
