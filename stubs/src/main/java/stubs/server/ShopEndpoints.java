// Stand-in for the app's server: a shop's own data (its four photos).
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
}
