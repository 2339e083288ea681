/*
 * Holds text fields and files in two insertion-ordered maps. AsyncHttpClient.get asks
 * getParamString for a query string, and post asks getEntity for a body. Only getEntity reads the
 * files, so a GET carries the text fields alone. With no files the body is form-encoded; otherwise
 * it is multipart, with every text part ahead of every file part.
 */
package com.loopj.android.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters: text fields, and files that make a POST multipart.
 */
public class RequestParams {

	/**
	 * This is the charset for the query string, the form body and the multipart text parts.
	 */
	private static final String ENCODING = "UTF-8";

	/**
	 * A repeated key replaces its value but keeps its first position, so each key sends one value.
	 */
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	/** A null key or value is dropped. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/** A file part; a missing file throws, so the caller can leave it out. */
	public void put(String key, File file) throws FileNotFoundException {
		// The file check comes before the key check. A missing file therefore throws even with a
		// null key, while a valid file under a null key is silently dropped.
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		if (key != null) {
			fileParams.put(key, file);
		}
	}

	/** The text fields as a URL query, without the "?". */
	public String getParamString() {
		// For example, a="x y" and b="1" give "a=x+y&b=1"; no text fields give an empty string.
		return URLEncodedUtils.format(getParamsList(), ENCODING);
	}

	/** The POST body: form-encoded, or multipart when a file is present. */
	public HttpEntity getEntity() {
		try {
			if (fileParams.isEmpty()) {
				// This is used even when there are no text fields, which gives an empty form body.
				return new UrlEncodedFormEntity(getParamsList(), ENCODING);
			}
			Charset utf8 = Charset.forName(ENCODING);
			// A null boundary lets the library generate one, and UTF-8 covers part headers such as
			// field names.
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, utf8);
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue(), utf8));
			}
			for (Map.Entry<String, File> entry : fileParams.entrySet()) {
				entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
			}
			return entity;
		} catch (UnsupportedEncodingException e) {
			// This is only reached if UTF-8 is unsupported, which the Java platform rules out.
			throw new IllegalStateException(e);
		}
	}

	private List<NameValuePair> getParamsList() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return list;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(getParamString());
		for (String key : fileParams.keySet()) {
			// For example, text a=1 plus a file under f gives "a=1&f=FILE", and a file alone gives
			// "f=FILE"; file contents are never read here.
			result.append(result.length() > 0 ? "&" : "").append(key).append("=FILE");
		}
		return result.toString();
	}
}
