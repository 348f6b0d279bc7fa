/*
 * Read-only region record: id, name, and the DestinationTwo list that AddrAllAdapter displays by
 * name.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;
import java.util.List;

/** 目的地大区及其下的目的地 */
public class DestinationOne implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private List<DestinationTwo> data;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<DestinationTwo> getData() {
		return data;
	}
}
