/*
 * Serializable page of SceneryModel entries with page, pageSize, totalPage, totalCount and a
 * baseURL string. sceneryList starts empty.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneryListModel implements Serializable{

	private static final long serialVersionUID = 1L;
	public int page;
	public int pageSize;
	public int totalPage;
	public int totalCount;
	public String baseURL;
	public List<SceneryModel> sceneryList = new ArrayList<SceneryModel>();
	
}
