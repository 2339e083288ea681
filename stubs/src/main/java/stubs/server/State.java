// Stand-in for the app's server: its data, held in memory, loaded from seed.json at start.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: the seed's top-level keys are tables (arrays of rows) or single objects.
 * Rows are Gson JsonObjects and are changed in place; see seed.json "_notes" for what each holds.
 * Requests are served one at a time, so no locking.
 */
public final class State {
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final Pattern REL = Pattern.compile("@(-?\\d+)(?: (\\d\\d:\\d\\d))?");

	private final JsonObject root;
	private final Map<String, String> sessions = new HashMap<>();
	private int seq = 1000;

	/** Reads seed.json from the class path; {host} becomes the server's host:port. */
	State(String host) throws IOException {
		try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
			if (in == null)
				throw new IOException("seed.json not on the class path");
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
			root = JsonParser.parseString(text).getAsJsonObject();
		}
		resolveDates(root);
	}

	/** Turns "@N" / "@N HH:mm" strings into dates relative to today. */
	private static void resolveDates(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			for (String k : o.keySet()) {
				JsonElement v = o.get(k);
				String d = v.isJsonPrimitive() ? date(v.getAsString()) : null;
				if (d != null)
					o.addProperty(k, d);
				else
					resolveDates(v);
			}
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) {
				String d = a.get(i).isJsonPrimitive() ? date(a.get(i).getAsString()) : null;
				if (d != null)
					a.set(i, new JsonPrimitive(d));
				else
					resolveDates(a.get(i));
			}
		}
	}

	private static String date(String s) {
		Matcher m = REL.matcher(s);
		if (!m.matches())
			return null;
		LocalDate day = LocalDate.now().plusDays(Integer.parseInt(m.group(1)));
		if (m.group(2) == null)
			return day.format(DAY);
		return day.atTime(Integer.parseInt(m.group(2).substring(0, 2)), Integer.parseInt(m.group(2).substring(3))).format(TIME);
	}

	/** A top-level object, e.g. "site". */
	public JsonObject object(String name) {
		return root.getAsJsonObject(name);
	}

	/** A table's rows (live: changes to a row stay); a missing table is created empty. */
	public List<JsonObject> table(String name) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : array(name))
			rows.add(e.getAsJsonObject());
		return rows;
	}

	private JsonArray array(String name) {
		if (!root.has(name))
			root.add(name, new JsonArray());
		return root.getAsJsonArray(name);
	}

	/** Rows of a table whose key has the given text. */
	public List<JsonObject> rows(String table, String key, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : table(table))
			if (s(o, key).equals(value))
				out.add(o);
		return out;
	}

	/** The first row whose key has the given text, or null. */
	public JsonObject row(String table, String key, String value) {
		List<JsonObject> r = rows(table, key, value);
		return r.isEmpty() ? null : r.get(0);
	}

	/** Appends a row to a table and returns it. */
	public JsonObject add(String table, JsonObject row) {
		array(table).add(row);
		return row;
	}

	/** Removes a row (the same object) from a table. */
	public boolean remove(String table, JsonObject row) {
		return array(table).remove(row);
	}

	/** A new id for any row, as text; unique over the whole state. */
	public String newId() {
		return String.valueOf(++seq);
	}

	/** Opens a session for an account uid; the token goes into the session cookie. */
	public String newSession(String uid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, uid);
		return token;
	}

	/** The uid of a session token, or null. */
	public String sessionUid(String token) {
		return token == null ? null : sessions.get(token);
	}

	public void endSession(String token) {
		sessions.remove(token);
	}

	/** The time now in the server's format. */
	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** A field as text: "" when absent or null. */
	public static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A copy of a row with only the given keys, absent ones as "" (for replies). */
	public static JsonObject pick(JsonObject o, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) {
			JsonElement e = o == null ? null : o.get(k);
			out.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
		}
		return out;
	}
}
