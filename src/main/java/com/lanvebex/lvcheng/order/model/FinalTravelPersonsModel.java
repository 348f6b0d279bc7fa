/*
 * Result of the traveller picker: the chosen travellers split into adult and child lists, the row
 * tick map, and their ids joined by commas in result.
 */
package com.lanvebex.lvcheng.order.model;

import greendao.Travels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FinalTravelPersonsModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<Travels> adult = new ArrayList<Travels>();
	public List<Travels> child = new ArrayList<Travels>();
	public HashMap<Integer, Boolean> isCheckedMap;

	public String result = "";
}
