/*
 * Plain reply header with public mutable fields. Type "1" with an empty code and the exception
 * text is what LocalDataLoader and ResultCallback build for local IO failures.
 */
package com.lanvebex.lvcheng.ticket.net;

import java.io.Serializable;

/**
 * 同程接口应答头（rspType 0 为成功），请求失败时交给回调
 */
public class ResultModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public String rspType;
	public String rspCode;
	public String rspDesc;

	public ResultModel(String rspType, String rspCode, String rspDesc) {
		this.rspType = rspType;
		this.rspCode = rspCode;
		this.rspDesc = rspDesc;
	}
}
