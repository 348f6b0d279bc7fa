/*
 * Serializable holder for one named section and its list of destinations, exposed through getters
 * only.
 */
package com.lanvebex.lvcheng.destination.view.model;

import java.io.Serializable;
import java.util.List;

/** 一个分区：名称与其中的目的地 */
public class CarouselsListModel implements Serializable {

	String parentName;
	List<CarouselsModel> destList;

	public String getParentName() {
		return parentName;
	}

	public List<CarouselsModel> getDestList() {
		return destList;
	}
}
