/*
 * Back-end replacement for every host the lvcheng app calls.
 * One in-process server per JVM: HTTP on port 80 and HTTPS on port 443 with the same handlers, dispatching on the
 * Host header + path. The hosts are pointed at 127.0.0.1 by stubs/hosts (-Djdk.net.hosts.file).
 * Catalogue: classpath resource /backend/catalogue.json (else stubs/backend/catalogue.json); what the app sends
 * (users, SMS codes, orders, subscriptions, travel box, crash reports) lives in memory in this class.
 * Handlers: AppHosts (app/m.app/m.shop/m.travel/m.tourapp/m.travelshop/m.travelapp .example), Legacy (R.string.app_host
 * = http://api.lvcheng.example/), Tickets (17usoft XML), Others (Baidu translate, Baidu map, crash upload).
 * Any GET of a path ending in .jpg/.jpeg/.png/.gif, on any host, answers one placeholder picture: a 160x120 PNG
 * of one solid colour.
 *
 * TLS key and certificate (stubs/backend/keystore.p12, also the clients' trust store) were made with:
 *   keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 36500 -storetype PKCS12 \
 *     -keystore stubs/backend/keystore.p12 -storepass lvcheng -keypass lvcheng -dname "CN=lvcheng backend" \
 *     -ext "SAN=dns:m.shop.example,dns:msecure.elong.com,dns:m.elong.com,dns:app.example,dns:m.app.example,
 *       dns:m.travel.example,dns:m.tourapp.example,dns:m.travelshop.example,dns:m.travelapp.example,
 *       dns:api.lvcheng.example,dns:img.lvcheng.example,dns:reports.example,dns:openapi.baidu.com,
 *       dns:api.map.baidu.com,dns:tcopenapi.17usoft.com,dns:m.ly.com,dns:localhost,ip:127.0.0.1"
 *   (the SAN list on one line) and loaded from classpath /backend/keystore.p12, else stubs/backend/keystore.p12.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public final class BackendServer {
	static final String LEGACY_HOST = "api.lvcheng.example";
	static final char[] PASSWORD = "lvcheng".toCharArray();
	static JsonObject cat;
	// in-memory store of what the app sends
	static final List<JsonObject> orders = new ArrayList<>(), legacyOrders = new ArrayList<>(), users = new ArrayList<>(),
			subscriptions = new ArrayList<>(), box = new ArrayList<>(), ticketOrders = new ArrayList<>();
	static final Map<String, String> smsCodes = new HashMap<>();
	static final List<Map<String, String>> crashReports = new ArrayList<>();
	static int seq = 0;
	private static boolean started;

	private BackendServer() {
	}

	/** Starts the server once per JVM (later calls do nothing). */
	public static synchronized void start() {
		if (started) return;
		try {
			cat = new JsonParser().parse(new InputStreamReader(open("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
			for (JsonElement e : cat.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
			for (JsonElement e : cat.getAsJsonArray("users")) {
				users.add(e.getAsJsonObject());
				seq = Math.max(seq, Integer.parseInt(str(e.getAsJsonObject(), "id"))); // new ids (users among them) start above the catalogue's
			}
			for (JsonElement e : cat.getAsJsonArray("ticketOrders")) ticketOrders.add(e.getAsJsonObject());
			HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = open("keystore.p12")) {
				ks.load(in, PASSWORD);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASSWORD);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", BackendServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "backend");
					t.setDaemon(true);
					return t;
				}));
				s.start();
			}
			started = true;
		} catch (BindException e) {
			started = true; // served already by this class under another class loader (e.g. a second Robolectric sandbox)
		} catch (Exception e) {
			throw new IllegalStateException("backend server did not start", e);
		}
	}

	/** The SMS code last sent to this phone (tests type it in), or null. */
	public static synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** Crash reports received so far: form fields plus "file:<name>" → content. */
	public static synchronized List<Map<String, String>> crashReports() {
		return new ArrayList<>(crashReports);
	}

	private static InputStream open(String name) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
		return in != null ? in : new FileInputStream("stubs/backend/" + name);
	}

	private static void handle(HttpExchange ex) throws IOException {
		Object out;
		int status = HttpURLConnection.HTTP_OK;
		try {
			Req r = new Req(ex);
			synchronized (BackendServer.class) {
				out = dispatch(r);
			}
			if (out == null) {
				status = HttpURLConnection.HTTP_NOT_FOUND;
				out = o("ret", 0, "msg", "no such path: " + r.host + r.path);
			}
		} catch (Exception e) {
			status = HttpURLConnection.HTTP_INTERNAL_ERROR;
			out = o("ret", 0, "msg", String.valueOf(e));
		}
		byte[] body;
		String type;
		if (out instanceof byte[] b) {
			body = b;
			type = "image/png";
		} else if (out instanceof String s) {
			body = s.getBytes(StandardCharsets.UTF_8);
			type = s.startsWith("<") ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8";
		} else {
			body = out.toString().getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static Object dispatch(Req r) throws Exception {
		if (r.path.matches("(?i).*\\.(jpe?g|png|gif)$")) return PICTURE_PNG;
		return switch (r.host) {
		case LEGACY_HOST -> Legacy.answer(r);
		case "tcopenapi.17usoft.com" -> Tickets.answer(r);
		case "openapi.baidu.com", "api.map.baidu.com", "reports.example" -> Others.answer(r);
		default -> AppHosts.answer(r);
		};
	}

	static final byte[] PICTURE_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAKAAAAB4CAYAAAB1ovlvAAAA9ElEQVR42u3SQQkAAAgAMYPawJI20xgi7LECx0VWD1wJETAgBgQDYkAwIAYEA2JAMCAGBANiQDAgBgQDYkAwIAYEA2JAMCAGBANiQDAgBgQDYkAwIAYEA2JADCgEBsSAYEAMCAbEgGBADAgGxIBgQAwIBsSAYEAMCAbEgGBADAgGxIBgQAwIBsSAYEAMCAbEgGBADIgBwYAYEAyIAcGAGBAMiAHBgBgQDIgBwYAYEAyIAcGAGBAMiAHBgBgQDIgBwYAYEAyIAcGAGBADioABMSAYEAOCATEgGBADggExIBgQA4IBMSAYEAOCATEgGBADggH5YgHrok0U72XB8QAAAABJRU5ErkJggg==");

	/** One request: host (lower case, no port), path, and its parameters from query, form, multipart or XML body. */
	static final class Req {
		final String method, host, path, contentType;
		final byte[] body;
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, String> files = new LinkedHashMap<>();

		Req(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "localhost" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
			path = ex.getRequestURI().getPath();
			contentType = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
			body = ex.getRequestBody().readAllBytes();
			form(ex.getRequestURI().getRawQuery());
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (contentType.startsWith("multipart/")) multipart();
			else if (text.startsWith("<")) {
				Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(text);
				while (m.find()) params.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim());
			} else form(text);
		}

		private void form(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
			}
		}

		private static String dec(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		private void multipart() {
			String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) continue;
				String head = part.substring(0, split), content = part.substring(split + 4).replaceFirst("\r\n$", "");
				content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				if (!name.find()) continue;
				if (file.find()) files.put(file.group(1), content);
				else params.put(name.group(1), content);
			}
		}

		String get(String k) {
			return params.getOrDefault(k, "").trim();
		}

		int getInt(String k, int def) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	// ---- JSON helpers ----

	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
		return j;
	}

	/** A success answer of the new hosts: ret 1, msg "", plus the pairs given. */
	static JsonObject ok(Object... kv) {
		JsonObject j = o("ret", 1, "msg", "");
		o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
		return j;
	}

	static JsonElement el(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement e) return e;
		if (v instanceof Number n) return new JsonPrimitive(n);
		if (v instanceof Boolean b) return new JsonPrimitive(b);
		if (v instanceof Iterable<?> it) return arr(it);
		return new JsonPrimitive(String.valueOf(v));
	}

	static JsonArray arr(Iterable<?> xs) {
		JsonArray a = new JsonArray();
		for (Object x : xs) a.add(el(x));
		return a;
	}

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<>();
		if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
		return l;
	}

	static String str(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	static int num(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
	}

	static JsonObject copy(JsonObject o) {
		return new JsonParser().parse(o.toString()).getAsJsonObject();
	}

	/** The items of one page (index counted from first), and whether more follow. */
	static <T> List<T> page(List<T> all, int index, int first, int size, boolean[] hasNext) {
		int from = Math.max(0, (index - first) * size), to = Math.min(all.size(), from + size);
		if (hasNext != null) hasNext[0] = to < all.size();
		return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
	}

	static JsonObject product(int id) {
		for (JsonObject p : list(cat, "products")) if (num(p, "id") == id) return p;
		return null;
	}

	static JsonObject destination(int id) {
		for (JsonObject d : list(cat, "destinations")) if (num(d, "id") == id) return d;
		return null;
	}

	static JsonObject user(String phone) {
		for (JsonObject u : users) if (str(u, "phone").equals(phone)) return u;
		return null;
	}

	static JsonObject userById(String id) {
		for (JsonObject u : users) if (str(u, "id").equals(id)) return u;
		return null;
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	static int nextSeq() {
		return ++seq;
	}
}
