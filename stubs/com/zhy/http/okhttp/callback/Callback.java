// Stand-in for zhy okhttputils 2.5 Callback<T> (no int id): parse off the main thread, deliver on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
	public void onBefore(Request request) {
	}

	public void onAfter() {
	}

	public abstract T parseNetworkResponse(Response response) throws Exception;

	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(T response);
}
