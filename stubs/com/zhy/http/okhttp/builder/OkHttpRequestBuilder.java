// Stand-in for zhy okhttputils 2.5 OkHttpRequestBuilder: url and parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
	protected String url;
	protected Map<String, String> params = new LinkedHashMap<String, String>();

	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	public T addParams(String key, String val) {
		params.put(key, val);
		return (T) this;
	}

	public T params(Map<String, String> params) {
		// Merges into the existing parameters; okhttputils replaces the map, dropping earlier
		// addParams entries.
		this.params.putAll(params);
		return (T) this;
	}

	public abstract RequestCall build();
}
