/*
 * Serializable page of image paths with page counters, rspType and imageBaseUrl. imagePathList has
 * no initial value, so it is null until assigned.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;
import java.util.List;

public class TicketImages implements Serializable {
	private static final long serialVersionUID = 1L;
	public int page;
	public int pageSize;
	public int totalPage;
	public int totalCount;
	public String rspType;
	public String imageBaseUrl;
	public List<String> imagePathList;
	
}
