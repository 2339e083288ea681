// Stand-in for the app's server: SMS codes, finding a password, shop categories and opening a shop.
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class RegisterEndpoints {
	/** How long a sent code stays usable. */
	private static final long CODE_LIFE_MS = 10 * 60 * 1000;
	private static final Random RANDOM = new Random();

	private RegisterEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("inter", "telveriy", RegisterEndpoints::telveriy);
		s.on("bususer", "findPwd", RegisterEndpoints::findPwd);
		s.on("Bususer", "classify", RegisterEndpoints::classify);
		s.on("bususer", "addShop", RegisterEndpoints::addShop);
	}

	/**
	 * "Sends" a new 6-digit code for the phone and purpose: kept in table smscodes and printed
	 * to the log, as no SMS can go out from here. An earlier unused code of the same purpose stops
	 * counting.
	 */
	static String sendCode(Request r, String tel, String purpose) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		for (JsonObject c : r.state.rows("smscodes", "tel", tel))
			if (s(c, "purpose").equals(purpose))
				c.addProperty("used", "1");
		JsonObject row = new JsonObject();
		row.addProperty("tel", tel);
		row.addProperty("purpose", purpose);
		row.addProperty("code", code);
		row.addProperty("sent", System.currentTimeMillis());
		row.addProperty("used", "0");
		r.state.add("smscodes", row);
		System.out.println("[server] SMS to " + tel + " (" + purpose + "): " + code);
		return code;
	}

	/** Uses up the phone's unused code of this purpose when it matches and is still fresh. */
	static boolean useCode(Request r, String tel, String purpose, String code) {
		for (JsonObject c : r.state.rows("smscodes", "tel", tel)) {
			if (s(c, "purpose").equals(purpose) && s(c, "used").equals("0") && s(c, "code").equals(code)
					&& System.currentTimeMillis() - c.get("sent").getAsLong() < CODE_LIFE_MS) {
				c.addProperty("used", "1");
				return true;
			}
		}
		return false;
	}

	/** inter/telveriy: tel. A code to reset the password of that merchant account. */
	static Object telveriy(Request r) {
		String tel = r.param("tel").trim();
		if (AccountEndpoints.merchant(r, tel) == null)
			return Reply.fail("1", "该手机号未注册");
		sendCode(r, tel, "findpwd");
		return Reply.ok("验证码已发送");
	}

	/** bususer/findPwd: param {tel, newpwd, validateCode}. Sets the password when the code is the one sent. */
	static Object findPwd(Request r) {
		JsonObject p = r.json("param");
		String tel = s(p, "tel").trim();
		JsonObject account = AccountEndpoints.merchant(r, tel);
		if (account == null)
			return Reply.fail("1", "该手机号未注册");
		if (!s(p, "newpwd").matches("[\\da-zA-Z]{6,16}"))
			return Reply.fail("1", "密码为6-16位数字和字母");
		if (!useCode(r, tel, "findpwd", s(p, "validateCode").trim()))
			return Reply.fail("1", "验证码错误或已过期");
		account.addProperty("password", s(p, "newpwd"));
		return Reply.ok("密码已重置，请重新登录");
	}

	/** Bususer/classify: the shop categories under content. */
	static Object classify(Request r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject c : r.state.table("classify"))
			list.add(State.pick(c, "id", "className"));
		return Reply.ok().with("content", list);
	}

	/**
	 * bususer/addShop (multipart): shopname, introduce, classname ("a,b", at most two known
	 * categories), province/city/district (region codes), address, travelType, contactName,
	 * contactPhone and the photos licensepos (licence), licensesop (shop front), idpos/idsop (ID
	 * card front/back). The shop of the session's account (else of contactPhone's account while it
	 * has none), waiting for review.
	 */
	static Object addShop(Request r) {
		JsonObject account = r.user();
		if (account == null)
			account = AccountEndpoints.merchant(r, r.param("contactPhone").trim());
		if (account == null)
			return Reply.fail("1", "请先登录");
		if (!s(account, "shopid").isEmpty())
			return Reply.fail("1", "该账号已有店铺");
		if (r.param("shopname").trim().isEmpty() || r.param("introduce").trim().isEmpty())
			return Reply.fail("1", "请填写店铺名和简介");
		String classname = r.param("classname").trim();
		String[] labels = classname.isEmpty() ? new String[0] : classname.split(",");
		if (labels.length > 2)
			return Reply.fail("1", "最多选择两项分类");
		for (String label : labels)
			if (r.state.row("classify", "className", label) == null)
				return Reply.fail("1", "没有该分类: " + label);
		for (String k : new String[] {"province", "city", "district"})
			if (!r.param(k).matches("\\d{6}"))
				return Reply.fail("1", "请选择所在地区");
		if (r.param("address").trim().isEmpty())
			return Reply.fail("1", "请输入具体地址");
		String[] photos = {"licensepos", "licensesop", "idpos", "idsop"};
		for (String k : photos)
			if (r.file(k) == null)
				return Reply.fail("1", "请上传营业执照、门店照片及身份证正反面");

		String shopid = r.state.newId();
		JsonObject shop = new JsonObject();
		shop.addProperty("shopid", shopid);
		shop.addProperty("uid", s(account, "uid"));
		shop.addProperty("shopname", r.param("shopname").trim());
		shop.addProperty("introduce", r.param("introduce").trim());
		shop.addProperty("tel", s(account, "tel"));
		shop.addProperty("classname", classname);
		for (String k : new String[] {"province", "city", "district", "address", "travelType", "contactName"})
			shop.addProperty(k, r.param(k).trim());
		for (String k : photos)
			shop.addProperty(k, r.file(k).hostPath());
		shop.addProperty("is_invoice", "2");
		shop.addProperty("audit", "submitted");
		shop.addProperty("submitTime", State.now());
		shop.addProperty("mycashierstatus", "0");
		r.state.add("shops", shop);
		account.addProperty("shopid", shopid);
		return Reply.ok("店铺资料已提交，请等待审核").with("shopid", shopid);
	}
}
