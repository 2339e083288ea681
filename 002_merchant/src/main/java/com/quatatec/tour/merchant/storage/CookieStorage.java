package com.quatatec.tour.merchant.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatatec.tour.merchant.App;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cookies kept across starts, one JSON entry per cookie in the prefs file "cookies" of the App.
 */
public final class CookieStorage {

	private static CookieStorage instance;

	private CookieStorage() {
	}

	/**
	 * Read from the current App on each call, so a new App (as in tests) gets its own file.
	 */
	private static SharedPreferences prefs() {
		return App.getInstance().getSharedPreferences("cookies", Context.MODE_PRIVATE);
	}

	public static synchronized CookieStorage getInstance() {
		if (instance == null) {
			instance = new CookieStorage();
		}
		return instance;
	}

	/**
	 * The stored cookies that have not expired.
	 */
	public synchronized List<Cookie> getCookies() {
		List<Cookie> cookies = new ArrayList<Cookie>();
		Date now = new Date();
		for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
			Cookie cookie = decode(String.valueOf(entry.getValue()));
			if (cookie != null && !cookie.isExpired(now)) {
				cookies.add(cookie);
			}
		}
		return cookies;
	}

	public synchronized void clearCookies() {
		prefs().edit().clear().commit();
	}

	/**
	 * Replaces a stored cookie of the same name, domain and path; an expired one is removed.
	 */
	public synchronized void saveCookie(Cookie cookie) {
		SharedPreferences.Editor editor = prefs().edit();
		put(editor, cookie);
		editor.commit();
	}

	public synchronized void saveCookies(Cookie[] cookies) {
		SharedPreferences.Editor editor = prefs().edit();
		for (Cookie cookie : cookies) {
			put(editor, cookie);
		}
		editor.commit();
	}

	/**
	 * Drops the cookies that have expired by now.
	 */
	public synchronized void clearExpired() {
		SharedPreferences.Editor editor = prefs().edit();
		Date now = new Date();
		for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
			Cookie cookie = decode(String.valueOf(entry.getValue()));
			if (cookie == null || cookie.isExpired(now)) {
				editor.remove(entry.getKey());
			}
		}
		editor.commit();
	}

	private static void put(SharedPreferences.Editor editor, Cookie cookie) {
		if (cookie == null) {
			return;
		}
		String key = cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
		if (cookie.isExpired(new Date())) {
			editor.remove(key);
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("name", cookie.getName());
			json.put("value", cookie.getValue());
			json.put("domain", cookie.getDomain());
			json.put("path", cookie.getPath());
			json.put("version", cookie.getVersion());
			json.put("secure", cookie.isSecure());
			if (cookie.getExpiryDate() != null) {
				json.put("expiry", cookie.getExpiryDate().getTime());
			}
			editor.putString(key, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static Cookie decode(String text) {
		try {
			JSONObject json = new JSONObject(text);
			BasicClientCookie cookie = new BasicClientCookie(json.getString("name"), json.optString("value", null));
			cookie.setDomain(json.optString("domain", null));
			cookie.setPath(json.optString("path", null));
			cookie.setVersion(json.optInt("version"));
			cookie.setSecure(json.optBoolean("secure"));
			if (json.has("expiry")) {
				cookie.setExpiryDate(new Date(json.getLong("expiry")));
			}
			return cookie;
		} catch (JSONException e) {
			return null;
		}
	}
}
