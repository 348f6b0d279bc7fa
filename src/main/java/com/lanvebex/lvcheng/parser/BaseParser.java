/*
 * Abstract base for parsers that turn a server JSON string into a typed result. Subclasses
 * implement parseJSON, and checkResponse extracts the top-level "response" field.
 */
package com.lanvebex.lvcheng.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有解析类的基类，用来解析服务器返回的json文件
 */
public abstract class BaseParser<T> {

	public abstract T parseJSON(String jsonData) throws JSONException;

	public String checkResponse(String jsonResponse) throws JSONException {

		if (jsonResponse == null)
			return null;

		org.json.JSONObject jsonObj = new JSONObject(jsonResponse);

		String ret = jsonObj.getString("response");

		// A value of "error" yields null, the same result as a null input.
		if (ret == null || ret.equals("error" )) {
			return null;
		}

		return ret;
	}
}
