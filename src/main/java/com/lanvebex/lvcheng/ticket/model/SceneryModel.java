/*
 * Serializable record for one scenery. It holds names, grade, prices as strings, descriptive
 * texts, province, city and country ids and names, coordinates as doubles, counters, a distance
 * string and an image path. Its five lists start empty and hold themes, suitherd entries,
 * impressions, notices and TicketModel policies.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneryModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int sceneryId;
	public String name;
	public String sceneryName;
	public String gradeId;
	public String amount;
	public String adviceAmount;
	public String intro;
	public int commentCount;
	public int questionCount;
	public String sceneryAddress;
	public String scenerySummary;
	public int provinceId;
	public String provinceName;
	public int cityId;
	public String cityName;
	public int countryId;
	public String countryName;
	public double lon;
	public double lat;
	public int viewCount;
	public int blogCount;
	public String distance;
	public String imgPath;
	public int bookFlag;
	public List<ThemeModel> themeList = new ArrayList<ThemeModel>();
	public List<SuitherdModel> suitherdList = new ArrayList<SuitherdModel>();
	public List<ImpressionModel> impressionList = new ArrayList<ImpressionModel>();
	public List<Notice> notice = new ArrayList<Notice>();
	/**
	 * Holds TicketModel entries, the type that TicketListAdapter shows as group headers and rows.
	 */
	public List<TicketModel> policy= new ArrayList<TicketModel>();
	
}
