/*
 * Common result fields shared by the response beans: Ret, Msg and Code, plus reason, error_code,
 * err_msg and status.
 */
package com.lanvebex.lvcheng.hotel.bean;

import java.io.Serializable;

/**
 * 酒店查询结果
 */
public class ResultModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Ret;
    public String Msg;
    public String Code;

    public String reason;// 说明

    public int error_code;// 错误码
    public String err_msg;
    public String status;

    @Override
    public String toString() {
        // Reports only Code and err_msg, so logs omit the other fields.
        return "ResultModel [Code=" + Code + ", err_msg=" + err_msg + "]";
    }
}
