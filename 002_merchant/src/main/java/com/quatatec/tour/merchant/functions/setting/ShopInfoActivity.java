/*
 * Shows a shop's profile and lets the merchant edit and save it. On create, init locks the fields
 * and, if the stored ids are present, asks the server for the shop info and fills the fields.
 * Modify unlocks them and swaps in Save. Save sends the name, phone, introduction and invoice
 * settings back. The introduction and the invoice settings are edited on separate screens opened
 * for a result, and onActivityResult writes their answers into the fields that the save request
 * later reads. mHttpHandler is shared by the load and save requests.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.AddShopIntroduceRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetShopInfoRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetShopInfoResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 店铺信息
 * 
 */
public class ShopInfoActivity extends Activity {

	private Button back;
	Button save;
	Button modify;
	RelativeLayout rl_photo;
	EditText shopname;
	EditText tel;
	TextView introduce;
	LinearLayout shopIntrduce;
	RelativeLayout passwordModifyLayout;
	RelativeLayout invoiceAdmin;
	/**
	 * Request code that pairs the introduction screen's launch with its branch in
	 * onActivityResult.
	 */
	private final static int SHOP_INTRODUSE = 1;
	/**
	 * Invoice flag, taken from the server or from the invoice screen and sent unchanged on save;
	 * it stays 0 until either sets it.
	 */
	int isInvoice;
	/**
	 * Comma-joined invoice type codes; both boxes ticked on the invoice screen give "1,2".
	 */
	String invoice_type;
	String invoiceContent;
	TextView invoiceContent_show;
	private GetShopInfoRequest getShopInfoRequest;
	private AddShopIntroduceRequest addShopIntroduceRequest;
	/**
	 * Handler of the request now in flight; each request cancels the previous one in onPreExecute
	 * and clears this field in onFinish.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	GetShopInfoResponse getShopInfoResponse;
	AddShopIntroduceResponse addShopIntroduceResponse;

	/**
	 * Modal with one text line and a single button that only dismisses it.
	 */
	private void showDialog(String str) {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.layout_dialog_single, null);
		dialog.setContentView(v);
		TextView t = (TextView) v.findViewById(R.id.response_content);
		t.setText(str);
		Button b = (Button) v.findViewById(R.id.button_single);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Loads the shop info asynchronously and, on an accepted response, copies it into the views
	 * and the invoice fields.
	 */
	private void getDataFromWeb() {

		APIClient.getShopInfo(getShopInfoRequest,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}

					@Override
					public void onFinish() {
						mHttpHandler = null;
					}

					@Override
					protected void onPreExecute() {
						// Cancelling the earlier request keeps a stale reply from overwriting the
						// screen after a newer request starts.
						if (mHttpHandler != null) {
							mHttpHandler.cancle();
						}
						mHttpHandler = this;
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						ResponseUtil.checkResponse(content);
						Log.v("TAG", "获取点剖信息-----》" + content);
						getShopInfoResponse = new Gson().fromJson(content,
								GetShopInfoResponse.class);

						// The views are filled only for a parsed, accepted response; otherwise
						// they keep what they held.
						if (getShopInfoResponse != null
								&& getShopInfoResponse.resOk()) {
							Log.v("TAG", "getShopData----->" + content);
							shopname.setText(getShopInfoResponse.getData()
									.getShopname());
							tel.setText(getShopInfoResponse.getData().getTel());
							introduce.setText(getShopInfoResponse.getData()
									.getIntroduce());
							invoiceContent = getShopInfoResponse.getData()
									.getInvoice_content();
							invoiceContent_show.setText(invoiceContent);
							// An empty is_invoice leaves isInvoice at its earlier value, 0 on
							// first load.
							if (!getShopInfoResponse.getData().getIs_invoice()
									.equals("")) {
								isInvoice = Integer.parseInt(getShopInfoResponse
										.getData().getIs_invoice());
							}

							invoice_type = getShopInfoResponse.getData()
									.getInvoice_type();
						}
					}
				});
	}

	/**
	 * Binds the views, locks the editable ones and builds the load request from stored ids before
	 * fetching.
	 */
	private void init() {
		invoiceContent_show = (TextView) findViewById(R.id.invoice_content_show);
		back = (Button) findViewById(R.id.back_recommendcode);
		passwordModifyLayout = (RelativeLayout) findViewById(R.id.password_modify_layout);
		invoiceAdmin = (RelativeLayout) findViewById(R.id.invoice_admin);
		shopIntrduce = (LinearLayout) findViewById(R.id.shop_intrduce);
		rl_photo = (RelativeLayout) findViewById(R.id.photo_modify_layout);
		shopname = (EditText) findViewById(R.id.shopname_shopinfo);
		tel = (EditText) findViewById(R.id.tel_shopinfo);
		introduce = (TextView) findViewById(R.id.introduce_shopinfo);
		save = (Button) findViewById(R.id.save_shopinfo);
		modify = (Button) findViewById(R.id.modify_shopinfo);

		// The screen opens read-only; only the Modify button re-enables these views.
		shopname.setEnabled(false);
		tel.setEnabled(false);
		passwordModifyLayout.setEnabled(false);
		rl_photo.setEnabled(false);
		invoiceAdmin.setEnabled(false);
		shopIntrduce.setEnabled(false);

		// The stored flag decides which id names the user: "uid" after login, "bususerid"
		// otherwise.
		boolean fromLogin = SharedPrefsUtil.getBoolean2(this, "fromLogin");
		getShopInfoRequest = new GetShopInfoRequest();

		if (fromLogin) {

			getShopInfoRequest
					.setId(SharedPrefsUtil.getString2(this, "uid"));
		} else {
			getShopInfoRequest.setId(SharedPrefsUtil.getString2(this,
					"bususerid"));
		}
		getShopInfoRequest.setShopid(SharedPrefsUtil.getString2(this,
				"shopid"));

		// Save stays hidden until Modify is tapped, so only one of the two buttons is visible at a
		// time.
		save.setVisibility(View.GONE);
		// The fetch runs only when both ids are non-empty; otherwise the screen stays blank.
		if (getShopInfoRequest.getId().length() != 0
				&& getShopInfoRequest.getShopid().length() != 0) {

			getDataFromWeb();
		}
	}

	/**
	 * 保存店剖信息到服务器
	 */
	final void saveShopIntroduce(String shopName, String tel, String introduce) {
		// The request carries the shop name, the phone, the introduction and the invoice settings
		// held by this screen.
		addShopIntroduceRequest = new AddShopIntroduceRequest();
		// The shop id is read again from preferences at save time rather than taken from the load
		// request.
		addShopIntroduceRequest.setShopid(SharedPrefsUtil.getString2(this,
				"shopid"));

		addShopIntroduceRequest.setIntroduce(introduce);
		addShopIntroduceRequest.setShopname(shopName);
		addShopIntroduceRequest.setTel(tel);
		// Invoice values are whatever the last load or the last invoice screen result left in the
		// fields.
		addShopIntroduceRequest.setInvoice_content(invoiceContent);
		addShopIntroduceRequest.setIs_invoice(isInvoice);
		addShopIntroduceRequest.setType(invoice_type);

		if (addShopIntroduceRequest != null) {

			APIClient.addShopIntroduce(addShopIntroduceRequest,
					new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(Throwable error) {
							super.onFailure(error);
						}

						@Override
						public void onFinish() {
							mHttpHandler = null;
						}

						@Override
						protected void onPreExecute() {
							if (mHttpHandler != null) {
								mHttpHandler.cancle();
							}
							mHttpHandler = this;
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							ResponseUtil.checkResponse(content);
							Log.v("TAG", "save invoice ----->" + content);
							// A reply that fails to parse leaves the response null, so no dialog
							// appears.
							try {
								addShopIntroduceResponse = new Gson().fromJson(
										content,
										AddShopIntroduceResponse.class);
							} catch (Exception e) {
								addShopIntroduceResponse = null;
							}

							if (addShopIntroduceResponse != null) {

								if (addShopIntroduceResponse.getRes().equals(
										"0")) {

								}
								// The server's message is shown in a dialog whatever res holds.
								showDialog(addShopIntroduceResponse.getMsg()
										.toString());
							}
						}
					});
		}
	}

	/**
	 * 接收 发票抬头、开发票类型和 数据 shopIntroduesContent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned introduction only replaces the shown text; it reaches the server when Save
		// is tapped.
		if (requestCode == SHOP_INTRODUSE && resultCode == RESULT_OK
				&& data != null) {
			String content = data.getStringExtra("shopintrodues");
			introduce.setText(content);
		}

		// 21 is the request code used when the invoice screen is opened, so this branch handles
		// its reply.
		if (requestCode == 21 && resultCode == RESULT_OK && data != null) {
			invoiceContent = data.getStringExtra("invoiceContent");
			// A missing "intentType" extra defaults to 2.
			isInvoice = data.getIntExtra("intentType", 2);
			boolean isInvoiceBin = data.getBooleanExtra("isInvoiceBin", false);
			boolean isInvoicePer = data.getBooleanExtra("isInvoicePer", false);
			invoiceContent_show.setText(invoiceContent);

			// For isInvoice 2 a fixed text replaces the invoice content just shown.
			if (isInvoice == 2) {
				invoiceContent_show.setText("否");
			}

			// Two checked boxes give "1,2", one gives "1" or "2", and neither gives an empty
			// string.
			if (isInvoicePer && isInvoiceBin) {
				invoice_type = "1" + "," + "2";
			} else if (isInvoicePer) {
				invoice_type = "1";
			} else if (isInvoiceBin) {
				invoice_type = "2";
			} else {
				invoice_type = "";
			}
			Log.v("TAG", "invoiceContent+invoiceType" + invoiceContent + "  "
					+ isInvoice);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_shopinfo);
		// init must run first because the listeners below are set on the views it binds.
		init();

		// 密码修改
		passwordModifyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ShopInfoActivity.this,
						PasswordResetActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			}
		});
		// 商家相册
		rl_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopInfoActivity.this,
						PhotoManagerActivity.class);
				startActivity(intent);
			}
		});

		// 发票管理
		invoiceAdmin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ShopInfoActivity.this,
						InvoiceAdminActivity.class);
				// The shop name is passed only when the field is non-empty.
				if (!shopname.getText().toString().equals("")) {
					intent.putExtra("shopname", shopname.getText().toString());
				}
				// The current invoice settings go to the invoice screen so it can start from them.
				intent.putExtra("isInvoice", isInvoice);
				intent.putExtra("invoiceContent", invoiceContent);
				intent.putExtra("invoice_type", invoice_type);
				startActivityForResult(intent, 21);
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			}
		});

		shopIntrduce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ShopInfoActivity.this,
						ShopIntrduceActivity.class);
				// The shown introduction is passed so the edit screen can start from it.
				intent.putExtra("intrduce", introduce.getText());
				startActivityForResult(intent, SHOP_INTRODUSE);
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			}
		});

		modify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swapping Modify for Save and re-enabling the views puts the screen into edit
				// mode.
				modify.setVisibility(View.GONE);
				save.setVisibility(View.VISIBLE);
				shopIntrduce.setClickable(true);

				shopname.setEnabled(true);
				tel.setEnabled(true);
				passwordModifyLayout.setEnabled(true);
				rl_photo.setEnabled(true);
				invoiceAdmin.setEnabled(true);
				shopIntrduce.setEnabled(true);
			}
		});

		// 保存数据
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Views are locked and Save swapped back before validation, so an empty name still
				// returns the screen to read-only mode and Modify must be tapped again.
				save.setVisibility(View.GONE);
				modify.setVisibility(View.VISIBLE);
				String shopName = shopname.getText().toString().trim();
				String strTel = tel.getText().toString().trim();
				String strIntroduce = introduce.getText().toString().trim();
				shopIntrduce.setEnabled(false);
				passwordModifyLayout.setEnabled(false);
				rl_photo.setEnabled(false);
				shopname.setEnabled(false);
				invoiceAdmin.setEnabled(false);
				tel.setEnabled(false);

				// The trimmed shopName is both tested and sent.
				if (shopName.length() == 0) {
					ToastUtil.showToast(ShopInfoActivity.this, "店铺名称不能为空！");
				} else {
					saveShopIntroduce(shopName, strTel, strIntroduce);

				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is finished before the keyboard is hidden, and the back animation
				// replaces the default one.
				ShopInfoActivity.this.finish();
				KeyboardUtil.hideKeyboard(ShopInfoActivity.this, v);
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
	}

	/**
	 * 保存店剖信息 response
	 * 
	 */
	static class AddShopIntroduceResponse {

		/**
		 * Gson fills res and msg by field name; res is compared with "0" and msg is shown in the
		 * dialog.
		 */
		private String res;
		private String msg;

		public String getRes() {
			return res;
		}

		public String getMsg() {
			return msg;
		}

		public void setRes(String res) {
			this.res = res;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

	}

}
