/*
 * Serializable id and name pair, one entry of JsDestinationMainModel's data list.
 */
package com.lanvebex.lvcheng.destination.view.model;

import java.io.Serializable;

public class DestinationMainListModel implements Serializable {
	
	public int id;
	public String name;
}
