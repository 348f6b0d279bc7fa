/*
 * Read-only destination with an id and the name that AddrAllAdapter shows on each row.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 目的地 */
public class DestinationTwo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
