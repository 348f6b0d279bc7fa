/*
 * Serializable pair of suitherdId and suitherdName, kept in SceneryModel.suitherdList.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class SuitherdModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int suitherdId;
	public String suitherdName;

}
