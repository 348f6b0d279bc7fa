// Stand-in for zhy okhttputils 2.5 (com.zhy.http.okhttp.OkHttpUtils): only the calls the app makes.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
	private static OkHttpClient client;
	private static Handler delivery;

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public static synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	// Posts to the main thread
	public static synchronized Handler getDelivery() {
		if (delivery == null) {
			delivery = new Handler(Looper.getMainLooper());
		}
		return delivery;
	}
}
