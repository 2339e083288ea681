/*
 * Tests the password reset reached from the login screen's forgot-password link. It covers the
 * code request, the form's local checks, a wrong code, a reply that is not JSON, and a new
 * password that then logs in. Codes are read back from the server state's smscodes table. Waits on
 * toasts and started activities cover the asynchronous replies.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;

public class FindPasswordActivityTest extends ServerTestBase {

	/** Opens the screen from the login screen's "forgot password" with the phone typed there. */
	private static FindPasswordActivity open(String phone) {
		// The phone is typed on the login screen, so the reset screen can show that it was carried
		// over in the intent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
		login.findViewById(R.id.forget_password_text).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		// Fails early if the link opens anything other than the reset screen.
		assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
	}

	/** The code the server "sent" to the phone (it prints it to its log). */
	private String sentCode(String tel) {
		// Keeps the last matching row, so after several requests this is the newest code; null
		// means no code has been sent yet.
		JsonObject code = null;
		for (JsonObject c : server.state().rows("smscodes", "tel", tel))
			code = c;
		return code == null ? null : State.s(code, "code");
	}

	private static void submit(FindPasswordActivity a, String code, String password) {
		// Clears old toasts, so a later wait for a toast cannot be met by one left from the
		// previous submit.
		ShadowToast.reset();
		((EditText) a.findViewById(R.id.check_code_edit)).setText(code);
		((EditText) a.findViewById(R.id.userpassword_edit)).setText(password);
		a.findViewById(R.id.commit_findpword).performClick();
	}

	@Test
	public void theSentCodeSetsANewPasswordThatLogsIn() {
		FindPasswordActivity a = open("13800000001");
		assertEquals("13800000001", ((EditText) a.findViewById(R.id.userName_edit)).getText().toString());
		a.findViewById(R.id.getcode_imagebutton).performClick();
		Button getCode = a.findViewById(R.id.getcode_imagebutton);
		// The button stays off once the code has been sent.
		waitUntil(() -> sentCode("13800000001") != null && !getCode.isEnabled());

		// Uses the code the server itself issued, with a password of letters and digits, so every
		// check passes.
		submit(a, sentCode("13800000001"), "abc123");
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A successful reset both starts the login screen and finishes this one.
		assertTrue(a.isFinishing());

		// A fresh login with the new password starting the next screen proves the server stored
		// it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password_edit)).setText("abc123");
		login.findViewById(R.id.login_button).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void theFormsChecksAndAWrongCodeAreRefused() {
		FindPasswordActivity a = open("13800000002");
		// The three local checks run in order: empty code, then length 6 to 16, then digits and
		// letters together; each is refused before any request, so its toast is there at once.
		submit(a, "", "abc123");
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		submit(a, "123456", "abc12");
		assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
		submit(a, "123456", "123456");
		assertEquals("密码（必须由6-16位数字和字母组成）", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.getcode_imagebutton).performClick();
		waitUntil(() -> sentCode("13800000002") != null);
		// Takes whichever of two fixed codes differs from the sent one; for example, a sent 000000
		// gives 111111.
		String wrong = sentCode("13800000002").equals("000000") ? "111111" : "000000";
		submit(a, wrong, "abc123");
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// The seeded password is unchanged after the refused code.
		assertEquals("123456", State.s(server.state().row("accounts", "tel", "13800000002"), "password"));

		// a reply that is no JSON leaves the screen as it is
		server.on("inter", "telveriy", r -> "<html>");
		// From now on the code request is answered with HTML, which cannot be parsed as JSON.
		a.findViewById(R.id.getcode_imagebutton).performClick();
		// The test takes mHttpHandler turning null as the end of the reply handling; the screen
		// must still be open afterwards.
		waitUntil(() -> a.mHttpHandler == null);
		assertFalse(a.isFinishing());
	}
}
