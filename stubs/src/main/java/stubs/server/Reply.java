// Stand-in for the app's server: the JSON envelope of every API answer.
package stubs.server;

import java.util.LinkedHashMap;

/**
 * An answer body: res ("0" = ok, else an error code), code, status (1 ok / 0 not), msg (never
 * null), then the payload fields added with {@link #with}. Values may be strings, numbers,
 * lists, maps or Gson elements (e.g. rows of {@link State}).
 */
public final class Reply extends LinkedHashMap<String, Object> {

	private Reply(String res, int code, int status, String msg) {
		put("res", res);
		put("code", code);
		put("status", status);
		put("msg", msg == null ? "" : msg);
	}

	public static Reply ok() {
		return ok("success");
	}

	public static Reply ok(String msg) {
		return new Reply("0", 0, 1, msg);
	}

	/** A failed answer; res is the error code the app branches on, e.g. "1" or "-1". */
	public static Reply fail(String res, String msg) {
		int code;
		try {
			code = Integer.parseInt(res);
		} catch (NumberFormatException e) {
			code = 1;
		}
		return new Reply(res, code, 0, msg);
	}

	/** Adds (or overrides) a field. */
	public Reply with(String key, Object value) {
		put(key, value);
		return this;
	}

	public boolean isOk() {
		return "0".equals(get("res"));
	}
}
