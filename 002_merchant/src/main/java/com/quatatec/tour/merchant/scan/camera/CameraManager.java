package com.quatatec.tour.merchant.scan.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.quatatec.tour.merchant.R;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 摄像机管理类: opens the camera on the preview surface, hands preview frames and autofocus
 * results to handlers, and knows the scanning frame. One instance for the app.
 */
public final class CameraManager {

	/** Delay before the next autofocus, so the lens is not driven without pause. */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private static CameraManager cameraManager;

	private Camera camera;
	/** The screen size (portrait), in which the viewfinder draws the frame. */
	private int screenWidth, screenHeight;
	private Rect framingRect;
	private boolean previewing;
	private Handler previewHandler;
	private Handler autoFocusHandler;

	/** The preview is landscape; the screen shows it turned by 90 degrees. */
	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			// One frame per request: the handler asks again after each decode.
			if (previewHandler != null) {
				previewHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (autoFocusHandler != null) {
				autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(R.id.auto_focus, success),
						AUTO_FOCUS_INTERVAL_MS);
				autoFocusHandler = null;
			}
		}
	};

	private CameraManager() {
	}

	public static CameraManager getInstance() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/** The same instance as getInstance(). */
	public static CameraManager get() {
		return getInstance();
	}

	/**
	 * Opens the camera and shows its preview on the holder's surface, turned to portrait.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			camera.setDisplayOrientation(90);
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			framingRect = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			autoFocusHandler = null;
			previewing = false;
		}
	}

	/** The next preview frame goes to the handler as R.id.decode (obj data, arg1/arg2 preview size). */
	public void requestPreviewFrame(Handler handler) {
		if (camera != null && previewing) {
			previewHandler = handler;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/** When the autofocus ends, the handler gets R.id.auto_focus. */
	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusHandler = handler;
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * The scanning frame in screen pixels: a centred square of 3/4 of the screen width, null
	 * while the camera is closed.
	 */
	public Rect getFramingRect() {
		if (camera == null) {
			return null;
		}
		if (framingRect == null) {
			int side = Math.min(screenWidth, screenHeight) * 3 / 4;
			int left = (screenWidth - side) / 2;
			int top = (screenHeight - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The luminance of the scanning frame from a portrait frame (already turned) of the given
	 * size: the frame's screen position scaled to the frame.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect frame = getFramingRect();
		Rect rect = new Rect(frame.left * width / screenWidth, frame.top * height / screenHeight,
				frame.right * width / screenWidth, frame.bottom * height / screenHeight);
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	public void openLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void closeLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}
}
