/*
 * Common reply fields: an integer ret code and a msg text, both public.
 */
package com.lanvebex.lvcheng.common.base;

import java.io.Serializable;

/** 服务器返回结果的公共部分 */
public class BaseResult implements Serializable {
	public int ret;
	public String msg;
}
