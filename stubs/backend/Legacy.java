/*
 * Part of the back-end replacement (see BackendServer): the legacy API under R.string.app_host
 * (http://api.lvcheng.example/ + the endpoint names of util/Constant.java), answered for the ui/ screens' org.json
 * parsers. ret is the string "1" (ok), "0" (failure) or "2" (empty list / refused). pageNo counts from 1.
 * Legacy goods are the catalogue products seen through legacy.gtList (itinerary / visa / cruise / wifi).
 */
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class Legacy {
	private Legacy() {
	}

	private static final String[] STATE_LABELS = { "待确认", "待付款", "已完成", "已取消" };

	static Object answer(Req r) {
		return switch (r.path.substring(1)) {
		case "queryTypeList" -> ok1("all_pro_count", String.valueOf(list(cat, "products").size()), "gtList", gtList(),
				"departure", departures().stream().map(d -> o("id", String.valueOf(departures().indexOf(d) + 1), "name", d)).collect(Collectors.toList()),
				"destination", list(cat, "regions").stream().map(g -> o("id", String.valueOf(num(g, "id")), "name", str(g, "name"), "data",
						dests(d -> num(d, "pid") == num(g, "id")).stream().map(d -> o("id", String.valueOf(num(d, "id")), "name", str(d, "destName"))).collect(Collectors.toList())))
						.collect(Collectors.toList()),
				"tTime", legacy("tTime"));
		case "keyword" -> ok1("data", legacy("keywords"));
		case "homePage" -> home();
		case "goodsList" -> goodsList(r);
		case "goodsByEndid" -> pageOf(goods(p -> num(p, "destId") == r.getInt("endid", -1) && (r.get("typeid").isEmpty() || str(gt(p), "id").equals(r.get("typeid")))), r);
		case "goodsDetails" -> details(r.getInt("id", 0));
		case "goodsTypeByID" -> typeById(r.get("tid"));
		case "subscribeDestinationList" -> ok1("data", dests(d -> true).stream().map(d -> o("id", String.valueOf(num(d, "id")), "end", str(d, "destName"),
				"dest_name", str(d, "destName"), "type", "itinerary", "typeid", "1", "head_img", str(d, "imgUrl"))).collect(Collectors.toList()));
		case "mydest" -> ok1("data", subscriptions.stream().filter(x -> str(x, "user").equals(r.get("user"))).map(x -> {
			JsonObject d = destination(num(x, "endid"));
			List<JsonObject> ps = goods(p -> num(p, "destId") == num(d, "id"));
			return o("id", String.valueOf(num(d, "id")), "subscribeid", str(x, "id"), "dest_name", str(d, "destName"), "head_img", str(d, "imgUrl"),
					"pro_count", String.valueOf(ps.size()), "product", ps);
		}).collect(Collectors.toList()));
		case "dest" -> dest(r.getInt("endid", -1), r.get("user"));
		case "subscribe" -> subscribe(r.get("endid"), r.get("user"));
		case "deleteUserSubscribe" -> o("ret", subscriptions.removeIf(x -> str(x, "id").equals(r.get("id"))) ? "1" : "2", "msg", "");
		case "suitcaseList" -> suitcases(r.get("user"));
		case "deleteSuitcase" -> {
			box.removeIf(b -> str(b, "user").equals(r.get("user")));
			yield ok1("msg", "旅游箱已清空");
		}
		case "saveSuitcase" -> saveSuitcase(r);
		case "updateSuitcase" -> updateSuitcase(r.get("id"), r.get("insuranceid"));
		case "saveContact" -> saveContact(r);
		case "getCheckcode" -> checkcode(r.get("account"), r.get("type"), r.get("cipher"));
		case "orderList" -> ok1("data", legacyOrders.stream().filter(x -> str(x, "uid").equals(r.get("uid")) && str(x, "order_state").equals(r.get("state")))
				.map(Legacy::orderInfo).collect(Collectors.toList()));
		case "deleteOrder" -> {
			JsonObject ord = order(r.get("id"));
			if (ord == null) yield o("ret", "0", "msg", "订单不存在");
			ord.addProperty("order_state", "3");
			yield ok1("msg", "订单已取消");
		}
		case "orderDetails" -> {
			JsonObject ord = order(r.get("orderid"));
			if (ord == null) yield o("ret", "0", "msg", "订单不存在");
			JsonObject d = orderInfo(ord);
			for (String k : new String[] { "contact_name", "contact_email", "contact_phone" }) d.add(k, ord.get(k));
			d.add("order_son", ord.get("items"));
			yield ok1("data", List.of(d));
		}
		default -> null;
		};
	}

	private static JsonObject ok1(Object... kv) {
		JsonObject j = o("ret", "1", "msg", "");
		o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
		return j;
	}

	private static JsonElement legacy(String key) {
		return cat.getAsJsonObject("legacy").get(key);
	}

	private static List<JsonObject> gtList() {
		return list(cat.getAsJsonObject("legacy"), "gtList").stream().map(g -> o("id", str(g, "id"), "name", str(g, "name"), "alias", str(g, "alias")))
				.collect(Collectors.toList());
	}

	/** The legacy category (gtList entry) of a catalogue product. */
	private static JsonObject gt(JsonObject p) {
		for (JsonObject g : list(cat.getAsJsonObject("legacy"), "gtList"))
			if (g.getAsJsonArray("categories").contains(new JsonPrimitive(num(p, "category")))) return g;
		return null;
	}

	private static List<String> departures() {
		return list(cat, "products").stream().map(p -> str(p, "departure_name")).distinct().collect(Collectors.toList());
	}

	private static List<JsonObject> dests(java.util.function.Predicate<JsonObject> f) {
		return list(cat, "destinations").stream().filter(f).collect(Collectors.toList());
	}

	/** Catalogue products in the legacy bean.ProductInfo shape. */
	private static List<JsonObject> goods(java.util.function.Predicate<JsonObject> f) {
		return list(cat, "products").stream().filter(f).map(Legacy::view).collect(Collectors.toList());
	}

	private static JsonObject view(JsonObject p) {
		JsonObject g = gt(p), d = destination(num(p, "destId"));
		List<JsonObject> cal = list(p, "calendar");
		int max = cal.stream().mapToInt(t -> num(t, "adult_price")).max().orElse(num(p, "price"));
		String months = cal.stream().map(t -> Integer.parseInt(str(t, "travel_date").substring(5, 7)) + "月").distinct().collect(Collectors.joining(","));
		return o("id", String.valueOf(num(p, "id")), "typeid", str(g, "id"), "type", str(g, "alias"), "title", str(p, "title"), "ptitle", str(p, "subtitle"),
				"price", String.valueOf(num(p, "price")), "price_max", String.valueOf(max), "imageurl", str(p, "imgUrl"), "image", str(p, "imgUrl"),
				"start", str(p, "departure_name"), "end", str(d, "destName"), "date", months, "daycount", String.valueOf(num(p, "days")),
				"description", str(p, "subtitle"), "sales", String.valueOf(num(p, "sales")));
	}

	/** A legacy image (HomeImgInfo): "one" carries its product as item, "list" the matching goods as str (a JSON array's text). */
	private static JsonObject img(JsonObject sp) {
		JsonObject x = copy(sp);
		x.remove("item");
		List<JsonObject> ps = imgProducts(sp).stream().map(Legacy::view).collect(Collectors.toList());
		if (str(sp, "type").equals("one")) x.add("item", ps.get(0));
		if (str(sp, "type").equals("list")) x.addProperty("str", arr(ps).toString());
		return x;
	}

	/** The catalogue products a legacy image leads to. */
	private static List<JsonObject> imgProducts(JsonObject sp) {
		if (str(sp, "type").equals("one")) return List.of(product(Integer.parseInt(str(sp, "item"))));
		if (str(sp, "type").equals("list")) return list(cat, "products").stream().filter(p -> AppHosts.matches(p, str(sp, "item"))).collect(Collectors.toList());
		return List.of();
	}

	private static List<JsonObject> imgs(String key) {
		return list(cat.getAsJsonObject("legacy"), key).stream().map(Legacy::img).collect(Collectors.toList());
	}

	private static JsonObject home() {
		List<JsonObject> all = list(cat, "products");
		return ok1("pList", imgs("pList"), "special", imgs("special"), "gtList", gtList(),
				"onSale", goods(p -> str(p, "tags").contains("特价")),
				"hottest", all.stream().sorted(Comparator.comparingInt(p -> -num(p, "sales"))).limit(4).map(Legacy::view).collect(Collectors.toList()),
				"nwest", all.stream().sorted(Comparator.comparingInt(p -> -num(p, "id"))).limit(4).map(Legacy::view).collect(Collectors.toList()),
				"recommend", goods(p -> num(p, "product_type") == 1),
				"destination", dests(d -> d.get("hot").getAsBoolean()).stream().map(d -> o("id", String.valueOf(num(d, "id")), "name", str(d, "destName"),
						"imageurl", str(d, "imgUrl"))).collect(Collectors.toList()),
				"tTime", legacy("tTime"), "prList", legacy("prList"));
	}

	private static JsonObject goodsList(Req r) {
		String title = r.get("title"), tid = r.get("tid"), start = r.get("start"), did = r.get("did"), date = r.get("date"), prid = r.get("prid");
		JsonObject tTime = find("tTime", date), range = find("prList", prid);
		List<String> departs = departures();
		List<JsonObject> ps = list(cat, "products").stream().filter(p -> (title.isEmpty() || title.equals("0") || AppHosts.matches(p, title))
				&& (tid.isEmpty() || tid.equals("0") || str(gt(p), "id").equals(tid))
				&& (start.isEmpty() || start.equals("0") || String.valueOf(departs.indexOf(str(p, "departure_name")) + 1).equals(start))
				&& (did.isEmpty() || did.equals("0") || String.valueOf(num(p, "destId")).equals(did))
				&& (tTime == null || p.get("calendar").toString().contains("-" + str(tTime, "month") + "-"))
				&& (range == null || num(p, "price") >= num(range, "min") && num(p, "price") <= num(range, "max"))).collect(Collectors.toList());
		switch (r.get("orderType")) {
		case "p" -> ps.sort(Comparator.comparingInt(p -> num(p, "price")));
		case "s" -> ps.sort(Comparator.comparingInt(p -> -num(p, "sales")));
		case "t" -> ps.sort(Comparator.comparing(p -> list(p, "calendar").isEmpty() ? "" : str(list(p, "calendar").get(0), "travel_date")));
		default -> { }
		}
		return pageOf(ps.stream().map(Legacy::view).collect(Collectors.toList()), r);
	}

	private static JsonObject find(String key, String id) {
		for (JsonObject x : list(cat.getAsJsonObject("legacy"), key)) if (str(x, "id").equals(id)) return x;
		return null;
	}

	private static JsonObject pageOf(List<JsonObject> all, Req r) {
		List<JsonObject> pg = page(all, r.getInt("pageNo", 1), 1, r.getInt("pageSize", 15), null);
		return pg.isEmpty() ? o("ret", "2", "msg", "没有更多数据", "data", pg) : ok1("data", pg);
	}

	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static JsonObject details(int id) {
		JsonObject p = product(id);
		if (p == null) return o("ret", "0", "msg", "产品不存在");
		JsonObject d = view(p), dest = destination(num(p, "destId"));
		List<JsonObject> trips = new ArrayList<>();
		for (JsonObject t : list(p, "calendar")) {
			java.time.LocalDate day = java.time.LocalDate.parse(str(t, "travel_date"));
			trips.add(o("id", String.valueOf(num(t, "id")), "date", str(t, "travel_date"), "takeoffdate", str(t, "travel_date").substring(5),
					"takeoffweek", WEEK[day.getDayOfWeek().getValue() % 7], "inventory", String.valueOf(num(t, "remain_stock")),
					"adultprice", String.valueOf(num(t, "adult_price")), "childrenprice", String.valueOf(num(t, "child_price")),
					"roomsprice", String.valueOf(num(t, "single_diff")), "maxbuycount", String.valueOf(num(t, "remain_stock")), "minbuycount", "1"));
		}
		boolean packaged = str(d, "type").equals("visa") || str(d, "type").equals("wifi");
		List<JsonObject> packages = packaged ? List.of(o("id", num(p, "id") + "01", "name", str(p, "title"), "price", String.valueOf(num(p, "price")), "trip", trips))
				: List.of();
		o("district", str(dest, "name"), "price_month", Arrays.asList(str(d, "date").split(",")), "way_Type", str(gt(p), "name"), "pay_type", "在线支付",
				"details", str(p, "content"), "trip", packaged ? List.of() : trips, "packages", packages, "phone", str(cat, "servicePhone"))
				.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
		JsonObject j = ok1("data", d, "aList", List.of(o("name", "费用说明", "content", str(p, "costinclude_txt") + "<br/>" + str(p, "costuninclude_txt")),
				o("name", "预订须知", "content", str(p, "restriction_txt"))));
		List<JsonObject> other = goods(q -> num(q, "category") == num(p, "category") && num(q, "id") != id);
		if (!other.isEmpty()) j.add("other", arr(other)); // the app measures other[0] whenever "other" is present
		return j;
	}

	private static JsonObject typeById(String tid) {
		JsonObject g = find("gtList", tid);
		if (g == null) return o("ret", "0", "msg", "没有该类型");
		List<JsonObject> ps = goods(p -> str(gt(p), "id").equals(tid));
		Map<String, JsonObject> countries = new LinkedHashMap<>();
		for (JsonObject p : list(cat, "products"))
			if (str(gt(p), "id").equals(tid)) {
				JsonObject d = destination(num(p, "destId"));
				countries.putIfAbsent(str(d, "name"), o("did", String.valueOf(num(d, "id")), "name", str(d, "name")));
			}
		// the type's picture; the keywords that find goods of this type; the images that lead only to goods of this type
		JsonObject pic = o("imageurl", str(g, "imageurl"), "title", String.valueOf(ps.size()), "description", str(g, "description"));
		List<JsonObject> icons = list(cat.getAsJsonObject("legacy"), "icons").stream().filter(i -> list(cat, "products").stream()
				.anyMatch(p -> str(gt(p), "id").equals(tid) && AppHosts.matches(p, str(i, "keyword")))).collect(Collectors.toList());
		List<JsonObject> slider = Stream.concat(list(cat.getAsJsonObject("legacy"), "pList").stream(), list(cat.getAsJsonObject("legacy"), "special").stream())
				.filter(sp -> imgProducts(sp).stream().map(p -> str(gt(p), "id")).distinct().collect(Collectors.toList()).equals(List.of(tid))).map(Legacy::img)
				.collect(Collectors.toList());
		return ok1("picture", pic, "vList", new ArrayList<>(countries.values()), "icon", icons, "slider", slider, "list", ps);
	}

	private static JsonObject sub(int endid, String user) {
		for (JsonObject x : subscriptions) if (num(x, "endid") == endid && str(x, "user").equals(user)) return x;
		return null;
	}

	private static JsonObject dest(int endid, String user) {
		JsonObject d = destination(endid);
		if (d == null) return o("ret", "0", "msg", "没有该目的地");
		JsonObject x = sub(endid, user);
		JsonObject j = ok1("data", o("SubscribeID", x == null ? "0" : str(x, "id"), "head_img", str(d, "imgUrl"), "dest_name", str(d, "destName")));
		for (String type : new String[] { "itinerary", "visa", "cruise", "wifi" })
			j.add(type, arr(goods(p -> num(p, "destId") == endid && str(gt(p), "alias").equals(type))));
		return j;
	}

	private static JsonObject subscribe(String endids, String user) {
		if (user.isEmpty()) return o("ret", "2", "msg", "请先登录");
		String last = null;
		for (String id : endids.split(",")) {
			int endid;
			try {
				endid = Integer.parseInt(id.trim());
			} catch (NumberFormatException e) {
				continue;
			}
			if (destination(endid) == null) continue;
			JsonObject x = sub(endid, user);
			if (x == null) subscriptions.add(x = o("id", String.valueOf(nextSeq()), "endid", endid, "user", user));
			last = str(x, "id");
		}
		return last == null ? o("ret", "2", "msg", "没有该目的地") : ok1("subscribeid", last, "msg", "订阅成功");
	}

	private static JsonObject suitcases(String user) {
		JsonObject j = ok1();
		Map<String, JsonArray> groups = new LinkedHashMap<>();
		for (String k : new String[] { "line", "visa", "wifi", "Insurance" }) groups.put(k, new JsonArray());
		for (JsonObject b : box) {
			if (!str(b, "user").equals(user)) continue;
			String type = str(b, "type");
			groups.get(type.isEmpty() ? "Insurance" : type.equals("visa") || type.equals("wifi") ? type : "line").add(b);
		}
		groups.forEach(j::add);
		return j;
	}

	private static JsonObject saveSuitcase(Req r) {
		JsonObject p = product(r.getInt("goodsid", 0));
		if (p == null) return o("ret", "0", "msg", "产品不存在");
		if (r.get("user").isEmpty()) return o("ret", "0", "msg", "缺少用户");
		JsonObject b = view(p);
		String id = String.valueOf(nextSeq());
		b.addProperty("goodsid", b.get("id").getAsString());
		b.addProperty("id", id);
		for (String k : new String[] { "user", "endtime", "adultcount", "childrencount", "roomcount", "total", "packid", "traveltime", "daycount" })
			b.addProperty(k, r.get(k));
		if (!r.get("price").isEmpty()) b.addProperty("price", r.get("price"));
		if (r.get("total").isEmpty()) b.addProperty("total", b.get("price").getAsString());
		box.add(b);
		return ok1("msg", "已加入旅游箱", "data", legacy("insurances"), "suitcaseid", id, "adultcount", r.get("adultcount").isEmpty() ? "1" : r.get("adultcount"));
	}

	private static JsonObject updateSuitcase(String id, String insuranceId) {
		JsonObject item = null, ins = find("insurances", insuranceId);
		for (JsonObject b : box) if (str(b, "id").equals(id)) item = b;
		if (item == null || ins == null) return o("ret", "0", "msg", "旅游箱里没有该产品");
		JsonObject b = copy(ins);
		int persons = Math.max(1, num(item, "adultcount")); // ProRecommendAdapter shows adultcount x price
		b.addProperty("goodsid", str(ins, "id"));
		b.addProperty("id", String.valueOf(nextSeq()));
		b.addProperty("type", ""); // insurances have no type (ui.OrderDetailActivity lists them by that)
		b.addProperty("user", str(item, "user"));
		b.addProperty("ptitle", str(item, "title"));
		b.addProperty("suitcaseid", id);
		// it covers its item's dates (OrderDetailAdapter shows date and end): a visa's return date, a tour's last day
		JsonObject p = product(Integer.parseInt(str(item, "goodsid")));
		String date = str(item, "traveltime");
		b.addProperty("traveltime", date);
		b.addProperty("end", str(item, "type").equals("visa") ? str(item, "endtime") : list(p, "calendar").stream()
				.filter(t -> str(t, "travel_date").endsWith("-" + date))
				.map(t -> java.time.LocalDate.parse(str(t, "travel_date")).plusDays(num(p, "days") - 1).toString().substring(5)).findFirst().orElse(""));
		b.addProperty("total", String.valueOf(persons * Integer.parseInt(str(ins, "price"))));
		box.add(b);
		return ok1("msg", "已添加保险");
	}

	private static JsonObject saveContact(Req r) {
		String uid = r.get("uid"), handset = r.get("handset");
		JsonObject u = uid.isEmpty() || uid.equals("0") ? null : userById(uid);
		Set<String> owners = new HashSet<>(List.of(r.get("uuid")));
		if (u != null) owners.add(str(u, "phone"));
		List<JsonObject> items = box.stream().filter(b -> owners.contains(str(b, "user"))).collect(Collectors.toList());
		if (items.isEmpty() || handset.isEmpty()) return o("ret", "0", "msg", "旅游箱为空");
		if (u == null && (u = user(handset)) == null) users.add(u = o("id", String.valueOf(nextSeq()), "phone", handset, "password", ""));
		double total = 0;
		for (JsonObject b : items) {
			b.addProperty("id", str(b, "goodsid")); // an order's item is its product (the box's own id is left behind)
			b.addProperty("total_price", str(b, "total"));
			b.addProperty("count", str(b, "adultcount")); // Wi-Fi: sets in adultcount, days in endtime (WifiDaysActivity)
			b.addProperty("rent_day", str(b, "endtime"));
			b.addProperty("date", str(b, "traveltime"));
			total += Double.parseDouble(str(b, "total").isEmpty() ? "0" : str(b, "total"));
		}
		box.removeAll(items);
		int id = nextSeq();
		legacyOrders.add(o("order_id", String.valueOf(id), "order_num", "LC" + now("yyyyMMdd") + id, "order_state", "0", "uid", str(u, "id"),
				"order_price", String.format("%.2f", total), "amount_paid", "0", "create_time", now("yyyy-MM-dd HH:mm"),
				"contact_name", r.get("name"), "contact_email", r.get("email"), "contact_phone", handset, "message", r.get("message"), "items", items));
		return uid.isEmpty() || uid.equals("0") ? ok1("msg", "订单已生成", "user", o("id", str(u, "id"), "handset", str(u, "phone")))
				: ok1("msg", "订单已生成", "uid", str(u, "id"));
	}

	private static JsonObject order(String id) {
		for (JsonObject x : legacyOrders) if (str(x, "order_id").equals(id)) return x;
		return null;
	}

	private static JsonObject orderInfo(JsonObject x) {
		return o("order_id", str(x, "order_id"), "order_state", str(x, "order_state"), "order_num", str(x, "order_num"), "order_price", str(x, "order_price"),
				"amount_paid", str(x, "amount_paid"), "create_time", str(x, "create_time"), "order_state_label", STATE_LABELS[Integer.parseInt(str(x, "order_state"))],
				"tel_label", str(cat, "servicePhone"), "product", x.get("items"));
	}

	/** getCheckcode: send / enroll send a code; validate checks it; login checks password or code; "" finishes registration. */
	private static JsonObject checkcode(String phone, String type, String cipher) {
		if (!phone.matches("1\\d{10}")) return o("ret", "0", "msg", "请输入正确的手机号");
		JsonObject u = user(phone);
		String code = smsCodes.get(phone);
		switch (type) {
		case "enroll":
			if (u != null && !str(u, "password").isEmpty()) return o("ret", "0", "msg", "该手机号已注册");
		case "send":
			smsCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
			return ok1("msg", "验证码已发送");
		case "validate":
			return cipher.equals(code) ? ok1("msg", "验证成功") : o("ret", "0", "msg", "验证码错误");
		case "login":
			if (u == null && code != null && cipher.equals(code)) users.add(u = o("id", String.valueOf(nextSeq()), "phone", phone, "password", ""));
			if (u == null || cipher.isEmpty() || !cipher.equals(str(u, "password")) && !cipher.equals(code)) return o("ret", "0", "msg", "账号或密码错误");
			return ok1("msg", "登录成功", "user", o("id", str(u, "id"), "handset", phone));
		case "":
			if (code == null) return o("ret", "0", "msg", "请先验证手机号");
			if (cipher.length() < 6) return o("ret", "0", "msg", "密码至少6位");
			if (u == null) users.add(u = o("id", String.valueOf(nextSeq()), "phone", phone, "password", cipher));
			else u.addProperty("password", cipher);
			smsCodes.remove(phone);
			return ok1("msg", "注册成功", "user", o("id", str(u, "id"), "handset", phone));
		default:
			return o("ret", "0", "msg", "未知类型");
		}
	}
}
