/*
 * Serializable holder for two public ints, sceneryId and cs, each with a plain getter and setter.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class GetTicketDetailModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int sceneryId;
	public int cs;
	public int getSceneryId() {
		return sceneryId;
	}
	public void setSceneryId(int sceneryId) {
		this.sceneryId = sceneryId;
	}
	public int getCs() {
		return cs;
	}
	public void setCs(int cs) {
		this.cs = cs;
	}
	
}
