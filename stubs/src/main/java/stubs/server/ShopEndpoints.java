// Stand-in for the app's server: a shop's own data (its info, introduction, invoice settings, four photos).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.util.List;

final class ShopEndpoints {
	private static final String[] SLOTS = {"a", "b", "c", "d"};

	private ShopEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "doEditImg", ShopEndpoints::editImages);
		s.on("bususer", "showImg", ShopEndpoints::showImages);
		s.on("bususer", "getShopInfo", ShopEndpoints::shopInfo);
		s.on("Bususer", "addShopIntroduce", ShopEndpoints::saveShopInfo);
	}

	/** The shop of the account bususerid, or null. */
	static JsonObject shopOf(Request r, String uidParam) {
		JsonObject account = r.state.row("accounts", "uid", r.param(uidParam));
		return account == null ? null : r.state.row("shops", "shopid", s(account, "shopid"));
	}

	/** bususer/doEditImg: bususerid, imga..imgd (files), ischangea..ischanged; a slot whose flag is 1 takes its file. */
	static Object editImages(Request r) {
		JsonObject shop = shopOf(r, "bususerid");
		if (shop == null)
			return Reply.fail("1", "用户不存在");
		for (String slot : SLOTS) {
			Request.Upload file = r.file("img" + slot);
			if ("1".equals(r.param("ischange" + slot)) && file != null)
				shop.addProperty("img" + slot, file.hostPath());
		}
		return Reply.ok("修改成功");
	}

	/** bususer/showImg: bususerid; img = [{imga..imgd}], res as an int. */
	static Object showImages(Request r) {
		JsonObject shop = shopOf(r, "bususerid");
		if (shop == null)
			return Reply.fail("1", "用户不存在");
		return Reply.ok().with("img", List.of(State.pick(shop, "imga", "imgb", "imgc", "imgd")));
	}

	/** bususer/getShopInfo: id (the account), shopid (its shop); data = name, phone, introduction, invoice settings. */
	static Object shopInfo(Request r) {
		JsonObject shop = shopOf(r, "id");
		if (shop == null || !s(shop, "shopid").equals(r.param("shopid")))
			return Reply.fail("1", "店铺不存在");
		return Reply.ok().with("data",
				State.pick(shop, "shopname", "tel", "introduce", "invoice_content", "invoice_type", "is_invoice"));
	}

	/**
	 * Bususer/addShopIntroduce: shopid, shopname, tel, introduce, is_invoice (1 invoice, 2 none, 0
	 * not set: kept), type (invoice types "1", "2", "1,2"), invoice_content.
	 */
	static Object saveShopInfo(Request r) {
		JsonObject shop = r.state.row("shops", "shopid", r.param("shopid"));
		if (r.param("shopid").isEmpty() || shop == null)
			return Reply.fail("1", "店铺不存在");
		String name = r.param("shopname").trim();
		if (name.isEmpty())
			return Reply.fail("1", "店铺名称不能为空");
		int invoice = r.intParam("is_invoice", 0);
		if (invoice == 1 && (r.param("invoice_content").trim().isEmpty() || r.param("type").isEmpty()))
			return Reply.fail("1", "请填写发票内容并选择发票类型");
		shop.addProperty("shopname", name);
		if (r.has("tel"))
			shop.addProperty("tel", r.param("tel").trim());
		shop.addProperty("introduce", r.param("introduce").trim());
		if (invoice == 1 || invoice == 2) {
			shop.addProperty("is_invoice", String.valueOf(invoice));
			shop.addProperty("invoice_content", invoice == 1 ? r.param("invoice_content").trim() : "");
			shop.addProperty("invoice_type", invoice == 1 ? r.param("type") : "");
		}
		return Reply.ok("保存成功");
	}
}
