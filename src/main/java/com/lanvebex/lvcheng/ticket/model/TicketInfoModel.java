/*
 * Serializable name and content pair, filled by its constructor. Both fields stay public and can
 * be changed afterwards.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class TicketInfoModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public String name;
	public String content;
	
	public TicketInfoModel(String name,String content) {
		this.name = name;
		this.content = content;
	}

	
	
}
