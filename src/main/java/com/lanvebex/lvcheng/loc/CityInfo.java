/*
 * Plain mutable holder for one city row; the no-argument constructor leaves both fields null until
 * the setters fill them.
 */
package com.lanvebex.lvcheng.loc;

/**
 * 城市表的一行：城市名和它的索引字母
 */
public class CityInfo {
	private String name;
	private String letter;

	public CityInfo() {
	}

	public CityInfo(String name, String letter) {
		this.name = name;
		this.letter = letter;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
}
