// Stand-in for ShareSDK's OnekeyShare (outside code, a share service): show only logs what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the share's fields; show(Context) logs them instead of opening the share panel. */
public class OnekeyShare {
	private final Map<String, String> fields = new LinkedHashMap<>();

	public void setTitle(String title) {
		fields.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		fields.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		fields.put("text", text);
	}

	public void setImagePath(String imagePath) {
		fields.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		fields.put("url", url);
	}

	public void setSite(String site) {
		fields.put("site", site);
	}

	public void setComment(String comment) {
		fields.put("comment", comment);
	}

	public void setSiteUrl(String siteUrl) {
		fields.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		fields.put("venueName", venueName);
	}

	public void show(Context context) {
		Log.i("OnekeyShare", "would share " + fields);
	}
}
