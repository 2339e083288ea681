/*
 * Collects the account holder's details for an online cashier and hands them to
 * OpenFengHuangBaoActivity. On start it registers with ActivityCollector, fills the mobile field
 * from the saved phone number or from a refused application, and loads the bank list into the
 * spinner. The code button checks the bank fields and sends them with CashierGetBankAuth; next
 * runs the same checks, also needs an email and a code, and packs everything into an
 * AddOnlineRequest. Both server requests go through CashierHandler.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.AsyncHttp.request.AddOnlineRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CashierGetBankAuth;
import com.quatatec.tour.merchant.AsyncHttp.response.CheckOfOpenOnlineResultRespens;
import com.quatatec.tour.merchant.AsyncHttp.response.GetCashierBankListResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ActivityCollector;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.CardInputEditText;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通在线收银台：开户人、身份证、手机、邮箱、推荐码、银行卡及银行短信验证码；
 * 下一步把资料 (onlinedata) 交给凤凰宝页面提交。
 * gostate "shouye" from the home screen, "chongxintijiao" with the refused application
 * (checkbankstatedata) to fill the form again.
 */
public class OpenOnlineCashierActivity extends Activity implements View.OnClickListener {

	private EditText nameEdit, idNoEdit, mobileEdit, emailEdit, referrerEdit, codeEdit;
	private CardInputEditText bankNoEdit;
	private Spinner bankSpinner;
	// 银行列表
	private List<GetCashierBankListResponse.Bank> banks = new ArrayList<GetCashierBankListResponse.Bank>();
	/**
	 * The request now running, cancelled and replaced by the next CashierHandler.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_online_cashier);
		ActivityCollector.addActivity(this, "OpenOnlineCashierActivity");

		((ImageButton) findViewById(R.id.back)).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.cashier_name_edit);
		idNoEdit = (EditText) findViewById(R.id.cashier_idno_edit);
		mobileEdit = (EditText) findViewById(R.id.cashier_mobile_edit);
		emailEdit = (EditText) findViewById(R.id.cashier_email_edit);
		referrerEdit = (EditText) findViewById(R.id.cashier_referrer_edit);
		bankSpinner = (Spinner) findViewById(R.id.cashier_bank_spinner);
		bankNoEdit = (CardInputEditText) findViewById(R.id.cashier_bankno_edit);
		codeEdit = (EditText) findViewById(R.id.cashier_code_edit);
		((Button) findViewById(R.id.cashier_getcode_button)).setOnClickListener(this);
		((Button) findViewById(R.id.cashier_next_button)).setOnClickListener(this);

		// Filled before the resubmit branch, so a refused application's mobile replaces the saved
		// number.
		mobileEdit.setText(SharedPrefsUtil.getString2(this, "phoneNum"));
		// 重新提交：带出被拒绝的资料
		if ("chongxintijiao".equals(getIntent().getStringExtra("gostate"))) {
			CheckOfOpenOnlineResultRespens data = (CheckOfOpenOnlineResultRespens) getIntent()
					.getSerializableExtra("checkbankstatedata");
			// A missing extra leaves the form as filled so far.
			if (data != null) {
				nameEdit.setText(data.getUserIdName());
				idNoEdit.setText(data.getUserIdNo());
				mobileEdit.setText(data.getMobile());
				emailEdit.setText(data.getEmail());
				referrerEdit.setText(data.getReferrerCode());
			}
		}
		loadBanks();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;
		case R.id.cashier_getcode_button:
			getBankCode();
			break;
		case R.id.cashier_next_button:
			next();
			break;
		}
	}

	/** 获取银行列表 */
	private void loadBanks() {
		APIClient.get_cashier_bank_list(new BaseRequest(), new CashierHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					ResponseUtil.checkResponse(content);
					GetCashierBankListResponse response = new Gson().fromJson(content, GetCashierBankListResponse.class);
					// A refused answer or missing data keeps the earlier list and shows the
					// server's msg; on the first load the spinner then stays empty.
					if (response.resOk() && response.getData() != null) {
						banks = response.getData();
						List<String> names = new ArrayList<String>();
						for (GetCashierBankListResponse.Bank bank : banks) {
							names.add(bank.getBankName());
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(OpenOnlineCashierActivity.this,
								android.R.layout.simple_spinner_item, names);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						bankSpinner.setAdapter(adapter);
					} else {
						ToastUtil.show(OpenOnlineCashierActivity.this, response.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** The chosen bank's id, or null before the list arrived. */
	private String bankId() {
		int position = bankSpinner.getSelectedItemPosition();
		// An empty spinner reports -1, so the range check returns null rather than throwing.
		return position >= 0 && position < banks.size() ? banks.get(position).getBankId() : null;
	}

	private String bankNo() {
		// Spaces are dropped, so 1234 5678 9012 3456 is checked and sent as 16 digits.
		return bankNoEdit.getText().toString().replace(" ", "");
	}

	/** Checks the fields the bank needs; shows the first that is missing. */
	private boolean checkBankFields() {
		// Only the first failing field is shown. The id must be 17 digits plus a digit or X (18 in
		// all) or 15 digits; the mobile a 1 and ten more digits; the card 12 to 19 digits after
		// spaces are removed.
		if (nameEdit.getText().toString().trim().length() == 0) {
			ToastUtil.show(this, "请输入开户人姓名");
		} else if (!idNoEdit.getText().toString().trim().matches("\\d{17}[\\dXx]|\\d{15}")) {
			ToastUtil.show(this, "请输入正确的身份证号");
		} else if (!mobileEdit.getText().toString().trim().matches("1\\d{10}")) {
			ToastUtil.show(this, "请输入正确的手机号");
		} else if (bankId() == null) {
			ToastUtil.show(this, "请选择开户银行");
		} else if (!bankNo().matches("\\d{12,19}")) {
			ToastUtil.show(this, "请输入正确的银行卡号");
		} else {
			return true;
		}
		return false;
	}

	/** 银行短信验证码 */
	private void getBankCode() {
		// The code request sends the same holder, id, phone, bank and card that next() later
		// submits, so both check them alike.
		if (!checkBankFields()) {
			return;
		}
		CashierGetBankAuth auth = new CashierGetBankAuth();
		auth.setBankNo(bankNo());
		auth.setBankId(bankId());
		auth.setUserIdName(nameEdit.getText().toString().trim());
		auth.setUserIdNo(idNoEdit.getText().toString().trim());
		auth.setPhone(mobileEdit.getText().toString().trim());
		APIClient.get_cashier_get_bank_auth(auth, new CashierHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					ResponseUtil.checkResponse(content);
					// The server's msg is shown whatever its res is.
					ToastUtil.show(OpenOnlineCashierActivity.this, new Gson().fromJson(content, BaseResponse.class).getMsg());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** 下一步：资料交给凤凰宝页面 */
	private void next() {
		if (!checkBankFields()) {
			return;
		}
		// The email needs a name, an @ and a domain with at least one dot; a value with no dot
		// after the @ fails.
		if (!emailEdit.getText().toString().trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			ToastUtil.show(this, "请输入正确的邮箱");
			return;
		}
		if (codeEdit.getText().toString().trim().length() == 0) {
			ToastUtil.show(this, "请输入短信验证码");
			return;
		}
		AddOnlineRequest bean = new AddOnlineRequest();
		try {
			// A shop id that is not a number is only printed, and the request goes on without it
			// being set.
			bean.setShopsId(Integer.parseInt(SharedPrefsUtil.getString2(this, "shopid")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		bean.setUserIdName(nameEdit.getText().toString().trim());
		bean.setUserIdNo(idNoEdit.getText().toString().trim());
		bean.setMobile(mobileEdit.getText().toString().trim());
		bean.setEmail(emailEdit.getText().toString().trim());
		bean.setReferrerCode(referrerEdit.getText().toString().trim());
		bean.setMobileCode(codeEdit.getText().toString().trim());
		bean.setBankId(bankId());
		bean.setBankNo(bankNo());
		Intent intent = new Intent(this, OpenFengHuangBaoActivity.class);
		// Nothing is sent to the server here; the filled request travels as the onlinedata extra.
		intent.putExtra("onlinedata", bean);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/** One request at a time; no answer shows the timeout toast. */
	abstract class CashierHandler extends AsyncHttpResponseHandler {
		@Override
		protected void onPreExecute() {
			if (mHttpHandler != null) {
				// Asking for a code while the bank list still loads therefore cancels that load,
				// and the spinner stays empty.
				mHttpHandler.cancle();
			}
			mHttpHandler = this;
		}

		@Override
		public void onFailure(Throwable error) {
			ToastUtil.show(OpenOnlineCashierActivity.this, "网络请求超时，请稍候再试");
		}

		@Override
		public void onFinish() {
			// Cleared so a later request does not cancel one that has already finished.
			mHttpHandler = null;
		}
	}
}
