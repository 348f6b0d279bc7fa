/*
 * Part of the back-end replacement (see BackendServer): third-party hosts.
 * openapi.baidu.com /public/2.0/bmt/translate?from&to&q: looks q up in the catalogue's word table.
 * api.map.baidu.com /geocoder/v2/?address&city, /geocoder/v2/?location=lat,lng, /direction/v1?origin=lat,lng&destination=lat,lng:
 *   answered from the coordinates of the catalogue's scenic spots and destinations.
 * reports.example /report.jsp: multipart crash-log upload, kept in BackendServer.crashReports.
 */
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.util.*;

/**
 * Answers these hosts from the catalogue alone and ignores any key parameter, such as the ak that
 * the real Baidu map web API requires, so no request is refused for lacking one. Routes here are
 * not real transit routes: the distance is the straight-line haversine distance, and the duration
 * is 300 seconds plus one second per 8 metres, so 8000 m gives 1300 s.
 */
final class Others {
	private Others() {
	}

	static Object answer(Req r) {
		return switch (r.host + r.path) {
		case "openapi.baidu.com/public/2.0/bmt/translate" -> translate(r.get("from"), r.get("to"), r.get("q"));
		case "api.map.baidu.com/geocoder/v2/", "api.map.baidu.com/geocoder/v2" -> r.get("location").isEmpty() ? geocode(r.get("address"), r.get("city"))
				: reverse(r.get("location"));
		case "api.map.baidu.com/direction/v1", "api.map.baidu.com/direction/v1/" -> route(r.get("origin"), r.get("destination"));
		case "reports.example/report.jsp" -> {
			if (r.files.isEmpty()) yield "fail: no file";
			Map<String, String> report = new LinkedHashMap<>(r.params);
			r.files.forEach((name, content) -> report.put("file:" + name, content));
			crashReports.add(report);
			yield "success";
		}
		default -> null;
		};
	}

	private static JsonObject translate(String from, String to, String q) {
		if (q.isEmpty() || to.isEmpty()) return o("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
		for (JsonObject w : list(cat, "words")) {
			String lang = from.isEmpty() || from.equals("auto") ? null : from;
			for (Map.Entry<String, JsonElement> e : w.entrySet())
				if ((lang == null || lang.equals(e.getKey())) && e.getValue().getAsString().equalsIgnoreCase(q) && w.has(to))
					return o("from", e.getKey(), "to", to, "trans_result", List.of(o("src", q, "dst", str(w, to))));
		}
		return o("error_code", "52003", "error_msg", "NO_TRANSLATION: " + q);
	}

	/** Places with coordinates: scenic spots (name, address, city) and destinations. */
	private static List<String[]> places() {
		List<String[]> l = new ArrayList<>();
		for (JsonObject s : list(cat, "scenery"))
			l.add(new String[] { str(s, "sceneryName"), str(s, "address"), str(s, "cityName"), str(s, "lat"), str(s, "lon") });
		for (JsonObject d : list(cat, "destinations"))
			l.add(new String[] { str(d, "destName"), str(d, "name") + str(d, "destName"), str(d, "destName"), str(d, "lat"), str(d, "lng") });
		return l;
	}

	private static JsonObject geocode(String address, String city) {
		if (!address.isEmpty())
			for (String[] p : places())
				if ((address.contains(p[0]) || p[1].contains(address)) && (city.isEmpty() || city.contains(p[2]) || p[2].contains(city.replace("市", ""))))
					return o("status", 0, "result", o("location", o("lng", Double.parseDouble(p[4]), "lat", Double.parseDouble(p[3])), "precise", 1,
							"confidence", 80, "level", "地产小区"));
		return o("status", 1, "msg", "Internal Service Error:无相关结果", "results", new JsonArray());
	}

	private static double[] point(String s) {
		try {
			String[] xy = s.split(",");
			return new double[] { Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim()) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static JsonObject reverse(String location) {
		double[] at = point(location);
		if (at == null) return o("status", 2, "msg", "Parameter Invalid");
		String[] best = null;
		double bestKm = Double.MAX_VALUE;
		for (String[] p : places()) {
			double km = Tickets.km(at[0], at[1], Double.parseDouble(p[3]), Double.parseDouble(p[4]));
			if (km < bestKm) {
				bestKm = km;
				best = p;
			}
		}
		return o("status", 0, "result", o("location", o("lng", at[1], "lat", at[0]), "formatted_address", best[1],
				"addressComponent", o("city", best[2], "street", "", "district", "")));
	}

	private static JsonObject route(String origin, String destination) {
		double[] a = point(origin), b = point(destination);
		if (a == null || b == null) return o("status", 2, "message", "参数错误");
		int meters = (int) Math.round(Tickets.km(a[0], a[1], b[0], b[1]) * 1000);
		int seconds = 300 + meters / 8;
		List<String> steps = List.of("步行至公交站", String.format("乘坐公交约%.1f公里", meters / 1000.0), "步行至终点");
		return o("status", 0, "message", "ok", "type", 2, "result", o("routes", List.of(o("distance", meters, "duration", seconds, "steps", steps))));
	}
}
