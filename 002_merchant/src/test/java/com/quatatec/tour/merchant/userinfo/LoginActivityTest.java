/*
 * Covers the login screen. A seeded account reaches the home screen with its preferences stored.
 * Refused logins stay on the screen with the server's message. A stored phone with an unknown
 * session is sent back to the form. On the register panel, each trade option must fit on one line.
 * Each case builds a fresh LoginActivity; the second start in the first test shows a stored login
 * skipping the form.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

	private static LoginActivity open() {
		// setup runs create, start and resume, so any request the screen sends on start is already
		// out when this returns.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types phone and password and taps 登录. */
	private static void login(LoginActivity a, String phone, String password) {
		((EditText) a.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) a.findViewById(R.id.login_password_edit)).setText(password);
		a.findViewById(R.id.login_button).performClick();
	}

	private static String pref(String key) {
		// Reads a stored string; an unset key reads as empty, as the phoneNum check after the
		// refused logins shows.
		return SharedPrefsUtil.getString2(RuntimeEnvironment.getApplication(), key);
	}

	@Test
	public void seedAccountLogsInToTheHomeScreen() {
		LoginActivity a = open();
		login(a, "13800000002", "123456");
		// Peeking keeps the intent queued for the getNextStartedActivity call that inspects it.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainIndexActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// The login stores the shop id, the user id under both uid and bususerid, and the phone
		// under both phoneNum and tel.
		assertEquals("202", pref("shopid"));
		assertEquals("102", pref("uid"));
		assertEquals("102", pref("bususerid"));
		assertEquals("13800000002", pref("phoneNum"));
		assertEquals("13800000002", pref("tel"));
		assertTrue(SharedPrefsUtil.getBoolean2(RuntimeEnvironment.getApplication(), "fromLogin"));

		// The home screen as the login starts it shows the shop's day from the server.
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class, next).setup().get();
		TextView shopname = home.findViewById(R.id.shopname_textView);
		// The shop name arrives from a server request, so the wait ends as soon as the view holds
		// any text.
		waitUntil(() -> shopname.getText().length() > 0);
		assertEquals("芳华旅行", shopname.getText().toString());

		// A stored login with its session goes straight to the home screen again; the login
		// screen first closes the screens left open (a logout leaves the old home screen).
		LoginActivity again = open();
		// Just opening the new login screen finishes the home screen left from before.
		assertTrue(home.isFinishing());
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainIndexActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedLoginStaysWithTheServersMessage() {
		LoginActivity a = open();
		login(a, "", "123456");
		// An empty phone and an empty password are each refused locally, with their own toast.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		login(a, "13800000002", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		login(a, "13800000002", "654321");
		// A wrong password and an unknown phone are refused by the server, so the test waits for
		// each message instead of asserting at once.
		waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login(a, "13900009999", "123456");
		waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
		// The refused attempts leave no phone stored.
		assertEquals("", pref("phoneNum"));

		// A stored phone whose session the server no longer knows stays here too.
		Context c = RuntimeEnvironment.getApplication();
		// Only the phone is stored, with no session the server knows, so the screen shows the
		// expired-login toast and fills in the phone field.
		SharedPrefsUtil.putString(c, "phoneNum", "13800000001");
		LoginActivity stored = open();
		waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(stored).getNextStartedActivity());
		assertEquals("13800000001", ((EditText) stored.findViewById(R.id.login_phone_edit)).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyTradeOptionShowsWholeOnTheScreen() {
		LoginActivity a = open();
		a.findViewById(R.id.register_text).performClick();
		// Idling the main looper lets the register panel lay out; native graphics mode measures
		// real text, so the line counts mean something.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] {R.id.register_vocation_1, R.id.register_vocation_2, R.id.register_vocation_3,
				R.id.register_vocation_4})
			assertEquals(1, ((TextView) a.findViewById(id)).getLineCount());
	}
}
