/*
 * Part of the Baidu Map SDK stand-in (no counterpart in the real SDK): the searches
 * ask the web API at api.map.baidu.com (served here by the back-end replacement)
 * on a worker thread and hand the JSON answer (null on failure) to the main thread.
 */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BaiduApi {
	public static final String HOST = "http://api.map.baidu.com";

	public interface Callback {
		void onAnswer(JsonObject answer);
	}

	public static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static void get(final String url, final Callback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				JsonObject answer = null;
				try {
					answer = fetch(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JsonObject result = answer;
				main.post(new Runnable() {
					public void run() {
						callback.onAnswer(result);
					}
				});
			}
		}).start();
	}

	private static JsonObject fetch(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
		} finally {
			conn.disconnect();
		}
	}

	/** status 0 in the answer: found. */
	public static boolean found(JsonObject answer) {
		return answer != null && answer.has("status")
				&& answer.get("status").getAsInt() == 0 && answer.has("result");
	}
}
