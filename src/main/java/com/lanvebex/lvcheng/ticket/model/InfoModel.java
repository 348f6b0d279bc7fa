/*
 * Serializable notice entry with an id, a name and content text, kept in Notice.info.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

/*景区信息*/
public class InfoModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int nId;
	public String nName;
	public String nContent;
	
}
