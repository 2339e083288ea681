// Stand-in for the app's server: endpoints shared by every screen (version check, share logo).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

final class CommonEndpoints {
	private CommonEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("Version", "get_version", CommonEndpoints::getVersion);
		s.on("Merchant", "getlogo", CommonEndpoints::getLogo);
	}

	/**
	 * Version/get_version: code (the installed versionCode), is_ios, type. res "0" when the newest
	 * seed version of that platform is newer than code, with the fields of UpdataAPPResponse.
	 */
	static Object getVersion(Request r) {
		int code = r.intParam("code", -1);
		if (code < 0)
			return Reply.fail("1", "版本号有误");
		JsonObject latest = null;
		for (JsonObject v : r.state.table("versions")) {
			boolean platform = (!r.has("is_ios") || s(v, "is_ios").equals(r.param("is_ios")))
					&& (!r.has("type") || s(v, "type").equals(r.param("type")));
			if (platform && (latest == null || number(v) > number(latest)))
				latest = v;
		}
		if (latest == null)
			return Reply.fail("1", "暂无该平台的版本");
		Reply reply = number(latest) > code ? Reply.ok("发现新版本" + s(latest, "versionname")) : Reply.fail("1", "已是最新版本");
		for (String k : new String[] {"versionname", "versioncode", "updateinfo", "is_update", "apk_file"})
			reply.with(k, s(latest, k));
		return reply;
	}

	private static int number(JsonObject version) {
		try {
			return Integer.parseInt(s(version, "versioncode"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Merchant/getlogo: key "a" = the logo of the session's shop (else the site's), without "http://". */
	static Object getLogo(Request r) {
		JsonObject user = r.user();
		String shopid = user != null ? s(user, "shopid") : r.param("shopid");
		JsonObject shop = r.state.row("shops", "shopid", shopid);
		String logo = s(shop, "logo");
		return Reply.ok().with("a", logo.isEmpty() ? s(r.state.object("site"), "logo") : logo);
	}
}
