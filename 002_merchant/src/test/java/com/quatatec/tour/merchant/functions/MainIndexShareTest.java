/*
 * Checks the home screen's share tile for shop 202. The tap writes the share logo into the cache,
 * fetches the server's logo address into ShareLogoHelper, and logs the fields it passes on under
 * the OnekeyShare tag.
 */
package com.quatatec.tour.merchant.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.quatatec.tour.merchant.GlobalConfig;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ShareLogoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

public class MainIndexShareTest extends ServerTestBase {

	@Test
	public void shareSavesTheLogoFetchesTheServersAndHandsTheShareOn() {
		Context c = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.putString(c, "shopid", "202");
		SharedPrefsUtil.putString(c, "uid", "102");
		SharedPrefsUtil.putString(c, "phoneNum", "13800000002");
		SharedPrefsUtil.putBoolean(c, "fromLogin", true);
		// Both the static URL and the cached logo file are reset, so only this tap can produce
		// them.
		ShareLogoHelper.shareLogoUrl = null;
		File logo = new File(GlobalConfig.cachePath + "share_logo.png");
		logo.delete();
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		TextView name = home.findViewById(R.id.shopname_textView);
		waitUntil(() -> name.getText().length() > 0);

		home.findViewById(R.id.home_share).performClick();
		// This is checked right after the click, so the logo is written synchronously. The URL
		// below needs a wait because it comes from the server.
		assertTrue(logo.length() > 0);
		waitUntil(() -> ShareLogoHelper.shareLogoUrl != null);
		assertEquals("http://" + server.host() + "/files/logo.png", ShareLogoHelper.shareLogoUrl);
		List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("OnekeyShare");
		// The latest OnekeyShare log line holds the share's fields. Each expected field must
		// appear in it, and a failure prints the whole line.
		String fields = shared.get(shared.size() - 1).msg;
		for (String f : new String[] {"title=" + c.getString(R.string.my_evenote_title),
				"text=" + c.getString(R.string.share_content_short), "imagePath=" + logo.getPath(),
				"url=http://shop.example/goodslist.xpt?classType=2&parent=2490", "site=" + c.getString(R.string.app_name)})
			assertTrue(fields, fields.contains(f));
	}
}
