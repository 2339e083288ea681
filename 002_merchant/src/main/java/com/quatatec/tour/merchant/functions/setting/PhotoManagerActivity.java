/*
 * Shows the shop's four stored photos and uploads replacements for the ones the user picked.
 * onCreate wires the back button, the four slots from PhotoSlotsActivity and the save button, then
 * loads the stored photos. Every other click goes to pickPhoto. The inherited files array is the
 * shared state: loadPhotos draws server images only into slots whose files entry is null, and
 * savePhotos sends each entry with a 0/1 changed flag. Both requests use PhotoHandler, which
 * records the running request in mHttpHandler.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.AsyncHttp.request.AddPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetPicResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.PicModel;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

/**
 * 商家相册：店铺的四张照片 (bususer/showImg), 替换后保存 (bususer/doEditImg).
 */
public class PhotoManagerActivity extends PhotoSlotsActivity implements View.OnClickListener {

	/**
	 * Handler of the request in flight, set in PhotoHandler.onPreExecute and cleared in onFinish;
	 * null while no request runs.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_photomanager);
		((ImageButton) findViewById(R.id.back)).setOnClickListener(this);
		// Must follow setContentView, because initSlots looks the four views up by id and sets
		// listeners on them.
		initSlots(this, R.id.photo_img_a, R.id.photo_img_b, R.id.photo_img_c, R.id.photo_img_d);
		((Button) findViewById(R.id.photo_save_button)).setOnClickListener(this);
		loadPhotos();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
		} else if (v.getId() == R.id.photo_save_button) {
			savePhotos();
		} else {
			// Any other clicked view is treated as a slot; pickPhoto does nothing for a view that
			// is not one of the four images.
			pickPhoto(v);
		}
	}

	private void loadPhotos() {
		GetPicRequest request = new GetPicRequest();
		request.setBususerid(SharedPrefsUtil.getString2(this, "bususerid"));
		APIClient.getPic(request, new PhotoHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					ResponseUtil.checkResponse(content);
					GetPicResponse response = new Gson().fromJson(content, GetPicResponse.class);
					// Only the first PicModel of the img list is used; a res of 0 with a null or
					// empty list falls to the else branch and shows the message instead.
					if (response.getRes() == 0 && response.getImg() != null && !response.getImg().isEmpty()) {
						PicModel pic = response.getImg().get(0);
						String[] urls = { pic.getImga(), pic.getImgb(), pic.getImgc(), pic.getImgd() };
						for (int i = 0; i < images.length; i++) {
							// A slot holding a newly picked, unsaved file keeps its local preview,
							// so a reload does not overwrite the user's choice.
							if (files[i] == null) {
								ImageLoadUtil.displayImage(urls[i], images[i]);
							}
						}
					} else {
						ToastUtil.show(PhotoManagerActivity.this, response.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void savePhotos() {
		// With nothing picked there is nothing to send, so no request is made.
		if (files[0] == null && files[1] == null && files[2] == null && files[3] == null) {
			ToastUtil.show(this, "请先选择要替换的照片");
			return;
		}
		AddPicRequest request = new AddPicRequest();
		request.setBususerid(SharedPrefsUtil.getString2(this, "bususerid"));
		request.setImga(files[0]);
		// An unpicked slot goes as a null file with flag 0; for example, picking only b sends
		// ischangeb 1 and 0 for a, c and d.
		request.setIschangea(files[0] == null ? 0 : 1);
		request.setImgb(files[1]);
		request.setIschangeb(files[1] == null ? 0 : 1);
		request.setImgc(files[2]);
		request.setIschangec(files[2] == null ? 0 : 1);
		request.setImgd(files[3]);
		request.setIschanged(files[3] == null ? 0 : 1);
		APIClient.addPic(request, new PhotoHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					ResponseUtil.checkResponse(content);
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					ToastUtil.show(PhotoManagerActivity.this, response.getMsg());
					if (response.resOk()) {
						// A fresh array empties every slot, so the following loadPhotos redraws
						// all four from the server copy.
						files = new File[4];
						loadPhotos();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** One request at a time; no answer shows the timeout toast. */
	abstract class PhotoHandler extends AsyncHttpResponseHandler {
		@Override
		protected void onPreExecute() {
			// An earlier handler still recorded gets cancle() before this one takes its place.
			if (mHttpHandler != null) {
				mHttpHandler.cancle();
			}
			mHttpHandler = this;
		}

		@Override
		public void onFailure(Throwable error) {
			ToastUtil.show(PhotoManagerActivity.this, "服务器请求超时，请稍后再试");
		}

		@Override
		public void onFinish() {
			// Cleared once the request ends, whether it succeeded or failed, so the next request
			// finds nothing to cancel.
			mHttpHandler = null;
		}
	}
}
