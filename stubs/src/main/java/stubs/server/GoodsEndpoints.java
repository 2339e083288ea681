// Stand-in for the app's server: a shop's goods (classes, themes, list, detail, pictures, styles, texts).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GoodsEndpoints {
	private GoodsEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("Bususer", "getAllGoodsClass", GoodsEndpoints::allClasses);
		s.on("Bususer", "getAllTheme", GoodsEndpoints::allThemes);
		s.on("Merchant", "getGoodscontent", GoodsEndpoints::content);
		s.on("Merchant", "addGoods_three", GoodsEndpoints::saveContent);
		s.on("Merchant", "getGoodsList", GoodsEndpoints::list);
		s.on("Merchant", "getGoodsDetail", GoodsEndpoints::detail);
		s.on("Merchant", "upGoodsdetail", GoodsEndpoints::saveDetail);
		s.on("Merchant", "addGoodsimg", GoodsEndpoints::addImage);
		s.on("Merchant", "upGoodsimg", GoodsEndpoints::replaceImage);
		s.on("Merchant", "delGoodsimg", GoodsEndpoints::deleteImage);
		s.on("Merchant", "getGoodsattr", GoodsEndpoints::styles);
		s.on("Merchant", "upGoodsattr", GoodsEndpoints::saveStyles);
	}

	/** Goods on one page of the list. */
	static final int PAGE = 3;
	/** Pictures a good may have. */
	static final int MAX_IMAGES = 5;
	/** Fields of a good that Merchant/upGoodsdetail stores as sent. */
	private static final String[] EDITABLE = {"goodsname", "goodsnumber", "unit", "marketprice", "goodsprice",
			"location", "longitude", "latitude", "tel", "keyword", "isinvent", "isoverdue", "issupport", "starttime",
			"endtime", "catid", "themeid"};

	/** The four texts of a good (GetGoodsContentModel). */
	static final String[] TEXTS = {"introduce", "selfs", "info", "others"};

	/**
	 * The shop whose goods this request may touch: the session's, else the shopId/shopid the app
	 * sent, else "" (any shop).
	 */
	static String shopOf(Request r) {
		JsonObject user = r.user();
		if (user != null)
			return s(user, "shopid");
		return r.has("shopId") ? r.param("shopId") : r.param("shopid");
	}

	/** The good with this id that the request's shop owns, or null. */
	static JsonObject good(Request r, String id) {
		JsonObject g = r.state.row("goods", "id", id.trim());
		String shop = shopOf(r);
		return g == null || !shop.isEmpty() && !shop.equals(s(g, "shopid")) ? null : g;
	}

	/** A list kept in a good (images, attrs), created empty when absent. */
	static JsonArray list(JsonObject good, String key) {
		if (!good.has(key) || !good.get(key).isJsonArray())
			good.add(key, new JsonArray());
		return good.getAsJsonArray(key);
	}

	/** Bususer/getAllGoodsClass: the goods classes, each parent with its sons. */
	static Object allClasses(Request r) {
		return Reply.ok().with("data", r.state.table("goodsclass"));
	}

	/** Bususer/getAllTheme: the themes {id, themename, themetitle, themeimg}. */
	static Object allThemes(Request r) {
		return Reply.ok().with("data", r.state.table("themes"));
	}

	/** Merchant/getGoodscontent: id. attr = the good's four texts ("" when unset). */
	static Object content(Request r) {
		JsonObject g = good(r, r.param("id"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		return Reply.ok().with("attr", State.pick(g, TEXTS));
	}

	/** Merchant/addGoods_three: goodsid and the texts sent (a blank one is not sent and stays). */
	static Object saveContent(Request r) {
		JsonObject g = good(r, r.param("goodsid"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		for (String k : TEXTS)
			if (r.has(k))
				g.addProperty(k, r.param(k));
		return Reply.ok("保存成功");
	}

	/** The ids of a comma list ("21, 23"), trimmed, empty ones dropped. */
	static List<String> ids(String list) {
		List<String> out = new ArrayList<>();
		for (String id : list.split("[,，]"))
			if (!id.trim().isEmpty())
				out.add(id.trim());
		return out;
	}

	/** The goods class ids a list filter takes in: a parent stands for itself and its sons. */
	static Set<String> classes(Request r, String catid) {
		Set<String> out = new HashSet<>(List.of(catid));
		JsonObject parent = r.state.row("goodsclass", "id", catid);
		if (parent != null && parent.has("son"))
			for (JsonElement son : parent.getAsJsonArray("son"))
				out.add(s(son.getAsJsonObject(), "id"));
		return out;
	}

	private static double number(JsonObject g, String key) {
		try {
			return Double.parseDouble(s(g, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The first picture's URL of a good, or "". */
	static String thumb(JsonObject g) {
		JsonArray images = list(g, "images");
		return images.isEmpty() ? "" : s(images.get(0).getAsJsonObject(), "url");
	}

	/**
	 * Merchant/getGoodsList: shopId, catid ("0" all; a parent = any of its sons), orderBy (salenum,
	 * goodsnumber, sale_time), descOrAsc, p (from 1). The shop's goods, PAGE a page; page 1 may be
	 * empty (the app then clears its list), a later empty page answers res "1".
	 */
	static Object list(Request r) {
		String shop = shopOf(r);
		if (shop.isEmpty())
			return Reply.fail("1", "请先登录");
		String catid = r.param("catid").trim();
		Set<String> wanted = catid.isEmpty() || catid.equals("0") ? null : classes(r, catid);
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject g : r.state.rows("goods", "shopid", shop))
			if (wanted == null || ids(s(g, "catid")).stream().anyMatch(wanted::contains))
				found.add(g);
		String orderBy = r.param("orderBy");
		Comparator<JsonObject> order = orderBy.equals("sale_time") ? Comparator.comparing((JsonObject g) -> s(g, "sale_time"))
				: Comparator.comparingDouble((JsonObject g) -> number(g, orderBy.equals("goodsnumber") ? "goodsnumber" : "salenum"));
		order = order.thenComparingDouble(g -> number(g, "id"));
		found.sort(r.param("descOrAsc").equals("desc") ? order.reversed() : order);
		int page = Math.max(1, r.intParam("p", 1));
		List<JsonObject> data = new ArrayList<>();
		for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
			JsonObject row = State.pick(found.get(i), "id", "goodsname", "goodsprice", "unit", "goodsnumber", "salenum",
					"issale", "status", "audits", "sale_time", "addtime");
			row.addProperty("goodsthumb", thumb(found.get(i)));
			data.add(row);
		}
		if (data.isEmpty() && page > 1)
			return Reply.fail("1", "没有更多数据");
		return Reply.ok().with("p", page).with("countnum", String.valueOf(data.size()))
				.with("totalnum", String.valueOf(found.size())).with("data", data);
	}

	/** The names of the rows of a table whose ids the comma list holds, joined by ", ". */
	static String names(List<JsonObject> rows, String list, String nameKey) {
		List<String> out = new ArrayList<>();
		for (String id : ids(list))
			for (JsonObject row : rows)
				if (s(row, "id").equals(id))
					out.add(s(row, nameKey));
		return String.join(", ", out);
	}

	/** Every goods class, parents and sons. */
	static List<JsonObject> allClassRows(Request r) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject parent : r.state.table("goodsclass")) {
			out.add(parent);
			if (parent.has("son"))
				for (JsonElement son : parent.getAsJsonArray("son"))
					out.add(son.getAsJsonObject());
		}
		return out;
	}

	/**
	 * Merchant/getGoodsDetail: id. data = the good (GoodInfoModel) with cat/theme names, catid and
	 * themeid left out when unset, its pictures as goodsthumb {img_id: url} and as imgurl/imgid.
	 */
	static Object detail(Request r) {
		JsonObject g = good(r, r.param("id"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		JsonObject data = State.pick(g, "id", "goodsname", "unit", "goodsnumber", "location", "longitude", "latitude",
				"keyword", "tel", "marketprice", "goodsprice", "isinvent", "isoverdue", "issupport", "starttime",
				"endtime", "isback");
		data.addProperty("goodspurchasemin", (int) number(g, "goodspurchasemin"));
		data.addProperty("goodspurchasemax", (int) number(g, "goodspurchasemax"));
		data.add("catid", s(g, "catid").isEmpty() ? JsonNull.INSTANCE : g.get("catid"));
		data.add("themeid", s(g, "themeid").isEmpty() ? JsonNull.INSTANCE : g.get("themeid"));
		data.addProperty("cat", names(allClassRows(r), s(g, "catid"), "classname"));
		data.addProperty("theme", names(r.state.table("themes"), s(g, "themeid"), "themetitle"));
		Map<String, String> thumbs = new LinkedHashMap<>();
		for (JsonElement e : list(g, "images"))
			thumbs.put(s(e.getAsJsonObject(), "img_id"), s(e.getAsJsonObject(), "url"));
		JsonObject goodsthumb = new JsonObject();
		JsonArray imgurl = new JsonArray(), imgid = new JsonArray();
		thumbs.forEach((id, url) -> {
			goodsthumb.addProperty(id, url);
			imgurl.add("http://" + url);
			imgid.add(id);
		});
		data.add("goodsthumb", goodsthumb);
		data.add("imgurl", imgurl);
		data.add("imgid", imgid);
		return Reply.ok().with("data", data);
	}

	/**
	 * Merchant/upGoodsdetail: goodsid and the fields of UpdataProductModel; stores each one sent.
	 * issale "1"/"0" puts the good on or off sale (sale_time = when it went on).
	 */
	static Object saveDetail(Request r) {
		JsonObject g = good(r, r.param("goodsid"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		if (r.has("goodsname") && r.param("goodsname").trim().isEmpty())
			return Reply.fail("1", "请输入商品名称");
		for (String k : EDITABLE)
			if (r.has(k))
				g.addProperty(k, r.param(k));
		for (String k : new String[] {"goodspurchasemin", "goodspurchasemax"})
			if (r.has(k))
				g.addProperty(k, r.intParam(k, 0));
		String issale = r.param("issale");
		if ((issale.equals("0") || issale.equals("1")) && !issale.equals(s(g, "issale"))) {
			g.addProperty("issale", issale);
			if (issale.equals("1"))
				g.addProperty("sale_time", State.now());
		}
		return Reply.ok("success");
	}

	/** The picture of a good with this img_id, or null. */
	static JsonObject image(JsonObject g, String imgId) {
		for (JsonElement e : list(g, "images"))
			if (s(e.getAsJsonObject(), "img_id").equals(imgId.trim()))
				return e.getAsJsonObject();
		return null;
	}

	/** [{img_id}] of every picture of a good, in order. */
	static List<JsonObject> imageIds(JsonObject g) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : list(g, "images"))
			out.add(State.pick(e.getAsJsonObject(), "img_id"));
		return out;
	}

	/** Merchant/addGoodsimg: file, goods_id. Adds a picture (at most MAX_IMAGES); img_id, picpath and data = all ids. */
	static Object addImage(Request r) {
		JsonObject g = good(r, r.param("goods_id"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		Request.Upload file = r.file("file");
		if (file == null)
			return Reply.fail("1", "请选择图片");
		if (list(g, "images").size() >= MAX_IMAGES)
			return Reply.fail("1", "最多只能上传" + MAX_IMAGES + "张图片");
		JsonObject img = new JsonObject();
		img.addProperty("img_id", r.state.newId());
		img.addProperty("url", file.hostPath());
		list(g, "images").add(img);
		return Reply.ok("success").with("img_id", s(img, "img_id")).with("picpath", file.hostPath())
				.with("data", imageIds(g));
	}

	/** Merchant/upGoodsimg: file, goods_id, img_id. The picture takes the new file. */
	static Object replaceImage(Request r) {
		JsonObject g = good(r, r.param("goods_id"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		JsonObject img = image(g, r.param("img_id"));
		if (img == null)
			return Reply.fail("1", "没有该图片");
		Request.Upload file = r.file("file");
		if (file == null)
			return Reply.fail("1", "请选择图片");
		img.addProperty("url", file.hostPath());
		return Reply.ok("success").with("data", State.pick(img, "img_id", "url"));
	}

	/** Merchant/delGoodsimg/img_id/{id}/goods_id/{id}: removes the picture. */
	static Object deleteImage(Request r) {
		JsonObject g = good(r, r.param("goods_id"));
		JsonObject img = g == null ? null : image(g, r.param("img_id"));
		if (img == null)
			return Reply.fail("1", "没有该图片");
		list(g, "images").remove(img);
		return Reply.ok("success");
	}

	/** Merchant/getGoodsattr: id. attr (and model) = the good's styles. */
	static Object styles(Request r) {
		JsonObject g = good(r, r.param("id"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		List<JsonObject> attr = new ArrayList<>();
		for (JsonElement e : list(g, "attrs")) {
			JsonObject row = State.pick(e.getAsJsonObject(), "attr_id", "attr_name", "attr_marketprice",
					"attr_goodsprice", "attr_goodsnumber");
			row.addProperty("attr_goodsid", s(g, "id"));
			attr.add(row);
		}
		return Reply.ok().with("attr", attr).with("model", attr);
	}

	/**
	 * Merchant/upGoodsattr: param = {attr_goodsid, goods_attr: [{attr_id, attr_name, ...}]}. The
	 * good's styles become the rows sent: a known attr_id is updated, "" with a name is added, the
	 * rest are removed (one all-empty row = none left).
	 */
	static Object saveStyles(Request r) {
		JsonObject param = r.json("param");
		JsonObject g = good(r, param.has("attr_goodsid") ? param.get("attr_goodsid").getAsString() : "");
		if (g == null)
			return Reply.fail("1", "没有该商品");
		JsonArray rows = param.has("goods_attr") && param.get("goods_attr").isJsonArray() ? param.getAsJsonArray("goods_attr")
				: new JsonArray();
		JsonArray kept = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject row = e.getAsJsonObject();
			String id = s(row, "attr_id");
			if (s(row, "attr_name").trim().isEmpty())
				continue;
			JsonObject style = null;
			for (JsonElement old : list(g, "attrs"))
				if (!id.isEmpty() && s(old.getAsJsonObject(), "attr_id").equals(id))
					style = old.getAsJsonObject();
			if (style == null && !id.isEmpty())
				return Reply.fail("1", "没有该型号");
			if (style == null) {
				style = new JsonObject();
				style.addProperty("attr_id", r.state.newId());
			}
			for (String k : new String[] {"attr_name", "attr_marketprice", "attr_goodsprice", "attr_goodsnumber"})
				style.addProperty(k, s(row, k).trim());
			kept.add(style);
		}
		g.add("attrs", kept);
		return Reply.ok("保存成功");
	}
}
