/*
 * Part of the back-end replacement (see BackendServer): the app's current hosts.
 * app.example /Sys/GetAppVersions; m.app.example /Dest/GetParentDests, /Dest/GetDest?pid;
 * m.shop.example /Main/GetMain, /Main/GetProduct?name&id&pageIndex&pageSize, POST /Order/saveOrder;
 * m.travel.example /Order/MyOrder?tel&orderType, /Order/OrderDetails?orderCode;
 * m.tourapp.example /second/getSecond?type, /second/getProducts?tagName&type&pageIndex&pageSize,
 *   /second/search?keyword&type&pageIndex&pageSize (product.SearchActivity; same answer shape as getProducts),
 *   both also filter on departName, destName, chosenDate (yyyy-MM-dd) and sort on sortByPrice=1|2, sortByOther=1 (sales);
 *   /second/getTags?type (typeList/topList/departList/destList for ProCommonActivity);
 * m.travelshop.example /Product/Product?id&sum; m.travelapp.example /elOrder/orderList?mobile&pageIndex (from 1).
 * pageIndex of m.shop and m.tourapp counts from 0 (ProductListPresenter.reloadProducts asks page 0).
 */
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

/**
 * Stateless dispatcher over the shared catalogue `cat` and the `orders` and `legacyOrders` lists
 * from BackendServer. Each host and path pair builds a JSON answer. Lookups that find nothing
 * answer with an object holding ret 0 and a Chinese message instead of throwing.
 */
final class AppHosts {
	private AppHosts() {
	}

	static Object answer(Req r) {
		// The key is host plus path only, so query parameters never affect which branch runs. A
		// host and path pair not listed here yields null.
		return switch (r.host + r.path) {
		case "app.example/Sys/GetAppVersions" -> {
			JsonObject j = ok();
			cat.getAsJsonObject("app").entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
			yield j;
		}
		case "m.app.example/Dest/GetParentDests" -> ok("data", cat.get("regions"));
		case "m.app.example/Dest/GetDest" -> dest(r.getInt("pid", 0));
		case "m.shop.example/Main/GetMain" -> main();
		case "m.shop.example/Main/GetProduct" -> {
			String name = r.get("name");
			// A non-empty name is kept as given. Otherwise the first tag whose id equals the id
			// parameter supplies the name: once name is set, `name.isEmpty()` fails for every
			// later tag, so a duplicate id cannot overwrite it.
			for (JsonObject t : list(cat.getAsJsonObject("home"), "tagsList"))
				if (name.isEmpty() && str(t, "id").equals(r.get("id"))) name = str(t, "name");
			yield productPage(r, name, 0);
		}
		case "m.shop.example/Order/saveOrder" -> saveOrder(r);
		case "m.travel.example/Order/MyOrder" -> myOrders(r);
		case "m.travel.example/Order/OrderDetails" -> orderDetails(r.get("orderCode"));
		case "m.tourapp.example/second/getSecond" -> second(r.get("type"));
		case "m.tourapp.example/second/getProducts" -> productPage(r, r.get("tagName"), r.getInt("type", 0));
		case "m.tourapp.example/second/search" -> productPage(r, r.get("keyword"), r.getInt("type", 0));
		case "m.tourapp.example/second/getTags" -> tags(r.getInt("type", 0));
		// Without a sum parameter, the detail carries at most 8 recommendations.
		case "m.travelshop.example/Product/Product" -> detail(r.getInt("id", 0), r.getInt("sum", 8));
		case "m.travelapp.example/elOrder/orderList" -> hotelOrders(r);
		default -> null;
		};
	}

	/**
	 * Answers the destinations whose pid matches, in two fixed groups (hot, sale) followed by one
	 * group per country name in first-seen order. carousels holds the first two matches, or just
	 * one when only one matches.
	 */
	private static JsonObject dest(int pid) {
		List<JsonObject> ds = list(cat, "destinations").stream().filter(d -> num(d, "pid") == pid).collect(Collectors.toList());
		if (ds.isEmpty()) return o("ret", 0, "msg", "没有该地区");
		JsonArray groups = new JsonArray();
		groups.add(o("parentName", "热门目的地", "destList", ds.stream().filter(d -> d.get("hot").getAsBoolean()).collect(Collectors.toList())));
		groups.add(o("parentName", "精品热销", "destList", ds.stream().filter(d -> d.get("sale").getAsBoolean()).collect(Collectors.toList())));
		ds.stream().collect(Collectors.groupingBy(d -> str(d, "name"), LinkedHashMap::new, Collectors.toList()))
				.forEach((country, l) -> groups.add(o("parentName", country, "destList", l)));
		return ok("data", o("carousels", ds.subList(0, Math.min(2, ds.size())), "list", groups));
	}

