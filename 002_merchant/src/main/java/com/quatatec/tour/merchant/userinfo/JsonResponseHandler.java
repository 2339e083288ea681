package com.quatatec.tour.merchant.userinfo;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Parses a JSON answer into T. res "0" (text or number) reaches onSuccess(T); any other res, an
 * unreadable body or no answer reaches onFailure(error, content), content being the text to show.
 */
public abstract class JsonResponseHandler<T> extends AsyncHttpResponseHandler {

	private final Class<T> type;

	public JsonResponseHandler(Class<T> type) {
		this.type = type;
	}

	public abstract void onSuccess(T response);

	public void onFailure(String error, String content) {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		T response;
		try {
			ResponseUtil.checkResponse(content);
			JsonObject json = JsonParser.parseString(content).getAsJsonObject();
			String res = json.has("res") ? json.get("res").getAsString() : "";
			if (!res.equals("0")) {
				onFailure(res, json.has("msg") ? json.get("msg").getAsString() : "数据加载失败");
				return;
			}
			response = new Gson().fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(e.toString(), "数据加载失败");
			return;
		}
		onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error) {
		onFailure(String.valueOf(error), "服务器请求超时，请稍后再试");
	}
}
