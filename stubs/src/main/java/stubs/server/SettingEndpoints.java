// Stand-in for the app's server: a merchant's settings (password, feedback, level and its upgrade).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

final class SettingEndpoints {
	private static final String[] SLOTS = {"a", "b", "c", "d"};

	private SettingEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "updatePwd", SettingEndpoints::updatePassword);
		s.on("bususer", "addOpinion", SettingEndpoints::addOpinion);
		s.on("Bususer", "queryLevel", SettingEndpoints::queryLevel);
		s.on("bususer", "information", SettingEndpoints::applyUpgrade);
	}

	/** bususer/updatePwd: param = {tel, oldpwd, newpwd}; the old password must match, the new one (6-16) replaces it. */
	static Object updatePassword(Request r) {
		JsonObject p = r.json("param");
		JsonObject account = AccountEndpoints.merchant(r, s(p, "tel").trim());
		if (account == null)
			return Reply.fail("1", "该手机号未注册");
		if (!s(account, "password").equals(s(p, "oldpwd")))
			return Reply.fail("1", "原密码错误");
		String pwd = s(p, "newpwd");
		if (pwd.length() < 6 || pwd.length() > 16)
			return Reply.fail("1", "密码长度为6-16位");
		account.addProperty("password", pwd);
		return Reply.ok("密码修改成功");
	}

	/** bususer/addOpinion: uid, content, from_to, contact; stored in "opinions". res "-1" when refused. */
	static Object addOpinion(Request r) {
		if (r.state.row("accounts", "uid", r.param("uid")) == null)
			return Reply.fail("-1", "用户不存在");
		if (r.param("content").trim().isEmpty())
			return Reply.fail("-1", "请留下您的宝贵意见");
		JsonObject o = new JsonObject();
		o.addProperty("id", r.state.newId());
		o.addProperty("uid", r.param("uid"));
		o.addProperty("content", r.param("content").trim());
		o.addProperty("from_to", r.param("from_to"));
		o.addProperty("contact", r.param("contact"));
		o.addProperty("addtime", State.now());
		r.state.add("opinions", o);
		return Reply.ok("提交成功");
	}

	/**
	 * Bususer/queryLevel: bususerid; level, the shop's name, upstatus (1 may apply, 2 under review,
	 * 3 passed, 4 refused) and refuseeason.
	 */
	static Object queryLevel(Request r) {
		JsonObject account = r.state.row("accounts", "uid", r.param("bususerid"));
		if (r.param("bususerid").isEmpty() || account == null)
			return Reply.fail("1", "用户不存在");
		JsonObject shop = r.state.row("shops", "shopid", s(account, "shopid"));
		return Reply.ok().with("level", s(account, "level")).with("shopname", s(shop, "shopname"))
				.with("upstatus", s(account, "upstatus")).with("refuseeason", s(account, "refuseeason"));
	}

	/**
	 * bususer/information (multipart): bususerid, shopid, information, imga..imgd with
	 * ischangea..ischanged. A level-1 merchant's upgrade application (kept in "levelapplications",
	 * a resubmission keeps the photos it does not change); the account goes under review.
	 */
	static Object applyUpgrade(Request r) {
		JsonObject account = r.state.row("accounts", "uid", r.param("bususerid"));
		if (account == null || s(account, "shopid").isEmpty() || !s(account, "shopid").equals(r.param("shopid")))
			return Reply.fail("1", "用户不存在");
		if (!s(account, "level").equals("1"))
			return Reply.fail("1", "当前等级不能申请升级");
		if (s(account, "upstatus").equals("2"))
			return Reply.fail("1", "升级申请审核中，请耐心等待");
		if (r.param("information").trim().isEmpty())
			return Reply.fail("1", "请填写店铺说明");
		JsonObject application = r.state.row("levelapplications", "bususerid", s(account, "uid"));
		if (application == null) {
			application = new JsonObject();
			application.addProperty("id", r.state.newId());
			application.addProperty("bususerid", s(account, "uid"));
			application.addProperty("shopid", s(account, "shopid"));
			r.state.add("levelapplications", application);
		}
		application.addProperty("information", r.param("information").trim());
		for (String slot : SLOTS) {
			Request.Upload file = r.file("img" + slot);
			if ("1".equals(r.param("ischange" + slot)) && file != null)
				application.addProperty("img" + slot, file.hostPath());
		}
		application.addProperty("addtime", State.now());
		account.addProperty("upstatus", "2");
		account.addProperty("refuseeason", "");
		return Reply.ok("提交成功，请等待审核");
	}
}
