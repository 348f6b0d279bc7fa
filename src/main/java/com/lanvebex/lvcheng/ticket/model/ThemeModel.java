/*
 * Serializable pair of theme id and name, kept in SceneryModel.themeList.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class ThemeModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int themeId;
	public String themeName;

}
