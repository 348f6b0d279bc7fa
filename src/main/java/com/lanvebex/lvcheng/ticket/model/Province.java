/*
 * Serializable province entry with id, name, prefixLetter and enName. toString prints all four
 * fields by name.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

public class Province implements Serializable {

	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String prefixLetter;
	public String enName;

	@Override
	public String toString() {
		return "Province [id=" + id + ", name=" + name + ", prefixLetter="
				+ prefixLetter + ", enName=" + enName + "]";
	}

}
