/*
 * Serializable holder for server reply fields such as codes, messages, status and error code.
 */
package com.lanvebex.lvcheng.hotel.net;

import java.io.Serializable;

public class ResultModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public String Code;
	public String err_msg;// 返回信息

    public String Msg;//返回信息
    public String Ret;
    
    public String status;
    public String reason;
    public int error_code;

	/**
	 * Only Code and err_msg appear in the text form.
	 */
	@Override
	public String toString() {
		return "ResultModel [Code=" + Code + ", err_msg=" + err_msg + "]";
	}

}
