/*
 * Serializable notice group: a numeric type, a type name and the InfoModel entries under it.
 * toString prints all three, with the entries in the list's own toString form.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;
	public int nType;
	public String nTypeName;
	/**
	 * The list starts as an empty ArrayList when the object is created with new.
	 */
	public List<InfoModel> info = new ArrayList<InfoModel>();

	@Override
	public String toString() {
		return "Notice [nType=" + nType + ", nTypeName=" + nTypeName
				+ ", info=" + info + "]";
	}

}
