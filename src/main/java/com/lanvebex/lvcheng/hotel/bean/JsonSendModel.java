/*
 * Base request envelope whose Local and Version fields start as zh_CN and 1.1.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

public class JsonSendModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Local = "zh_CN";
	public String Version = "1.1";
}
