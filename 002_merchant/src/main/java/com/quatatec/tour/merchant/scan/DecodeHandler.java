package com.quatatec.tour.merchant.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.chickcode.MipcaActivityCapture;
import com.quatatec.tour.merchant.scan.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Runs on the decode thread: decodes each preview frame and tells the capture screen's handler.
 */
final class DecodeHandler extends Handler {

	private final MipcaActivityCapture activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(MipcaActivityCapture activity, Hashtable<DecodeHintType, Object> hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case R.id.decode:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.quit:
				Looper.myLooper().quit();
				break;
		}
	}

	/**
	 * 解码一帧: the camera frame is landscape and the screen portrait, so its luminance is turned
	 * by 90 degrees first; only the scanning frame is read. Answers decode_succeeded with the
	 * Result or decode_failed.
	 */
	private void decode(byte[] data, int width, int height) {
		byte[] rotatedData = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
		}
		Result rawResult = null;
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
				CameraManager.getInstance().buildLuminanceSource(rotatedData, height, width)));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// 本帧未识别到条码
		} finally {
			multiFormatReader.reset();
		}

		if (rawResult != null) {
			Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult).sendToTarget();
		} else {
			Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
		}
	}
}
