/*
 * Immutable bundle of one theme tab's child tags, name and id. It is Serializable so
 * TagListFragment.newInstance can pass it in a Bundle.
 */
package com.lanvebex.lvcheng.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页一个主题标签页的参数：子标签、名称、id
 */
public class HomeListDataModel implements Serializable {

	private List<String> childTags;
	private String name;
	private int id;

	public HomeListDataModel(List<String> childTags, String name, int id) {
		this.childTags = childTags;
		this.name = name;
		this.id = id;
	}

	public List<String> getChildTags() {
		return childTags;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
