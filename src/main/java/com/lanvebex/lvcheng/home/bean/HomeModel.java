/*
 * Serializable data for the home or channel page: adverts at three positions, product category
 * icons, theme tags, flash sales, destinations and cruise companies, each list with a getter and
 * no setter. The nested classes describe the items of those lists.
 */
package com.lanvebex.lvcheng.home.bean;

import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 / 频道页数据（/Main/GetMain、/second/getSecond 的 data）
 */
public class HomeModel implements Serializable {

	/**
	 * topList, midList and botList share the AdEntity type, so each is read the same way.
	 */
	private List<AdEntity> topList;
	private List<ProductTagEntity> productTagList;
	/**
	 * Each TagsEntity carries the same three values, id, name and child tags, that the
	 * HomeListDataModel constructor takes.
	 */
	private List<TagsEntity> tagsList;
	private List<PanicEntity> panicList;
	private List<AdEntity> midList;
	private List<AdEntity> botList;
	private List<DestinationEntity> destList;
	private List<CruiseCompanyModel> companyList;

	public List<AdEntity> getTopList() {
		return topList;
	}

	public List<ProductTagEntity> getProductTagList() {
		return productTagList;
	}

	public List<TagsEntity> getTagsList() {
		return tagsList;
	}

	public List<PanicEntity> getPanicList() {
		return panicList;
	}

	public List<AdEntity> getMidList() {
		return midList;
	}

	public List<AdEntity> getBotList() {
		return botList;
	}

	public List<DestinationEntity> getDestList() {
		return destList;
	}

	public List<CruiseCompanyModel> getCompanyList() {
		return companyList;
	}

	/** 广告：showType 1 产品(productid)，2 关键字(keyword)，3 网页(jumpRoad) */
	public static class AdEntity implements Serializable {
		private String objectShow;
		/**
		 * Selects which target field applies; with showType 2, for example, only keyword is
		 * meaningful.
		 */
		private int showType;
		private int productid;
		private String keyword;
		private String jumpRoad;

		public String getObjectShow() {
			return objectShow;
		}

		public int getShowType() {
			return showType;
		}

		public int getProductid() {
			return productid;
		}

		public String getKeyword() {
			return keyword;
		}

		public String getJumpRoad() {
			return jumpRoad;
		}
	}

	/** 目的地 */
	public static class DestinationEntity extends CarouselsModel {
		/**
		 * Adds nested destinations to the inherited name, tag, description and image fields.
		 */
		private List<CarouselsModel> childList;

		public List<CarouselsModel> getChildList() {
			return childList;
		}
	}

	/** 限时抢购：时间为毫秒 */
	public static class PanicEntity implements Serializable {
		/**
		 * CountdownClickListener opens details from a route id passed as a String extra.
		 */
		private int routeId;
		private String title;
		private String subTitle;
		private String imgUrl;
		/**
		 * price is a whole number while original_price may carry decimals, so the two are
		 * formatted differently.
		 */
		private int price;
		private double original_price;
		private int counts;
		private String company;
		private String departure;
		/**
		 * startDate is text, separate from the numeric startTime.
		 */
		private String startDate;
		private long startTime;
		private long endTime;
		/**
		 * All three times share one unit, so a difference is a duration directly: endTime
		 * 1,000,000 and currentTime 400,000 leave 600,000 ms, which is ten minutes.
		 */
		private long currentTime;

		public int getRouteId() {
			return routeId;
		}

		public String getTitle() {
			return title;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public int getPrice() {
			return price;
		}

		public double getOriginal_price() {
			return original_price;
		}

		public int getCounts() {
			return counts;
		}

		public String getCompany() {
			return company;
		}

		public String getDeparture() {
			return departure;
		}

		public String getStartDate() {
			return startDate;
		}

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public long getCurrentTime() {
			return currentTime;
		}
	}

	/** 产品分类图标 */
	public static class ProductTagEntity implements Serializable {
		private String name;
		/**
		 * An integer code kept alongside the display name and the icon address.
		 */
		private int type;
		private String imgurl;

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getImgurl() {
			return imgurl;
		}
	}

	/** 首页主题标签及其子标签 */
	public static class TagsEntity implements Serializable {
		private int id;
		private String name;
		private List<String> childTags;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<String> getChildTags() {
			return childTags;
		}
	}
}