	/**
	 * Every tag gets a childTags array, even an empty one. The home data also gets the flash sales
	 * of all categories and only the destinations flagged hot.
	 */
	private static JsonObject main() {
		JsonObject home = copy(cat.getAsJsonObject("home"));
		for (JsonObject t : list(home, "tagsList")) if (!t.has("childTags")) t.add("childTags", new JsonArray());
		home.add("panicList", panics(0));
		home.add("destList", arr(list(cat, "destinations").stream().filter(d -> d.get("hot").getAsBoolean()).collect(Collectors.toList())));
		return ok("data", home);
	}

	/** Flash sales of the products of one category (0 = all) that have a "panic" entry; times computed from now. */
	private static JsonArray panics(int category) {
		// now is read once, so all entries of one answer share the same clock. Each sale started
		// an hour ago and ends `hours` hours from now; with hours 3, endTime is now + 10,800,000
		// ms.
		long now = System.currentTimeMillis();
		JsonArray a = new JsonArray();
		for (JsonObject p : list(cat, "products")) {
			// Because && binds tighter than ||, a product is skipped when it has no panic entry,
			// or when a category is asked for and the product's category differs. Category 0
			// therefore keeps every product that has a panic entry.
			if (!p.has("panic") || category != 0 && num(p, "category") != category) continue;
			JsonObject pa = p.getAsJsonObject("panic");
			a.add(o("routeId", num(p, "id"), "title", str(p, "title"), "subTitle", str(p, "subtitle"), "imgUrl", str(p, "imgUrl"),
					"price", num(pa, "price"), "original_price", num(p, "price"), "counts", num(pa, "counts"), "departure", str(p, "departure_name"),
					"company", str(p, "company"), "startDate", firstDate(p), "startTime", now - 3600000L,
					"endTime", now + num(pa, "hours") * 3600000L, "currentTime", now));
		}
		return a;
	}

	/**
	 * Gives an empty string for a product with no calendar entries, so startDate is never missing.
	 */
	private static String firstDate(JsonObject p) {
		List<JsonObject> c = list(p, "calendar");
		return c.isEmpty() ? "" : str(c.get(0), "travel_date");
	}

	/** Text a product is found by: title, tags, tag names, destination, company, departure, category name. */
	static boolean matches(JsonObject p, String word) {
		// An empty word matches everything. Otherwise this is a case-sensitive substring test over
		// the joined text. tagNames joins as its JSON text, brackets and quotes included, and the
		// names of all category entries whose type equals the product's category are appended.
		if (word.isEmpty()) return true;
		JsonObject d = destination(num(p, "destId"));
		String text = String.join(" ", str(p, "title"), str(p, "subtitle"), str(p, "tags"), p.get("tagNames").toString(), str(d, "destName"),
				str(d, "name"), str(p, "company"), str(p, "departure_name"));
		for (JsonObject pt : list(cat.getAsJsonObject("home"), "productTagList")) if (num(pt, "type") == num(p, "category")) text += " " + str(pt, "name");
		return text.contains(word);
	}

	private static JsonObject productPage(Req r, String word, int type) {
		// type 0 keeps every category. Each following filter applies only when its parameter is
		// non-empty, so an empty departName, destName or chosenDate leaves the stream as it was.
		Stream<JsonObject> st = list(cat, "products").stream().filter(p -> (type == 0 || num(p, "category") == type) && matches(p, word));
		if (!r.get("departName").isEmpty()) st = st.filter(p -> str(p, "departure_name").equals(r.get("departName")));
		if (!r.get("destName").isEmpty()) st = st.filter(p -> str(destination(num(p, "destId")), "destName").equals(r.get("destName")));
		// The date matches if the quoted string appears anywhere in the calendar's JSON text, so
		// any calendar field holding exactly that value counts, not only travel_date.
		if (!r.get("chosenDate").isEmpty()) st = st.filter(p -> p.get("calendar").toString().contains("\"" + r.get("chosenDate") + "\""));
		List<JsonObject> all = st.collect(Collectors.toList());
		// sortByPrice 2 negates prices for descending order, and any other positive value sorts
		// ascending. Price sorting wins over sortByOther, which sorts by sales with the highest
		// first. List.sort is stable, so ties keep catalogue order.
		if (r.getInt("sortByPrice", 0) > 0) all.sort(Comparator.comparingInt(p -> (r.getInt("sortByPrice", 0) == 2 ? -1 : 1) * num(p, "price")));
		else if (r.getInt("sortByOther", 0) > 0) all.sort(Comparator.comparingInt(p -> -num(p, "sales")));
		boolean[] more = new boolean[1];
		// page takes the base the index counts from (0 here, 1 for hotel orders). more[0] is read
		// after it returns and sent as isHaveNext.
		List<JsonObject> pg = page(all, r.getInt("pageIndex", 0), 0, r.getInt("pageSize", 8), more);
		return ok("isHaveNext", more[0], "data", pg.stream().map(AppHosts::view).collect(Collectors.toList()));
	}

