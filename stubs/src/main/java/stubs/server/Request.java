// Stand-in for the app's server: what an API call brought in.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One API call: route, parameters (query, form, multipart text, path pairs), files, cookies. */
public final class Request {
	/** An uploaded file part, saved under the server's upload folder. */
	public record Upload(String field, String filename, Path path, String url) {
		/** The URL without "http://", as most of the app's image fields carry it. */
		public String hostPath() {
			return url.substring("http://".length());
		}
	}

	public final String method, controller, action;
	public final Map<String, String> params;
	public final Map<String, Upload> files;
	public final State state;
	private final Map<String, String> cookies;
	final List<String> setCookies = new ArrayList<>();
	private final String host;

	Request(String method, String controller, String action, Map<String, String> params,
			Map<String, Upload> files, Map<String, String> cookies, State state, String host) {
		this.method = method;
		this.controller = controller;
		this.action = action;
		this.params = params;
		this.files = files;
		this.cookies = cookies;
		this.state = state;
		this.host = host;
	}

	/** A parameter, or "" when absent. */
	public String param(String name) {
		return params.getOrDefault(name, "");
	}

	public boolean has(String name) {
		return params.containsKey(name);
	}

	/** A parameter as an int, or def when absent or not a number. */
	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** A parameter holding a JSON object (the app's "param" field), or an empty object. */
	public JsonObject json(String name) {
		try {
			return JsonParser.parseString(param(name)).getAsJsonObject();
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	/** An uploaded file by its form field name, or null. */
	public Upload file(String field) {
		return files.get(field);
	}

	public String cookie(String name) {
		return cookies.get(name);
	}

	/** Sets a cookie on the answer (path /). */
	public void setCookie(String name, String value) {
		setCookies.add(name + "=" + value + "; Path=/");
	}

	/** The account of the session cookie, or null. */
	public JsonObject user() {
		String uid = state.sessionUid(cookie(MerchantServer.SESSION));
		return uid == null ? null : state.row("accounts", "uid", uid);
	}

	/** Opens a session for the account and sets its cookie. */
	public void login(JsonObject account) {
		setCookie(MerchantServer.SESSION, state.newSession(State.s(account, "uid")));
	}

	/** "127.0.0.1:port", for URLs this server serves. */
	public String host() {
		return host;
	}
}
