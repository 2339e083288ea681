/*
 * Checks the consumption-code screen as shop 202 against codes in the server's checkcodes table. A
 * typed code is verified and answered with a dialog, that dialog's positive button destroys the
 * code, and refusals carry the server's message. The scan test feeds a hand-built camera frame
 * through the capture screen and follows its result back. Verification and destruction are
 * asynchronous, so each step waits for a new dialog before reading it.
 */
package com.quatatec.tour.merchant.functions.chickcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.scan.camera.CameraManager;
import com.quatatec.tour.merchant.tools.QrCodeUtil;
import com.quatatec.tour.merchant.views.ViewfinderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubs.server.State;

public class CheckCodeResultActivityTest extends ServerTestBase {

	static CheckCodeResultActivity open() {
		login("102", "202", "13800000002");
		return Robolectric.buildActivity(CheckCodeResultActivity.class).setup().get();
	}

	/** Clicks a button (or the dialog's button) and waits for the next dialog; returns it. */
	private static AlertDialog nextDialog(Runnable click) {
		// Remembering the current dialog lets the wait skip it. Otherwise the previous step's
		// dialog would satisfy the condition at once.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click.run();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static AlertDialog verify(CheckCodeResultActivity a, String code) {
		((EditText) a.findViewById(R.id.result_code_textView)).setText(code);
		return nextDialog(() -> a.findViewById(R.id.check_code_button).performClick());
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	private String status(String xcode) {
		// Reads the status of the code's row straight from the server's state, without going
		// through the app.
		return State.s(server.state().row("checkcodes", "xcode", xcode), "status");
	}

	@Test
	public void typedValidCodeGetsTheSuccessDialog() {
		AlertDialog d = verify(open(), "8800123401");
		assertTrue(message(d), message(d).contains("西湖游船双人票"));
		assertEquals("立即销码", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Checking alone leaves the code unconsumed: its status stays "0".
		assertEquals("0", status("8800123401"));
	}

	@Test
	public void destroyFromTheSuccessDialogMarksTheCodeUsed() {
		CheckCodeResultActivity a = open();
		AlertDialog ok = verify(a, "8800123401");
		AlertDialog done = nextDialog(() -> ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertTrue(message(done), message(done).startsWith("销码成功"));
		// Destroying sets the code's status to "1" and moves its order 309 to status "3".
		assertEquals("1", status("8800123401"));
		assertEquals("3", State.s(server.state().row("orders", "orderid", "309"), "status"));

		// The same code checked again now reports when it was used. The dialog then offers only
		// the plain confirm button instead of the destroy action.
		AlertDialog again = verify(a, "8800123401");
		assertTrue(message(again), message(again).contains("已于"));
		assertEquals("确定", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void refusedCodesGetTheFailureDialogWithTheServersMessage() {
		CheckCodeResultActivity a = open();
		EditText field = (EditText) a.findViewById(R.id.result_code_textView);
		// With the field empty, the click shows a toast asking for a code instead of calling the
		// server.
		a.findViewById(R.id.check_code_button).performClick();
		assertEquals("请输入消费码", ShadowToast.getTextOfLatestToast());

		// Each pair holds an unknown, already used, another shop's or expired code, with a
		// fragment the dialog's message must contain.
		for (String[] c : new String[][] {{"8800999999", "消费码不存在"}, {"8800123402", "已于"},
				{"8800123403", "不属于本店"}, {"8800123404", "已过期"}}) {
			AlertDialog d = verify(a, c[0]);
			assertTrue(c[0] + ": " + message(d), message(d).contains(c[1]));
			// 确定 clears the field for the next code
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling runs what the button click posted, so the cleared field can be read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("", field.getText().toString());
		}

		// The destroy reads the field again: a used code typed in after the check is refused.
		AlertDialog ok = verify(a, "8800123401");
		// The field now holds a used code. Destroy sends this code, not the one that passed the
		// check, so it is refused and 8800123401 stays at "0".
		field.setText("8800123402");
		AlertDialog refused = nextDialog(() -> ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertTrue(message(refused), message(refused).startsWith("销码失败"));
		assertEquals("0", status("8800123401"));
	}

	@Test
	public void scannedQrCodeComesBackReadyToVerify() throws Exception {
		CheckCodeResultActivity a = open();
		a.findViewById(R.id.scan_title).performClick();
		Intent toScan = shadowOf(a).getNextStartedActivity();
		assertEquals(MipcaActivityCapture.class.getName(), toScan.getComponent().getClassName());

		// The capture screen is built with the intent the check screen sent. Each surface callback
		// is then told the surface exists, so the screen opens its camera. The callbacks are
		// copied to an array first, so the loop never walks the live list while they run.
		ActivityController<MipcaActivityCapture> scan = Robolectric.buildActivity(MipcaActivityCapture.class, toScan).setup();
		SurfaceView preview = (SurfaceView) scan.get().findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]))
			callback.surfaceCreated(holder);

		// The device: a landscape NV21 preview frame showing the QR code in its middle.
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		// The frame built below has to match this preview size.
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A tap inside the drawn frame turns the light on, a second one off.
		ViewfinderView finder = scan.get().getViewfinderView();
		// Drawing once lays out the viewfinder before the framing rect's centre is used as the tap
		// point.
		finder.draw(new Canvas(Bitmap.createBitmap(finder.getWidth(), finder.getHeight(), Bitmap.Config.ARGB_8888)));
		Rect box = CameraManager.get().getFramingRect();
		// Each ACTION_DOWN at the centre toggles the flash: first to torch, then to off.
		for (String light : new String[] {Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF}) {
			finder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
			assertEquals(light, camera.getParameters().getFlashMode());
		}
		Bitmap qr = QrCodeUtil.createQrCode("8800123401", 200);
		// NV21 holds a full-size luma plane followed by interleaved chroma at half that size. For
		// example, a 640×480 preview needs 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Luma 235 is video-range white and chroma 128 carries no colour, so the frame starts
		// plain white.
		Arrays.fill(frame, 0, size.width * size.height, (byte) 235);
		Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
		// These offsets centre the code. For example, a 640-wide preview and a 200-pixel code give
		// left = (640 - 200) / 2 = 220.
		int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
		// Only the code's opaque black pixels become luma 16, which is video-range black. Every
		// other pixel stays white.
		for (int y = 0; y < qr.getHeight(); y++)
			for (int x = 0; x < qr.getWidth(); x++)
				if (qr.getPixel(x, y) == 0xff000000)
					frame[(top + y) * size.width + left + x] = 16;
		shadowOf(camera).invokePreviewCallback(frame);

		// A successful decode finishes the capture screen, and the intent it started leads back to
		// the check screen.
		waitUntil(() -> scan.get().isFinishing());
		Intent back = shadowOf(scan.get()).getNextStartedActivity();
		scan.pause().stop().destroy();
		assertEquals(CheckCodeResultActivity.class.getName(), back.getComponent().getClassName());
		CheckCodeResultActivity result = Robolectric.buildActivity(CheckCodeResultActivity.class, back).setup().get();
		// The scanned code arrives in the field, ready for the check button.
		assertEquals("8800123401", ((EditText) result.findViewById(R.id.result_code_textView)).getText().toString());
	}
}
