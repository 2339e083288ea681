// Stand-in for the Tencent place search (outside code, an online service): searches the place list
// shipped in stubs (lbssearch-places.txt) for places whose name or address holds the keyword, within
// the region's city, and answers on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Place search over the shipped list; lines are "city<TAB>name<TAB>address<TAB>lat<TAB>lng". */
public class TencentSearch {
	private static final String PLACES = "/lbssearch-places.txt";
	private final Handler main = new Handler(Looper.getMainLooper());

	public TencentSearch(Context context) {
	}

	public void search(final SearchParam param, final HttpResponseListener listener) {
		final String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
		if (keyword.length() == 0) {
			// the service refuses a search without keyword
			answerFailure(listener, 400, "keyword is empty");
			return;
		}
		final SearchResultObject inCity = new SearchResultObject();
		final SearchResultObject anywhere = new SearchResultObject();
		try (InputStream in = TencentSearch.class.getResourceAsStream(PLACES)) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length < 5) {
					continue;
				}
				if (!f[1].contains(keyword) && !f[2].contains(keyword)) {
					continue;
				}
				SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
				d.title = f[1];
				d.address = f[2];
				d.location = new Location(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
				anywhere.data.add(d);
				if (param.getCity() == null || f[0].equals(param.getCity())) {
					inCity.data.add(d);
				}
			}
		} catch (IOException | RuntimeException e) {
			answerFailure(listener, 500, String.valueOf(e));
			return;
		}
		final SearchResultObject result = inCity.data.isEmpty() && param.isAutoExtend() ? anywhere : inCity;
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(200, result);
			}
		});
	}

	private void answerFailure(final HttpResponseListener listener, final int code, final String text) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(code, text, new IOException(text));
			}
		});
	}
}
