/*
 * Serializable payload holding two lists, carousel models and carousel list models, with plain
 * getters and setters. Either list stays null until it is set.
 */
package com.lanvebex.lvcheng.destination.view.model;

import java.io.Serializable;
import java.util.List;

public class DestinationModel implements Serializable{

	List<CarouselsModel> carousels;

	public List<CarouselsModel> getCarousels() {
		return carousels;
	}

	public void setCarousels(List<CarouselsModel> carousels) {
		this.carousels = carousels;
	}

	List<CarouselsListModel> list;

	public List<CarouselsListModel> getList() {
		return list;
	}

	public void setList(List<CarouselsListModel> list) {
		this.list = list;
	}
	
	
}
