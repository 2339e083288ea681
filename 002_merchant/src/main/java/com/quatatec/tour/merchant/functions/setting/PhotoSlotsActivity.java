/*
 * Base for screens with four photo slots a to d: images holds the slot views and files the gallery
 * file picked for each, by the same index 0 to 3. initSlots must run after the layout is set. A
 * click on slot i starts a gallery pick with request code i, and onActivityResult maps that code
 * back to the slot, stores the file and previews it.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.quatatec.tour.merchant.tools.ImageLoadUtil;

import java.io.File;

/**
 * 四张照片 a-d：点击照片从相册选择，选中的文件显示在原位置 (相册与升级申请共用).
 */
abstract class PhotoSlotsActivity extends Activity {

	protected ImageView[] images = new ImageView[4];
	// 新选的照片，a-d；null = 未选
	protected File[] files = new File[4];

	/** Finds the four photo views and lets a click on each pick a photo. */
	protected void initSlots(View.OnClickListener listener, int... ids) {
		for (int i = 0; i < images.length; i++) {
			images[i] = (ImageView) findViewById(ids[i]);
			images[i].setOnClickListener(listener);
		}
	}

	/** 从相册选择照片，请求码为照片序号 */
	protected void pickPhoto(View v) {
		// The loop index becomes the request code, which is how the result finds its slot again.
		for (int i = 0; i < images.length; i++) {
			if (v == images[i]) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(intent, i);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes of 4 or more are not slot indices, so those results are ignored; a cancelled pick
		// leaves the slot unchanged.
		if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode >= images.length) {
			return;
		}
		String[] column = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(data.getData(), column, null, null, null);
		// The path comes from the MediaStore DATA column; if the column is missing or no file
		// exists at that path, files[requestCode] keeps its old value.
		if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column[0]) >= 0) {
			String path = cursor.getString(cursor.getColumnIndex(column[0]));
			if (path != null && new File(path).exists()) {
				files[requestCode] = new File(path);
				ImageLoadUtil.displayLocalImage(path, images[requestCode]);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