	/** A catalogue product in the app's product.model.ProductInfo shape. */
	static JsonObject view(JsonObject p) {
		// Internal catalogue keys are removed, then the app-facing fields are added on top. Any
		// key also present on the product is replaced by the value built here.
		JsonObject v = copy(p);
		for (String k : new String[] { "tagNames", "destId", "calendar", "panic" }) v.remove(k);
		JsonObject d = destination(num(p, "destId"));
		// Calendar entries are grouped under the first seven characters of travel_date, the
		// yyyy-MM month. The TreeMap keeps months in ascending string order, and each trip gets
		// route_id as a string.
		Map<String, List<JsonObject>> cal = new TreeMap<>();
		for (JsonObject t : list(p, "calendar")) {
			JsonObject trip = copy(t);
			trip.addProperty("route_id", String.valueOf(num(p, "id")));
			cal.computeIfAbsent(str(t, "travel_date").substring(0, 7), k -> new ArrayList<>()).add(trip);
		}
		JsonObject calendar = new JsonObject();
		cal.forEach((k, l) -> calendar.add(k, arr(l)));
		List<String> tagNames = new ArrayList<>();
		p.getAsJsonArray("tagNames").forEach(e -> tagNames.add(e.getAsString()));
		o("CalendarData", calendar, "destination", num(p, "destId"), "destination_name", str(d, "destName"), "departure", str(p, "departure_name"),
				"starting_price", String.valueOf(num(p, "price")), "show_price", num(p, "price"), "xs_show_img", str(p, "imgUrl"),
				"md_show_img", str(p, "imgUrl"), "startDate", firstDate(p), "titleName", str(p, "title"), "tagName", tagNames.isEmpty() ? "" : tagNames.get(0),
				"travel_dates", list(p, "calendar").stream().map(t -> str(t, "travel_date")).collect(Collectors.joining(",")),
				"issale", "1", "routeId", String.valueOf(num(p, "id")), "service_phone", str(cat, "servicePhone"))
				.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
		// Products without a Rooms entry still get an empty array.
		if (!v.has("Rooms")) v.add("Rooms", new JsonArray());
		return v;
	}

	/**
	 * type is first used as a channel key, so an unknown channel answers ret 0 before the integer
	 * parse runs.
	 */
	private static JsonObject second(String type) {
		JsonObject ch = cat.getAsJsonObject("channels").getAsJsonObject(type);
		if (ch == null) return o("ret", 0, "msg", "没有该频道");
		int t = Integer.parseInt(type);
		JsonObject data = copy(ch);
		if (!data.has("companyList")) data.add("companyList", new JsonArray());
		data.add("productTagList", arr(categories()));
		data.add("panicList", panics(t));
		// A LinkedHashSet keeps each destination once, in the order its first product appears.
		Set<Integer> destIds = new LinkedHashSet<>();
		for (JsonObject p : list(cat, "products")) if (num(p, "category") == t) destIds.add(num(p, "destId"));
		List<JsonObject> dests = destIds.stream().map(BackendServer::destination).collect(Collectors.toList());
		// Each group is named after its country, takes its image from its first city and lists all
		// its cities.
		if (t == 5) // OutBoundActivity's tabs are countries, each with its cities as childList (HomeModel.DestinationEntity)
			dests = dests.stream().collect(Collectors.groupingBy(d -> str(d, "name"), LinkedHashMap::new, Collectors.toList())).entrySet().stream()
					.map(e -> o("destName", e.getKey(), "imgUrl", str(e.getValue().get(0), "imgUrl"), "childList", e.getValue())).collect(Collectors.toList());
		data.add("destList", arr(dests));
		return ok("data", data);
	}

	/** The home category bar's entries that hold products (门票 and 积分 open screens of their own, not product lists). */
	private static List<JsonObject> categories() {
		// Keeps only the category bar entries whose type matches the category of at least one
		// catalogue product.
		return list(cat.getAsJsonObject("home"), "productTagList").stream()
				.filter(pt -> list(cat, "products").stream().anyMatch(p -> num(p, "category") == num(pt, "type"))).collect(Collectors.toList());
	}

