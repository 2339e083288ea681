// Stand-in for the app's server: adding a good, step 1 (fields and pictures) and step 2 (styles).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class AddGoodEndpoints {
	/** Text fields of step 1 stored as sent (catid/themeid lose the spaces of "12, 15"). */
	private static final String[] FIELDS = {"goodsname", "unit", "goodsnumber", "catid", "themeid", "location",
			"longitude", "latitude", "keyword", "tel", "isinvent", "isoverdue", "issupport", "starttime", "endtime"};
	private static final String[] STYLE = {"attr_name", "attr_marketprice", "attr_goodsprice", "attr_goodsnumber"};

	private AddGoodEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("Merchant", "addGoods_one", AddGoodEndpoints::addGood);
		s.on("Merchant", "addGoods_two", AddGoodEndpoints::addStyles);
	}

	/** "12.5" as "12.50"; text that is no number stays as it is. */
	private static String price(String v) {
		try {
			return String.format(Locale.ROOT, "%.2f", Double.parseDouble(v.trim()));
		} catch (NumberFormatException e) {
			return v;
		}
	}

	/**
	 * Merchant/addGoods_one (multipart): the fields of AddGoodRequest and pic1..pic5. Stores a new
	 * good of the session's shop (else the shopid sent), waiting for audit and off the shelf, with
	 * its pictures in pic order; goodsid = its id.
	 */
	static Object addGood(Request r) {
		String shopid = GoodsEndpoints.shopOf(r);
		if (shopid.isEmpty() || r.state.row("shops", "shopid", shopid) == null)
			return Reply.fail("-1", "店铺不存在");
		if (r.param("goodsname").trim().isEmpty())
			return Reply.fail("1", "请输入商品名称");
		JsonArray images = new JsonArray();
		for (int i = 1; i <= 5; i++) {
			Request.Upload pic = r.file("pic" + i);
			if (pic == null)
				continue;
			JsonObject img = new JsonObject();
			img.addProperty("img_id", r.state.newId());
			img.addProperty("url", pic.hostPath());
			images.add(img);
		}
		if (images.isEmpty())
			return Reply.fail("1", "请选择商品图片");

		JsonObject g = new JsonObject();
		g.addProperty("id", r.state.newId());
		g.addProperty("shopid", shopid);
		for (String k : FIELDS)
			g.addProperty(k, r.param(k).trim());
		g.addProperty("catid", s(g, "catid").replace(" ", ""));
		g.addProperty("themeid", s(g, "themeid").replace(" ", ""));
		g.addProperty("marketprice", price(r.param("marketprice")));
		g.addProperty("goodsprice", price(r.param("goodsprice")));
		g.addProperty("goodspurchasemin", r.intParam("goodspurchasemin", 0));
		g.addProperty("goodspurchasemax", r.intParam("goodspurchasemax", 0));
		g.addProperty("salenum", "0");
		g.addProperty("issale", "0");
		g.addProperty("status", "1");
		g.addProperty("audits", "1");
		g.addProperty("isback", "0");
		g.addProperty("addtime", State.now());
		g.addProperty("sale_time", "");
		g.add("images", images);
		g.add("attrs", new JsonArray());
		r.state.add("goods", g);
		return Reply.ok("商品添加成功").with("goodsid", s(g, "id"));
	}

	/**
	 * Merchant/addGoods_two: param = {attr_goodsid, goods_attr:[{attr_name, attr_marketprice,
	 * attr_goodsprice, attr_goodsnumber}]}; each row becomes a style of the good with a new attr_id.
	 */
	static Object addStyles(Request r) {
		JsonObject param = r.json("param");
		JsonObject g = GoodsEndpoints.good(r, s(param, "attr_goodsid"));
		if (g == null)
			return Reply.fail("1", "没有该商品");
		JsonArray rows = param.has("goods_attr") && param.get("goods_attr").isJsonArray()
				? param.getAsJsonArray("goods_attr") : new JsonArray();
		if (rows.isEmpty())
			return Reply.fail("1", "请添加商品类型");
		for (JsonElement e : rows)
			if (!e.isJsonObject() || s(e.getAsJsonObject(), "attr_name").trim().isEmpty())
				return Reply.fail("1", "名称不能为空");
		JsonArray attrs = GoodsEndpoints.list(g, "attrs");
		for (JsonElement e : rows) {
			JsonObject a = new JsonObject();
			a.addProperty("attr_id", r.state.newId());
			for (String k : STYLE)
				a.addProperty(k, s(e.getAsJsonObject(), k).trim());
			a.addProperty("attr_marketprice", price(s(a, "attr_marketprice")));
			a.addProperty("attr_goodsprice", price(s(a, "attr_goodsprice")));
			attrs.add(a);
		}
		return Reply.ok("商品型号添加成功");
	}
}
