package com.quatatec.tour.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.MerchantServer;

/**
 * Starts the program: the replacement server, then the manifest's launcher activity under
 * Robolectric; prints the texts the screen shows and draws it to target/start.png. With
 * -Dphone=... -Dpassword=... it logs in and shows the next screen too (target/start-2.png).
 * Not a *Test, so the default test run leaves it out; run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MerchantServer server = MerchantServer.start(Integer.getInteger("port", 0));
		HttpClientConfig.BASE_URL = server.baseUrl();
		System.out.println("Merchant server at " + server.baseUrl());
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity screen = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			settle();
			show(screen, "target/start.png");

			String phone = System.getProperty("phone");
			if (phone != null) {
				((EditText) screen.findViewById(R.id.login_phone_edit)).setText(phone);
				((EditText) screen.findViewById(R.id.login_password_edit)).setText(System.getProperty("password", ""));
				screen.findViewById(R.id.login_button).performClick();
				settle();
				Intent next = shadowOf(screen).getNextStartedActivity();
				if (next == null) {
					System.out.println("Still on the login screen.");
					show(screen, "target/start-2.png");
				} else {
					Activity home = Robolectric.buildActivity(
							Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
					settle();
					show(home, "target/start-2.png");
				}
			}
		} finally {
			server.stop();
		}
	}

	/** Lets the screen's requests come back (two seconds of the main looper). */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Prints the visible texts of the activity's window and writes it as a PNG. */
	private static void show(Activity activity, String png) throws Exception {
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(decor);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(png);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== drawn to " + file.getAbsolutePath());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			String text = t.getText().toString();
			if (text.isEmpty() && t.getHint() != null) {
				text = "[" + t.getHint() + "]";
			}
			if (!text.isEmpty()) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