	/**
	 * type 0 covers all products, and an empty result answers ret 0. Without a channel for the
	 * type, topList is empty. departList and destList hold each name once, in first-seen order.
	 */
	private static JsonObject tags(int type) {
		List<JsonObject> ps = list(cat, "products").stream().filter(p -> type == 0 || num(p, "category") == type).collect(Collectors.toList());
		if (ps.isEmpty()) return o("ret", 0, "msg", "没有该类型");
		JsonObject ch = cat.getAsJsonObject("channels").getAsJsonObject(String.valueOf(type));
		List<JsonObject> types = new ArrayList<>();
		for (JsonObject pt : categories()) types.add(o("type", num(pt, "type"), "name", str(pt, "name")));
		List<JsonObject> top = ch == null ? new ArrayList<>() : list(ch, "tagsList");
		Set<String> departs = new LinkedHashSet<>(), dests = new LinkedHashSet<>();
		for (JsonObject p : ps) {
			departs.add(str(p, "departure_name"));
			dests.add(str(destination(num(p, "destId")), "destName"));
		}
		return ok("data", o("typeList", types, "topList", top, "departList", departs.stream().map(x -> o("name", x)).collect(Collectors.toList()),
				"destList", dests.stream().map(x -> o("name", x)).collect(Collectors.toList())));
	}

	private static JsonObject detail(int id, int sum) {
		JsonObject p = product(id);
		if (p == null) return o("ret", 0, "msg", "产品不存在");
		JsonObject data = view(p);
		// Other products of the same category come first. The stable sort keeps catalogue order
		// inside each group before limit cuts the list to sum.
		List<JsonObject> recom = list(cat, "products").stream().filter(q -> num(q, "id") != id)
				.sorted(Comparator.comparingInt(q -> num(q, "category") == num(p, "category") ? 0 : 1)).limit(sum).map(q -> {
					JsonObject v = view(q);
					v.addProperty("show_price", num(q, "price"));
					return v;
				}).collect(Collectors.toList());
		data.add("recomList", arr(recom));
		return ok("data", data);
	}

	/**
	 * Rejects an unknown lineId, a missing phone or name, and traveller or room text that is not a
	 * JSON array, answering ret 0 each time and storing nothing.
	 */
	private static JsonObject saveOrder(Req r) {
		JsonObject p = product(r.getInt("lineId", 0));
		if (p == null) return o("ret", 0, "msg", "产品不存在");
		if (r.get("phone").isEmpty() || r.get("name").isEmpty()) return o("ret", 0, "msg", "请填写联系人和手机号");
		JsonArray travellers = new JsonArray(), rooms = new JsonArray();
		try {
			if (!r.get("travelPersonInfos").isEmpty()) travellers = new JsonParser().parse(r.get("travelPersonInfos")).getAsJsonArray();
			if (!r.get("rooms").isEmpty()) rooms = new JsonParser().parse(r.get("rooms")).getAsJsonArray();
		} catch (RuntimeException e) {
			return o("ret", 0, "msg", "出游人信息有误");
		}
		double total;
		// An unparsable totalPrice falls back to the unit price times the adults, at least one. A
		// price of 300 with adultCounts 2 gives 600, and with adultCounts 0 gives 300.
		try {
			total = Double.parseDouble(r.get("totalPrice"));
		} catch (NumberFormatException e) {
			total = num(p, "price") * Math.max(1, r.getInt("adultCounts", 1));
		}
		// The order code is SO, the current yyyyMMdd and the next sequence number padded to three
		// digits, so 7 becomes 007. A new order starts with PayStatus 0, and its type defaults to
		// the product's category.
		JsonObject ord = o("orderCode", "SO" + now("yyyyMMdd") + String.format("%03d", nextSeq()), "lineId", num(p, "id"),
				"phone", r.get("phone"), "name", r.get("name"), "email", r.get("email"), "otherDetails", r.get("otherDetails"),
				"date", r.get("date"), "type", r.getInt("type", num(p, "category")), "adultCounts", r.getInt("adultCounts", 0),
				"childCounts", r.getInt("childCounts", 0), "singleRoomCounts", r.getInt("singleRoomCounts", 0), "totalPrice", total,
				"PayStatus", 0, "CreateTime", now("yyyy-MM-dd HH:mm:ss"), "travellers", travellers, "rooms", rooms);
		// Appending to the shared orders list is what makes the order visible to myOrders and
		// orderDetails.
		orders.add(ord);
		return ok("data", orderView(ord));
	}

