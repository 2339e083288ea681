/*
 * Drives the e-account opening flow end to end against the test server. It goes from the start
 * screen through the online-check form and the next form with its agreement, then to a final check
 * that lands on settings. Preferences are filled first, the way a successful login leaves them,
 * because no login screen runs here. Each screen is built from the intent the previous one
 * started. Server replies arrive asynchronously, so the steps that wait on them use waitUntil. The
 * test ends by reading what the server stored for the shop.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.setting.SettingActivity;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;

public class ECountActivityTest extends ServerTestBase {

	/**
	 * Returns the text in the newest dialog's response_content view, and fails first if that
	 * dialog is no longer showing.
	 */
	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return ((TextView) d.findViewById(R.id.response_content)).getText().toString();
	}

	@Test
	public void theEAccountStepsWhenStarted() {
		Context c = RuntimeEnvironment.getApplication();
		// These four keys match what LoginActivityTest shows a successful login storing; the later
		// screens read the shop, user and phone from them.
		SharedPrefsUtil.putString(c, "shopid", "202");
		SharedPrefsUtil.putString(c, "uid", "102");
		SharedPrefsUtil.putString(c, "phoneNum", "13800000002");
		SharedPrefsUtil.putBoolean(c, "fromLogin", true);
		// Offline it warns once (the network dialog), and works on.
		ConnectivityManager network = c.getSystemService(ConnectivityManager.class);
		// The active network info is kept so the same object can be put back after the offline
		// start.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		ECountActivity ecount = Robolectric.buildActivity(ECountActivity.class).setup().get();
		// Exactly one shown dialog means the network warning came up once and setup still
		// finished.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		shadowOf(network).setActiveNetworkInfo(online);
		ecount.findViewById(R.id.createOnlineCheck_button_1).performClick();
		// This button answers with a not-yet-available message in a dialog instead of opening a
		// screen.
		assertEquals("接口未开放，敬请期待", dialogText());
		ecount.findViewById(R.id.register_ecount).performClick();
		// Building the form from the started intent gives it the same extras a real start would
		// pass.
		OpenOnlineCheckAcitivity first = Robolectric.buildActivity(OpenOnlineCheckAcitivity.class,
				shadowOf(ecount).getNextStartedActivity()).setup().get();
		EditText phone = first.findViewById(R.id.phoneNum_content_online);
		assertEquals("13800000002", phone.getText().toString());
		// The phone is filled from the stored phoneNum and cannot be edited.
		assertFalse(phone.isEnabled());
		((EditText) first.findViewById(R.id.email_content_online)).setText("wf@example.com");
		first.findViewById(R.id.create_online_check_button).performClick();
		assertEquals("请确认信息", ShadowToast.getTextOfLatestToast());
		// The first submit only raised the confirm toast; after buttom is tapped, the second
		// submit reaches the server.
		first.findViewById(R.id.buttom).performClick();
		first.findViewById(R.id.create_online_check_button).performClick();
		// Peeking leaves the intent queued, so getNextStartedActivity below can take it.
		waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
		assertEquals("信息已提交，请进行联网核查", ShadowToast.getTextOfLatestToast());

		OpenOnlineCheckNextAcitivity next = Robolectric.buildActivity(OpenOnlineCheckNextAcitivity.class,
				shadowOf(first).getNextStartedActivity()).setup().get();
		// The e-account text is only shown; confirming it keeps the screen.
		next.findViewById(R.id.ecount_two).performClick();
		// Confirming the dialog must only close it: nothing is started and the screen does not
		// finish.
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_double).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(next).getNextStartedActivity());
		assertFalse(next.isFinishing());
		ViewGroup agreement = next.findViewById(R.id.buttom_next);
		// The row's last child opens the agreement text; the row itself is clicked again before
		// the submit.
		agreement.getChildAt(agreement.getChildCount() - 1).performClick();
		assertEquals(ReadAndAgreeEAccountActivity.class.getName(),
				shadowOf(next).getNextStartedActivity().getComponent().getClassName());

		((EditText) next.findViewById(R.id.owner)).setText("王芳");
		((EditText) next.findViewById(R.id.id)).setText("33010619880101567X");
		agreement.performClick();
		next.findViewById(R.id.createOnlineCheck_button_1).performClick();
		waitUntil(() -> shadowOf(next).peekNextStartedActivity() != null);
		Intent settings = shadowOf(next).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals("联网核查通过，e账户已开通", ShadowToast.getTextOfLatestToast());
		// Email, name and status are joined into one string, so a single assertion shows all three
		// stored values on failure.
		JsonObject e = server.state().row("shops", "shopid", "202").getAsJsonObject("eaccount");
		assertEquals("wf@example.com 王芳 2", State.s(e, "Email") + " " + State.s(e, "Name") + " " + State.s(e, "status"));
	}
}
