package com.quatatec.tour.merchant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.MerchantServer;

/**
 * Starts the replacement server in this JVM for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected MerchantServer server;

	@Before
	public void startServer() throws Exception {
		server = MerchantServer.start(0);
		HttpClientConfig.BASE_URL = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Writes the prefs a login of the account leaves, as LoginActivity does. */
	protected static void login(String uid, String shopid, String phone) {
		Context c = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.putString(c, "shopid", shopid);
		SharedPrefsUtil.putString(c, "uid", uid);
		SharedPrefsUtil.putString(c, "bususerid", uid);
		SharedPrefsUtil.putString(c, "phoneNum", phone);
		SharedPrefsUtil.putString(c, "tel", phone);
		SharedPrefsUtil.putBoolean(c, "fromLogin", true);
	}

	/** Runs the main looper until the condition holds, failing after thirty seconds. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
