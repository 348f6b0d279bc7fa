/*
 * Callback base that parses the response body into a given class with Gson during the parse step.
 * It then forwards errors to onFailure and parsed results to onSuccess.
 */
package com.lanvebex.lvcheng.product;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** 用 Gson 解析回答，再以 onFailure / onSuccess 交给子类 */
abstract class JsonCallback<T> extends Callback<T> {
	private final Class<T> type;

	/**
	 * The class token is needed because T is erased at runtime and Gson must know the target type.
	 */
	JsonCallback(Class<T> type) {
		this.type = type;
	}

	@Override
	public T parseNetworkResponse(Response response) throws Exception {
		return new Gson().fromJson(response.body().string(), type);
	}

	@Override
	public void onError(Call call, Exception e) {
		onFailure(call, e);
	}

	@Override
	public void onResponse(T model) {
		onSuccess(model);
	}

	public abstract void onFailure(Call call, Exception e);

	public abstract void onSuccess(T model);
}