	/**
	 * Indexed by PayStatus capped at 2, so every status above 2 reads as the last label.
	 */
	private static final String[] PAY_LABELS = { "待支付", "已支付", "已完成" };

	/** A stored order in the app's order.model.OrderModel shape. */
	private static JsonObject orderView(JsonObject ord) {
		// ID is the order's 1-based position in the orders list. orderNumber adds adults and
		// children, so 2 adults and 1 child give 3.
		JsonObject p = product(num(ord, "lineId"));
		int pay = num(ord, "PayStatus");
		return o("ID", orders.indexOf(ord) + 1, "orderCode", str(ord, "orderCode"), "userName", str(ord, "name"), "phone", str(ord, "phone"),
				"UserPhone", str(ord, "phone"), "email", str(ord, "email"), "price", ord.get("totalPrice"), "otherDetails", str(ord, "otherDetails"),
				"orderName", str(p, "title"), "ProductID", num(p, "id"), "PayStatus", pay, "CreateTime", str(ord, "CreateTime"),
				"orderStartTime", str(ord, "date"), "orderNumber", num(ord, "adultCounts") + num(ord, "childCounts"),
				"adult_count", num(ord, "adultCounts"), "child_count", num(ord, "childCounts"), "singleroom_count", num(ord, "singleRoomCounts"),
				"imgUrl", str(p, "imgUrl"), "orderType", PAY_LABELS[Math.min(pay, 2)], "product_category", num(p, "category"),
				"Product_type", num(p, "product_type"));
	}

	private static JsonObject myOrders(Req r) {
		String tel = r.get("tel");
		int state = r.getInt("orderType", -1);
		List<JsonObject> mine = new ArrayList<>();
		// Walking the list backwards returns the newest orders first. Without an orderType
		// (default -1), every pay status matches the phone.
		for (int i = orders.size() - 1; i >= 0; i--) {
			JsonObject ord = orders.get(i);
			if (str(ord, "phone").equals(tel) && (state < 0 || num(ord, "PayStatus") == state)) mine.add(orderView(ord));
		}
		boolean[] more = new boolean[1];
		List<JsonObject> pg = page(mine, r.getInt("pageIndex", 0), 0, r.getInt("pageSize", 20), more);
		return ok("isHaveNext", more[0], "data", pg);
	}

	/**
	 * New-style orders are searched first, then legacy orders by order_num. For a legacy order,
	 * the name comes from its first item's title, and payStatus is always 0 in this answer.
	 */
	private static JsonObject orderDetails(String code) {
		for (JsonObject ord : orders) {
			if (!str(ord, "orderCode").equals(code)) continue;
			JsonObject p = product(num(ord, "lineId"));
			int pay = num(ord, "PayStatus");
			return ok("data", o("orderCode", code, "orderAmount", ord.get("totalPrice"), "travel_date", str(ord, "date"),
					"contact_name", str(ord, "name"), "contact_email", str(ord, "email"), "contact_mphone", str(ord, "phone"),
					"otherDetails", str(ord, "otherDetails"), "orderType", PAY_LABELS[Math.min(pay, 2)], "orderName", str(p, "title"),
					"imgUrl", str(p, "imgUrl"), "orderNumber", num(ord, "adultCounts") + num(ord, "childCounts"),
					"adult_count", num(ord, "adultCounts"), "child_count", num(ord, "childCounts"), "product_category", num(p, "category"),
					"payStatus", pay, "CreateTime", str(ord, "CreateTime"), "persons", ord.get("travellers"), "rooms", ord.get("rooms")));
		}
		for (JsonObject ord : legacyOrders) // a legacy (ui/) order paid through the same pay screen
			if (str(ord, "order_num").equals(code))
				return ok("data", o("orderCode", code, "orderAmount", Double.parseDouble(str(ord, "order_price")), "orderName",
						ord.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString(), "contact_name", str(ord, "contact_name"),
						"contact_mphone", str(ord, "contact_phone"), "payStatus", 0));
		return o("ret", 0, "msg", "订单不存在");
	}

	private static JsonObject hotelOrders(Req r) {
		// Only hotel orders with the exact mobile match. pageIndex counts from 1 here, and Count
		// is the total number of matches, not the size of the returned page.
		List<JsonObject> mine = list(cat, "hotelOrders").stream().filter(h -> str(h, "mobile").equals(r.get("mobile"))).collect(Collectors.toList());
		boolean[] more = new boolean[1];
		List<JsonObject> pg = page(mine, r.getInt("pageIndex", 1), 1, r.getInt("pageSize", 10), more);
		return o("Ret", 0, "Code", "0", "Count", mine.size(), "isHaveNext", more[0], "data", pg);
	}
}
