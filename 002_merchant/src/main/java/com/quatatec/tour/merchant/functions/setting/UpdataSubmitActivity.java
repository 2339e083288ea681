/*
 * Sends an upgrade application made of a shop description and up to four photos. It shares the
 * slot handling of PhotoSlotsActivity, so clicks other than back and submit go to pickPhoto and
 * the picked files sit in files. submit needs non-blank text. It sends the shop id, the user id,
 * the trimmed text and each photo with a 0/1 flag. On a res-ok answer it opens
 * UpdataLevelCheckActivity with states "2" and closes this screen.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataLevelRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

/**
 * 升级申请：店铺说明及四张资质照片 (bususer/information); a sent application waits for review.
 */
public class UpdataSubmitActivity extends PhotoSlotsActivity implements View.OnClickListener {

	private EditText information;
	/**
	 * Request in flight, set in onPreExecute and cleared in onFinish; null while none runs.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_updatasubmit);
		((ImageButton) findViewById(R.id.back)).setOnClickListener(this);
		information = (EditText) findViewById(R.id.updata_information_edit);
		// Must follow setContentView, because the slot views are looked up by id in the loaded
		// layout.
		initSlots(this, R.id.updata_img_a, R.id.updata_img_b, R.id.updata_img_c, R.id.updata_img_d);
		((Button) findViewById(R.id.updata_submit_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
		} else if (v.getId() == R.id.updata_submit_button) {
			submit();
		} else {
			pickPhoto(v);
		}
	}

	private void submit() {
		// Text made only of spaces counts as empty because it is trimmed first. Photos are not
		// checked, so a submit with no file sends all four flags as 0.
		if (information.getText().toString().trim().length() == 0) {
			ToastUtil.show(this, "请填写店铺说明");
			return;
		}
		UpdataLevelRequest request = new UpdataLevelRequest();
		request.setShopid(SharedPrefsUtil.getString2(this, "shopid"));
		request.setBususerid(SharedPrefsUtil.getString2(this, "bususerid"));
		request.setInformation(information.getText().toString().trim());
		// Only the chosen photos are sent, each with its flag set.
		request.setImga(files[0]);
		request.setIschangea(files[0] == null ? 0 : 1);
		request.setImgb(files[1]);
		request.setIschangeb(files[1] == null ? 0 : 1);
		request.setImgc(files[2]);
		request.setIschangec(files[2] == null ? 0 : 1);
		request.setImgd(files[3]);
		request.setIschanged(files[3] == null ? 0 : 1);
		// onPreExecute calls cancle() on an earlier handler still recorded, so after a repeated
		// tap mHttpHandler points at the newest request.
		APIClient.CommiteLevelData(request, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					ResponseUtil.checkResponse(content);
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					ToastUtil.show(UpdataSubmitActivity.this, response.getMsg());
					if (response.resOk()) {
						// 提交成功：进入审核中页面
						Intent intent = new Intent(UpdataSubmitActivity.this, UpdataLevelCheckActivity.class);
						intent.putExtra("states", "2");
						startActivity(intent);
						overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
						// Closing this form after starting the check screen removes it from the
						// back stack, so pressing back there does not return to the sent form.
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				ToastUtil.show(UpdataSubmitActivity.this, "服务器请求超时，请稍后再试");
			}

			@Override
			public void onFinish() {
				mHttpHandler = null;
			}
		});
	}
}
