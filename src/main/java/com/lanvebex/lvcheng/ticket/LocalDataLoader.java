/*
 * Talks to the ticket service's XML API over HTTP POST. buildRequest turns a Map or a bean into a
 * request document, and requestData posts it and returns the whole reply as UTF-8 text. request
 * runs that on a new thread and hands the bytes, or the IOException, to a ResultCallback on the
 * main thread. parseData reads a division reply into LocationUtils.cityId. The static requestUrl
 * and requestParams fields are filled by ServerRequest.send.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 同程开放接口（XML）：按 serviceName 发送 &lt;request&gt;&lt;header/&gt;&lt;body/&gt;&lt;/request&gt;，应答交给回调（主线程）
 */
public class LocalDataLoader {

	/**
	 * Shared state set by ServerRequest.send just before it starts its background task. Each later
	 * send overwrites both.
	 */
	public static String requestUrl;
	public static String requestParams;

	/**
	 * Bound to the main looper so callbacks run on the UI thread whatever thread calls request.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void request(Context context, final String url, String serviceName, Object params,
			final ResultCallback callback) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		// Built on the caller's thread, so a bean without a matching getter fails here with the
		// declared exceptions and no thread is started.
		final String xml = buildRequest(serviceName, params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The reply is decoded to text and then re-encoded, so the callback receives
					// the UTF-8 bytes of the body.
					final byte[] data = requestData(url, xml).getBytes("UTF-8");
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.parseResponse(new ByteArrayInputStream(data));
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// An IOException, including timeouts and error statuses, becomes a
							// ResultModel with type "1", an empty code and the exception text.
							callback.onResult(new ResultModel("1", "", e.toString()));
						}
					});
				}
			}
		}).start();
	}

	// 请求报文：Map 的键值或参数对象各属性的 getter 值作为 body 的元素
	static String buildRequest(String serviceName, Object params) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><request><header><serviceName>");
		sb.append(serviceName).append("</serviceName></header><body>");
		// Map entries are written in the map's iteration order. Keys become element names through
		// String.valueOf.
		if (params instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
				appendElement(sb, String.valueOf(e.getKey()), e.getValue());
			}
		} else if (params != null) {
			// Only fields declared on the bean's own class are used, not inherited ones. Static
			// fields such as serialVersionUID are skipped.
			for (Field f : params.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				String name = f.getName();
				// Field cityName is read through a public getCityName(). A field without such a
				// public getter makes getMethod throw NoSuchMethodException.
				Object value = params.getClass()
						.getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1))
						.invoke(params);
				appendElement(sb, name, value);
			}
		}
		return sb.append("</body></request>").toString();
	}

	private static void appendElement(StringBuilder sb, String name, Object value) {
		// & is replaced first so the ampersands of the entities added next are not escaped again:
		// a<b&c becomes a&lt;b&amp;c. A null value gives an empty element.
		String text = value == null ? "" : String.valueOf(value).replace("&", "&amp;")
				.replace("<", "&lt;").replace(">", "&gt;");
		sb.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
	}

	public static String requestData(String url, String xml) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 15 seconds with an IOException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(xml.getBytes("UTF-8"));
			out.close();
			// For an error status getInputStream throws IOException, so only a successful body is
			// returned.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1, then decodes the whole body at
			// once. This keeps multi-byte characters split across chunks intact.
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect(); // 出错时也释放连接和它的流
		}
	}

	// 行政区划查询的应答：取 id 作为同程的城市ID（LocationUtils.cityId）
	public static void parseData(InputStream in) throws XmlPullParserException, IOException {
		LocationUtils.cityId = 0; // 查不到的城市：未知
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && "id".equals(parser.getName())) {
				// Only the first id element in the document is used and parsing stops there. A
				// reply holding an id element with text " 42 " gives 42 after trimming.
				LocationUtils.cityId = Integer.parseInt(parser.nextText().trim());
				return;
			}
		}
	}

	public static String getClientIp(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order. IPv6
			// addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Loopback fallback when no IPv4 address is found or the interface list cannot be read.
		return "127.0.0.1";
	}
}
