/*
 * Bundles a request URL, its key/value parameters, the parser for the JSON reply and a Context.
 */
package com.lanvebex.lvcheng.bean;

import android.content.Context;

import com.lanvebex.lvcheng.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {
	
	public String requestUrl; // 请求地址
	public BaseParser<?> jsonParser; // 解析对象
	public HashMap<String, String> requestDataMap;// 请求的参数集合    <参数key,参数value>
	public Context context;

}
