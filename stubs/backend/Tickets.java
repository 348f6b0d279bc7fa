/*
 * Part of the back-end replacement (see BackendServer): the 17usoft (LY.com) scenic-spot ticket API,
 * http://tcopenapi.17usoft.com/handlers/scenery/queryhandler.ashx and .../orderhandler.ashx (any path on that host).
 * Request envelope: dispatched on the parameter serviceName; the parameters may come as query parameters, as
 * form fields, or as a POST body of XML whose leaf elements are the parameters, e.g.
 *   <request><header><serviceName>GetSceneryList</serviceName></header><body><cityId>226</cityId><page>1</page></body></request>
 * (the plain <request><serviceName>..</serviceName><page>1</page></request> works too; header/digitalSign is ignored).
 * Services: GetSceneryList (cityId, keyword, longitude, latitude, radius in m, sortType 4 = by distance, page, pageSize),
 * GetSceneryDetail (sceneryId), GetSceneryImageList (sceneryId, page, pageSize), GetSceneryPrice (sceneryIds, comma list),
 * GetSceneryOrderList (bookingMobile, orderStatus 0 = all, page, pageSize), CancelSceneryOrder (serialId, cancelReason),
 * GetDivisionInfoByName (divisionName: a city of the scenic spots; answers its id).
 * Answers are <response><header><rspType>0|1</rspType><rspCode/><rspDesc/></header><body>…</body></response>.
 */
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

/**
 * Builds every answer from the catalogue and the in-memory ticketOrders list, as XML strings
 * assembled by hand, rather than from live ticket data. Where the real service reports live
 * figures, this stub gives fixed ones: the comment, question, blog and view counts are 0 and the
 * country is 1. Each price policy gets dpPrize 0, realName 0, useCard 1, advanceDay 0 and
 * isNeedMail 0. totalPage is found by ceiling division, so 25 items at pageSize 10 give 3 pages.
 * CancelSceneryOrder only changes the stored order, setting status 2 and enableCancel 0.
 */
final class Tickets {
	private Tickets() {
	}

	static final String IMAGE_BASE = "http://img.lvcheng.example/scenery/";

	static Object answer(Req r) {
		return switch (r.get("serviceName")) {
		case "GetSceneryList" -> list(r);
		case "GetSceneryDetail" -> {
			JsonObject s = scenery(r.getInt("sceneryId", -1));
			yield s == null ? fail("0002", "景区不存在")
					: ok("<scenery>" + el(s, "sceneryId", "sceneryName", "address", "lat", "lon", "bookFlag", "imgPath") + e("grade", str(s, "gradeId"))
							+ e("scenerySummary", str(s, "summary")) + e("intro", str(s, "intro")) + "</scenery>");
		}
		case "GetSceneryImageList" -> {
			JsonObject s = scenery(r.getInt("sceneryId", -1));
			if (s == null) yield fail("0002", "景区不存在");
			List<String> imgs = new ArrayList<>();
			s.getAsJsonArray("images").forEach(x -> imgs.add(x.getAsString()));
			int size = r.getInt("pageSize", 30), pageNo = r.getInt("page", 1);
			yield ok(String.format("<imageList page=\"%d\" pageSize=\"%d\" totalPage=\"%d\" totalCount=\"%d\">", pageNo, size,
					(imgs.size() + size - 1) / size, imgs.size())
					+ page(imgs, pageNo, 1, size, null).stream().map(x -> e("imagePath", x)).collect(Collectors.joining()) + "</imageList>"
					+ e("imageBaseUrl", IMAGE_BASE));
		}
		case "GetSceneryPrice" -> price(r.get("sceneryIds"));
		case "GetSceneryOrderList" -> orders(r);
		case "CancelSceneryOrder" -> {
			JsonObject o = null;
			for (JsonObject t : ticketOrders) if (str(t, "serialId").equals(r.get("serialId"))) o = t;
			if (o == null) yield ok(e("isSuc", "0") + e("errMsg", "订单不存在"));
			if (num(o, "enableCancel") != 1) yield ok(e("isSuc", "0") + e("errMsg", "该订单不可取消"));
			o.addProperty("orderStatus", 2);
			o.addProperty("enableCancel", 0);
			o.addProperty("cancelReason", r.get("cancelReason"));
			yield ok(e("isSuc", "1") + e("errMsg", ""));
		}
		case "GetDivisionInfoByName" -> {
			// the city picker's lookup: the city of the catalogue's scenic spots with that name
			JsonObject c = null;
			for (JsonObject t : BackendServer.list(cat, "scenery")) if (str(t, "cityName").equals(r.get("divisionName"))) c = t;
			yield c == null ? fail("0002", "行政区划不存在") : ok("<division>" + e("id", num(c, "cityId")) + e("name", str(c, "cityName")) + "</division>");
		}
		default -> fail("0001", "未知的服务: " + r.get("serviceName"));
		};
	}

