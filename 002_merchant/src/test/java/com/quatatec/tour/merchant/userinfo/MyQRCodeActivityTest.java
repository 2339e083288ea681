/*
 * Opens the shop's QR code screen from a home tile after a stored login. It checks the shop name,
 * account and shop id, and decodes the shown image with ZXing to prove it encodes the shop id. It
 * then saves the poster twice: first with a plain file blocking the folder, then normally.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Native graphics: saving decodes the poster again for the gallery. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeActivityTest extends ServerTestBase {

	private static String text(MyQRCodeActivity a, int id) {
		// Returns a view's current text as a String.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theShopsQrCodeFromTheHomeTileAndItsPoster() throws Exception {
		// The shop id and phone given here are the ones the QR screen shows below.
		login("102", "202", "13800000002");
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		TextView name = home.findViewById(R.id.shopname_textView);
		// The tile is tapped only after the shop name arrives from the server.
		waitUntil(() -> name.getText().length() > 0);
		home.findViewById(R.id.home_waitDeliver_button).performClick();
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		MyQRCodeActivity a = Robolectric.buildActivity(MyQRCodeActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		assertEquals("芳华旅行", text(a, R.id.tv_company_name));
		assertEquals("13800000002", text(a, R.id.tv_account));
		assertEquals("202", text(a, R.id.tv_shopid));
		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
		// The bitmap's ARGB pixels, row by row, feed RGBLuminanceSource; HybridBinarizer turns
		// them into black and white for QRCodeReader.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals("202", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

		// a file where the folder belongs: nothing is saved, and the user is told so
		File folder = new File(Environment.getExternalStorageDirectory(), "Boohee");
		// A plain file with the folder's name makes the save fail; createNewFile returning true
		// proves nothing was there before.
		assertTrue(folder.createNewFile());
		a.findViewById(R.id.tv_save).performClick();
		assertEquals("二维码保存失败", ShadowToast.getTextOfLatestToast());
		// Deleting the file lets the second save create the folder itself.
		assertTrue(folder.delete());

		a.findViewById(R.id.tv_save).performClick();
		assertEquals("二维码保存成功", ShadowToast.getTextOfLatestToast());
		File[] posters = folder.listFiles();
		// Exactly one .jpg with content means one non-empty poster was written.
		assertEquals(1, posters.length);
		assertTrue(posters[0].getName().endsWith(".jpg") && posters[0].length() > 0);
	}
}
