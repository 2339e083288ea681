// Stand-in for the app's server: the online cashier (bank account application, its review, the cashier page) and the e-account steps.
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's "cashier" object is its cashier application: status 0 open, 11 refused (msg = the
 * reason), 12 under review; the shop's mycashierstatus is 4 once open and 5 while an application
 * waits (the home screen asks check_cashier_status then). Review decisions are made outside the
 * app (a test sets them in the state).
 */
final class CashierEndpoints {
	private static final String ID_NO = "\\d{17}[\\dXx]|\\d{15}";
	private static final String MOBILE = "1\\d{10}";
	private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	private CashierEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("ApiPay", "cashier_bank_list", CashierEndpoints::bankList);
		s.on("ApiPay", "cashier_get_bank_auth", CashierEndpoints::bankAuth);
		s.on("ApiPay", "cashier_n_v2", CashierEndpoints::apply);
		s.on("ApiPay", "check_cashier_status", CashierEndpoints::status);
		s.on("ApiPay", "rcblogin", CashierEndpoints::cashierPage);
		s.on("ApiPay", "cashier_n", CashierEndpoints::eAccount);
		s.on("ApiPay", "pay_check_shop", CashierEndpoints::eAccountCheck);
		s.on("ApkDownload", "learnmore", r -> page("凤凰宝", "<p>凤凰宝是银行提供的自动理财服务：收银台账户中的余额自动转入，随时可用于收款结算。</p>"));
	}

	private static JsonObject cashier(JsonObject shop) {
		return shop != null && shop.has("cashier") ? shop.getAsJsonObject("cashier") : null;
	}

	/** ApiPay/cashier_bank_list: data [{BankId, BankName}]. */
	static Object bankList(Request r) {
		List<JsonObject> banks = new ArrayList<>();
		for (JsonObject b : r.state.table("banks"))
			banks.add(State.pick(b, "BankId", "BankName"));
		return Reply.ok().with("data", banks);
	}

	/** ApiPay/cashier_get_bank_auth: bankNo, bankId, userIdName, userIdNo, phone. The bank's SMS code for binding that card. */
	static Object bankAuth(Request r) {
		String phone = r.param("phone").trim();
		if (r.state.row("banks", "BankId", r.param("bankId")) == null)
			return Reply.fail("1", "请选择开户银行");
		if (!r.param("bankNo").matches("\\d{12,19}"))
			return Reply.fail("1", "银行卡号有误");
		if (r.param("userIdName").trim().isEmpty() || !r.param("userIdNo").trim().matches(ID_NO))
			return Reply.fail("1", "请填写开户人姓名和身份证号");
		if (!phone.matches(MOBILE))
			return Reply.fail("1", "手机号有误");
		RegisterEndpoints.sendCode(r, phone, "bank:" + r.param("bankNo"));
		return Reply.ok("验证码已发送至" + phone);
	}

	/**
	 * ApiPay/cashier_n_v2: param {shopsId, userIdName, userIdNo, Mobile, Email, ReferrerCode,
	 * autoFinance, mobileCode, bankId, bankNo, image paths}. A new application under review;
	 * refused ones may be sent again. Times as ints here except submit_time.
	 */
	static Object apply(Request r) {
		JsonObject p = r.json("param");
		JsonObject shop = r.state.row("shops", "shopid", s(p, "shopsId"));
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		String status = s(cashier(shop), "status");
		if (status.equals("0"))
			return Reply.fail("2", "在线收银台已开通");
		if (status.equals("12"))
			return Reply.fail("3", "开通申请审核中，请勿重复提交");
		if (s(p, "userIdName").trim().isEmpty() || !s(p, "userIdNo").matches(ID_NO))
			return Reply.fail("4", "请填写开户人姓名和身份证号");
		if (!s(p, "Mobile").matches(MOBILE) || !s(p, "Email").matches(EMAIL))
			return Reply.fail("4", "请填写正确的手机号和邮箱");
		if (r.state.row("banks", "BankId", s(p, "bankId")) == null || !s(p, "bankNo").matches("\\d{12,19}"))
			return Reply.fail("4", "请填写开户银行和银行卡号");
		if (!s(p, "autoFinance").matches("[01]"))
			return Reply.fail("4", "请选择是否开通自动理财");
		if (!RegisterEndpoints.useCode(r, s(p, "Mobile"), "bank:" + s(p, "bankNo"), s(p, "mobileCode")))
			return Reply.fail("5", "银行短信验证码错误");

		JsonObject c = new JsonObject();
		c.addProperty("status", "12");
		c.addProperty("accountstate", "0");
		for (String k : new String[] {"Mobile", "Email", "userIdName", "userIdNo", "ReferrerCode", "autoFinance", "bankId",
				"bankNo", "bank_idCardPath1", "bank_idCardPath2", "bank_idCardHandPath", "local_idCardPath1",
				"local_idCardPath2", "local_idCardHandPath"})
			c.addProperty(k, s(p, k));
		String now = State.now();
		c.addProperty("submit_time", now);
		c.addProperty("msg", "资料审核中");
		shop.add("cashier", c);
		shop.addProperty("mycashierstatus", "5");
		return Reply.ok("提交成功，请等待审核").with("submit_time", now).with("examine_time", 0).with("refuse_time", 0)
				.with("success_time", 0);
	}

	/**
	 * ApiPay/check_cashier_status: shopsid, phone (the application's). res 0 open, 11 refused
	 * (msg = reason), 12 under review, with the application's data and times.
	 */
	static Object status(Request r) {
		JsonObject shop = r.state.row("shops", "shopid", r.param("shopsid"));
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		JsonObject c = cashier(shop);
		String status = s(c, "status");
		if (!status.matches("0|11|12"))
			return Reply.fail("1", "尚未提交开通申请");
		if (!r.param("phone").isEmpty() && !r.param("phone").equals(s(c, "Mobile")))
			return Reply.fail("2", "手机号与开通申请不符");
		Reply reply = status.equals("0") ? Reply.ok("已开通") : Reply.fail(status, s(c, "msg"));
		State.pick(c, "submit_time", "examine_time", "refuse_time", "success_time", "Mobile", "userIdName", "userIdNo",
				"Email", "ReferrerCode").entrySet().forEach(e -> reply.with(e.getKey(), e.getValue()));
		return reply.with("addtime", s(c, "submit_time"));
	}

	/** ApiPay/rcblogin: shopsid. The cashier page (HTML) of an open account. */
	static Object cashierPage(Request r) {
		JsonObject shop = r.state.row("shops", "shopid", r.param("shopsid"));
		JsonObject c = cashier(shop);
		if (c == null || !s(c, "status").equals("0"))
			return page("在线收银台", "<p>在线收银台尚未开通。</p>");
		JsonObject bank = r.state.row("banks", "BankId", s(c, "bankId"));
		String no = s(c, "bankNo");
		return page("在线收银台", "<h3>" + html(s(shop, "shopname")) + "</h3>"
				+ "<p>开户人：" + html(s(c, "userIdName")) + "</p>"
				+ "<p>结算银行：" + html(s(bank, "BankName")) + " 尾号" + html(no.substring(Math.max(0, no.length() - 4))) + "</p>"
				+ "<p>预留手机：" + html(s(c, "Mobile")) + "</p>"
				+ "<p>开通时间：" + html(s(c, "success_time")) + "</p>");
	}

	/** ApiPay/cashier_n: param {shopsid, Mobile, Email}, step 1 of the e-account. */
	static Object eAccount(Request r) {
		JsonObject p = r.json("param");
		JsonObject shop = r.state.row("shops", "shopid", s(p, "shopsid"));
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		if (!s(p, "Mobile").matches(MOBILE))
			return Reply.fail("2", "手机号格式不正确");
		if (!s(p, "Email").matches(EMAIL))
			return Reply.fail("3", "邮箱格式不正确");
		JsonObject e = shop.has("eaccount") ? shop.getAsJsonObject("eaccount") : new JsonObject();
		if (s(e, "status").equals("2"))
			return Reply.fail("5", "该商户已开通e账户");
		e.addProperty("Mobile", s(p, "Mobile"));
		e.addProperty("Email", s(p, "Email"));
		e.addProperty("status", "1");
		e.addProperty("addtime", State.now());
		shop.add("eaccount", e);
		return Reply.ok("信息已提交，请进行联网核查");
	}

	/** ApiPay/pay_check_shop: param {Name, IdNo, shopsid}, step 2 of the e-account (ID check). */
	static Object eAccountCheck(Request r) {
		JsonObject p = r.json("param");
		JsonObject shop = r.state.row("shops", "shopid", s(p, "shopsid"));
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		JsonObject e = shop.has("eaccount") ? shop.getAsJsonObject("eaccount") : null;
		if (e == null)
			return Reply.fail("2", "请先提交手机号和邮箱");
		if (s(p, "Name").trim().isEmpty())
			return Reply.fail("14", "请输入开户人姓名");
		if (!s(p, "IdNo").trim().matches(ID_NO))
			return Reply.fail("13", "身份证号码格式不正确");
		e.addProperty("Name", s(p, "Name").trim());
		e.addProperty("IdNo", s(p, "IdNo").trim());
		e.addProperty("status", "2");
		return Reply.ok("联网核查通过，e账户已开通").with("jumpurl", "");
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
				+ "</h2>" + body + "</body></html>";
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
