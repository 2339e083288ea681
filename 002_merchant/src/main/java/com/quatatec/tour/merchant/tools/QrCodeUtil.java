/*
 * Encodes a string as a square QR code and renders it into an ARGB bitmap with black set modules
 * and white background.
 */
package com.quatatec.tour.merchant.tools;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeUtil
{ 
	public static Bitmap createQrCode(String url, int widthPixels)
			throws WriterException {
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		// The UTF-8 hint lets non-ASCII text be encoded.
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

		// Width and height are both widthPixels. The bitmap takes its size from the returned
		// matrix.
		BitMatrix matrix = new MultiFormatWriter().encode(url,
				BarcodeFormat.QR_CODE, widthPixels, widthPixels, hst);

		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		int[] pixels = new int[matrixWidth * matrixHeight];
		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				// Pixels are row-major. In a 200-wide matrix, x 5 and y 2 go to index 405.
				if (matrix.get(x, y))
					pixels[y * matrixWidth + x] = 0xff000000;
				else
					pixels[y * matrixWidth + x] = 0xffffffff;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth,
				matrixHeight);
		
		return bitmap;
	}
}