	private static String ok(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><header><rspType>0</rspType><rspCode>0000</rspCode><rspDesc>成功</rspDesc>"
				+ "<rspTime>" + now("yyyy-MM-dd HH:mm:ss.SSS") + "</rspTime></header><body>" + body + "</body></response>";
	}

	private static String fail(String code, String desc) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><header><rspType>1</rspType><rspCode>" + code + "</rspCode><rspDesc>"
				+ esc(desc) + "</rspDesc></header><body></body></response>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String e(String tag, Object v) {
		return "<" + tag + ">" + esc(String.valueOf(v)) + "</" + tag + ">";
	}

	/** The given fields of a catalogue object as elements. */
	private static String el(JsonObject o, String... keys) {
		StringBuilder b = new StringBuilder();
		for (String k : keys) if (o.has(k)) b.append(e(k, o.get(k).getAsString()));
		return b.toString();
	}

	private static JsonObject scenery(int id) {
		for (JsonObject s : BackendServer.list(cat, "scenery")) if (num(s, "sceneryId") == id) return s;
		return null;
	}

	/** Distance in km between two points (haversine). */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static double doubleParam(Req r, String k) {
		try {
			return Double.parseDouble(r.get(k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String list(Req r) {
		double lat = doubleParam(r, "latitude"), lon = doubleParam(r, "longitude"), radius = doubleParam(r, "radius");
		boolean located = lat != 0 || lon != 0;
		int city = r.getInt("cityId", 0);
		String kw = r.get("keyword");
		List<JsonObject> all = BackendServer.list(cat, "scenery").stream().filter(s -> (r.get("cityId").isEmpty() || num(s, "cityId") == city)
				&& (kw.isEmpty() || (str(s, "sceneryName") + str(s, "cityName") + str(s, "nameAlias") + str(s, "address") + s.get("themes")).contains(kw))
				&& (!located || radius <= 0 || km(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble()) * 1000 <= radius))
				.collect(Collectors.toList());
		if (located && r.get("sortType").equals("4"))
			all.sort(Comparator.comparingDouble(s -> km(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
		int size = r.getInt("pageSize", 10), pageNo = r.getInt("page", 1);
		StringBuilder b = new StringBuilder(String.format("<sceneryList page=\"%d\" pageSize=\"%d\" totalPage=\"%d\" totalCount=\"%d\" imgbaseURL=\"%s\">",
				pageNo, size, (all.size() + size - 1) / size, all.size(), IMAGE_BASE));
		for (JsonObject s : page(all, pageNo, 1, size, null)) {
			JsonObject low = BackendServer.list(s, "policies").stream().min(Comparator.comparingInt(p -> num(p, "tcPrice"))).orElse(null);
			b.append("<scenery>").append(el(s, "sceneryId", "sceneryName", "bookFlag", "lat", "lon", "imgPath", "provinceId", "provinceName", "cityId", "cityName"))
					.append(e("name", str(s, "sceneryName"))).append(e("sceneryAddress", str(s, "address"))).append(e("scenerySummary", str(s, "summary")))
					.append(e("countryId", 1)).append(e("countryName", "中国")).append(e("gradeId", str(s, "gradeId")))
					.append(e("distance", located ? String.format("%.0f", km(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble()) * 1000) : "0")) // metres, as the app reads it
					.append(e("commentCount", 0)).append(e("questionCount", 0)).append(e("blogCount", 0)).append(e("viewCount", 0))
					.append(e("amount", low == null ? "" : str(low, "price"))).append(e("amountAdv", low == null ? "" : str(low, "tcPrice"))) // market / our price
					.append("<themeList>");
			for (JsonObject t : BackendServer.list(s, "themes")) b.append("<theme>").append(el(t, "themeId", "themeName")).append("</theme>");
			b.append("</themeList></scenery>");
		}
		return ok(b.append("</sceneryList>").toString());
	}

	private static String price(String ids) {
		StringBuilder b = new StringBuilder("<sceneryList>");
		int found = 0;
		for (String id : ids.split(",")) {
			JsonObject s;
			try {
				s = scenery(Integer.parseInt(id.trim()));
			} catch (NumberFormatException ex) {
				continue;
			}
			if (s == null) continue;
			found++;
			b.append("<scenery>").append(e("sceneryId", num(s, "sceneryId"))).append("<policy>");
			for (JsonObject p : BackendServer.list(s, "policies")) {
				b.append("<p>").append(el(p, "policyId", "policyName", "remark", "price", "tcPrice", "pMode", "gMode", "minT", "maxT", "ticketId",
						"ticketName", "bDate", "eDate", "timeLimit", "containItems", "invoiceInfo", "refundRule")).append(e("dpPrize", 0))
						.append(e("realName", 0)).append(e("useCard", 1))
						.append(e("orderUrl", "http://m.ly.com/scenery/booking/newbook1.html?sceneryId=" + num(s, "sceneryId") + "&priceid=" + num(p, "policyId")))
						.append(e("advanceDay", 0)).append(e("ticketLimit", num(p, "maxT"))).append(e("isNeedMail", 0)).append(e("day", 0))
						.append("</p>");
			}
			b.append("</policy><notice>");
			for (JsonObject no : BackendServer.list(s, "notices")) {
				b.append("<n>").append(e("nType", num(no, "nType"))).append(e("nTypeName", str(no, "nTypeName"))).append("<nInfo>");
				for (JsonObject i : BackendServer.list(no, "info")) b.append("<info>").append(el(i, "nId", "nName", "nContent")).append("</info>");
				b.append("</nInfo></n>");
			}
			b.append("</notice></scenery>");
		}
		return found == 0 ? fail("0002", "景区不存在") : ok(b.append("</sceneryList>").toString());
	}

	private static String orders(Req r) {
		String mobile = r.get("bookingMobile");
		int status = r.getInt("orderStatus", 0);
		List<JsonObject> mine = ticketOrders.stream().filter(t -> str(t, "bookingMobile").equals(mobile) && (status == 0 || num(t, "orderStatus") == status))
				.collect(Collectors.toList());
		int size = r.getInt("pageSize", 10), pageNo = r.getInt("page", 1);
		StringBuilder b = new StringBuilder(String.format("<orderList page=\"%d\" totalPage=\"%d\" pageSize=\"%d\" totalCount=\"%d\">", pageNo,
				(mine.size() + size - 1) / size, size, mine.size()));
		for (JsonObject t : page(mine, pageNo, 1, size, null)) {
			JsonObject s = scenery(num(t, "sceneryId"));
			JsonObject p = null;
			for (JsonObject x : BackendServer.list(s, "policies")) if (num(x, "ticketId") == num(t, "ticketTypeId")) p = x;
			int qty = num(t, "ticketQuantity"), unit = num(p, "tcPrice");
			b.append("<order>").append(el(t, "serialId", "orderStatus", "createDate", "travelDate", "sceneryId", "bookingMan", "bookingMobile",
					"guestName", "guestMobile", "ticketTypeId", "ticketQuantity", "payStatus", "enableCancel", "currentPayStatus"))
					.append(e("sceneryName", str(s, "sceneryName"))).append(e("ticketName", str(p, "ticketName"))).append(e("ticketPrice", unit))
					.append(e("ticketAmount", unit * qty)).append(e("prizeAmount", 0)).append("</order>");
		}
		return ok(b.append("</orderList>").toString());
	}
}
