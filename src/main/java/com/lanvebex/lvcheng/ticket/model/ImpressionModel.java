/*
 * Serializable pair of impression id and name, kept in SceneryModel.impressionList.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

/*印象点评*/
public class ImpressionModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public int impressionId;
	public String impressionName;
	

}
