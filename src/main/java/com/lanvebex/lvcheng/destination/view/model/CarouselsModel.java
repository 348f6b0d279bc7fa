/*
 * Serializable, getter-only record of one destination: two names, a tag, a description and an
 * image address, all strings. HomeModel.DestinationEntity extends it.
 */
package com.lanvebex.lvcheng.destination.view.model;

import java.io.Serializable;

/** 一个目的地（轮播图、热门目的地、精品热销与各分区里的一项） */
public class CarouselsModel implements Serializable {

	String destName;
	String name;
	String tagName;
	String description;
	String imgUrl;

	public String getDestName() {
		return destName;
	}

	public String getName() {
		return name;
	}

	public String getTagName() {
		return tagName;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
