/*
 * Runs the consumer-code scanning screen. The camera opens only once the preview surface exists:
 * onResume opens it directly when hasSurface is set, and otherwise registers this activity as the
 * surface callback so that surfaceCreated opens it. initCamera opens the shared CameraManager
 * driver and creates a CaptureHandler only if none exists, while onPause quits that handler and
 * closes the driver, so each resume starts afresh. handleDecode turns decoded text into the next
 * screen, or asks the handler to restart the preview when the text is empty.
 */
package com.quatatec.tour.merchant.functions.chickcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.scan.CaptureHandler;
import com.quatatec.tour.merchant.scan.InactivityTimer;
import com.quatatec.tour.merchant.scan.camera.CameraManager;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.ViewfinderView;
import com.google.zxing.Result;

import java.io.IOException;

/**
 * 扫描消费码: the camera preview under the viewfinder; a decoded code goes to
 * CheckCodeResultActivity as String extra "result".
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {
	private CaptureHandler handler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_capture);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// The camera opens once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quit();
			// Clearing it lets the next initCamera create a new handler.
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException e) {
			// Open failures return quietly without creating a handler, so no scanning starts and
			// getHandler returns null until a later resume succeeds.
			return;
		} catch (RuntimeException e) {
			// 摄像头不可用
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, null, null);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// After this, onResume waits for a new surfaceCreated before reopening the camera.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultImage();
	}

	/**
	 * 处理扫描结果: the code opens the check-code screen, replacing the one that started the scan;
	 * an empty text scans again.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.resetTimer();
		String resultString = result.getText();
		if (resultString.equals("")) {
			ToastUtil.show(this, "扫描失败!");
			handler.sendEmptyMessage(R.id.restart_preview);
			return;
		}
		Intent resultIntent = new Intent(this, CheckCodeResultActivity.class);
		resultIntent.putExtra("result", resultString);
		// CLEAR_TOP removes any screens above an existing CheckCodeResultActivity, and finish
		// drops the scanner so Back does not return to it.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(resultIntent);
		finish();
	}
}
