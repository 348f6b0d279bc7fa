/*
 * Serializable visa country record holding a did string and a name, each with a getter.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/** 签证国家 */
public class VisaCountryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String did;
	private String name;

	public String getDid() {
		return did;
	}

	public String getName() {
		return name;
	}
}
