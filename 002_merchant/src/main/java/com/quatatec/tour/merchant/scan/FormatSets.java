/*
 * Groups ZXing barcode formats into three fixed EnumSets: one-dimensional codes, QR code and Data
 * Matrix. The private constructor prevents instances, so callers read the static fields directly.
 */
package com.quatatec.tour.merchant.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * 可识别的条码格式集合
 */
final class FormatSets {

	/** 一维码 */
	static final Collection<BarcodeFormat> oneDFormats = EnumSet.of(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_39,
			BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

	/** 二维码 */
	static final Collection<BarcodeFormat> qrFormats = EnumSet.of(BarcodeFormat.QR_CODE);

	static final Collection<BarcodeFormat> dataMatrixFormats = EnumSet.of(BarcodeFormat.DATA_MATRIX);

	private FormatSets() {
	}
}
