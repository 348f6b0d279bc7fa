// Stand-in for zhy okhttputils 2.5 RequestCall: time-outs and execute(Callback) on a real okhttp3 client.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
	private final Request request;
	private long readTimeOut, writeTimeOut, connTimeOut;

	public RequestCall(Request request) {
		this.request = request;
	}

	public RequestCall readTimeOut(long ms) {
		readTimeOut = ms;
		return this;
	}

	public RequestCall writeTimeOut(long ms) {
		writeTimeOut = ms;
		return this;
	}

	public RequestCall connTimeOut(long ms) {
		connTimeOut = ms;
		return this;
	}

	public void execute(final Callback callback) {
		OkHttpClient client = OkHttpUtils.getOkHttpClient();
		if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
			OkHttpClient.Builder b = client.newBuilder();
			if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
			if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
			if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
			client = b.build();
		}
		// A null callback throws here, while okhttputils substitutes a default no-op callback.
		callback.onBefore(request);
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				sendError(call, e, callback);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (call.isCanceled()) {
						sendError(call, new IOException("Canceled!"), callback);
						return;
					}
					if (!response.isSuccessful()) {
						// okhttputils reports this failure as an IOException with this message,
						// not a RuntimeException.
						sendError(call, new RuntimeException("request failed , reponse's code is : " + response.code()), callback);
						return;
					}
					final Object o = callback.parseNetworkResponse(response);
					OkHttpUtils.getDelivery().post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(o);
							callback.onAfter();
						}
					});
				} catch (Exception e) {
					sendError(call, e, callback);
				} finally {
					if (response.body() != null) response.body().close();
				}
			}
		});
	}

	private static void sendError(final Call call, final Exception e, final Callback callback) {
		OkHttpUtils.getDelivery().post(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e);
				callback.onAfter();
			}
		});
	}
}
