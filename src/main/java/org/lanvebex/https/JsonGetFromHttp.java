/*
 * Fetches a text response over HTTP for a RequestVo and can parse it. get and post take
 * requestUrl, and post also form-encodes requestDataMap. request sends the call with 20-second
 * timeouts and returns the UTF-8 body only on status 200. parse then hands the body to the vo's
 * jsonParser if one is set. A failure at any step gives null.
 */
package org.lanvebex.https;

import com.lanvebex.lvcheng.bean.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;

/**
 * 从服务器取 json：GET 或表单 POST，返回响应正文（失败为 null）
 */
public class JsonGetFromHttp {

	private static final int TIMEOUT = 20000;

	/** POST requestDataMap；有 jsonParser 时返回解析结果 */
	public static Object post(RequestVo vo) {
		return parse(vo, PostLoadJson(vo.requestUrl, vo.requestDataMap));
	}

	/** GET requestUrl；有 jsonParser 时返回解析结果 */
	public static Object get(RequestVo vo) {
		return parse(vo, GetDownloadJson(vo.requestUrl));
	}

	private static Object parse(RequestVo vo, String json) {
		// With no parser the raw text comes back. A null body is passed on without parsing.
		if (json == null || vo.jsonParser == null) {
			return json;
		}
		try {
			return vo.jsonParser.parseJSON(json);
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse error also gives null, the same result as a failed request.
			return null;
		}
	}

	public static String GetDownloadJson(String url) {
		return request(url, null);
	}

	public static String PostLoadJson(String url, Map<String, String> params) {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Keys and values are URL-encoded as UTF-8, and a null value becomes empty: {a=1,
				// b=null} gives "a=1&b=" in the map's order.
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			return null;
		}
		return request(url, body.toString());
	}

	private static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// A null body means GET. Any other body, even the empty one an empty map produces,
			// makes a POST.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, such as 201 or 404, gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null returns.
				conn.disconnect();
			}
		}
	}
}
