/*
 * Lets a merchant check a code, taken from the launching intent's "result" extra or typed in, and
 * then redeem it. The check button builds a CheckCodeRequest from the saved shopid and the typed
 * code and calls getDataFromWeb. A res "0" reply opens a dialog whose positive button builds a
 * CheckCodeDestructRequest and calls CheckCodeDestruct; other replies open a dialog that can clear
 * the field. Both requests share the mHttpHandler slot, so starting one calls cancle on any
 * request still pending. Both show and hide the touch-blocking LoadingView added in onCreate, and
 * the last reply, held in codeResponse, supplies each dialog's message.
 */
package com.quatatec.tour.merchant.functions.chickcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeDestructRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.chickcode.calendar.CheckRecodeActivity;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class CheckCodeResultActivity extends Activity {
	EditText resultCodeText;
	private TextView checkRecode;
	private ImageButton back;
	private Button checkCode;
	private String resultCode;
	private ImageButton scanTitle;
	private LoadingView mLoadingView;
	/**
	 * Rebuilt from the text field on each check tap; getDataFromWeb sends it, so it must be set
	 * before that call.
	 */
	CheckCodeRequest checkCodeRequest;
	/**
	 * Overwritten by each reply, check or redeem; the dialog methods read its msg, so they run
	 * only after a non-null parse.
	 */
	CheckCodeResponse codeResponse;
	/**
	 * Set only by the success dialog's positive button, just before CheckCodeDestruct sends it.
	 */
	CheckCodeDestructRequest codeDestructRequest;
	/**
	 * Holds the request in flight: each request's onPreExecute stores its handler here and
	 * onFinish sets it back to null.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	
    /**
     * Sends codeDestructRequest and, for any non-null reply, shows its msg in a one-button dialog
     * whatever res says; the code field is kept as it is.
     */
    final void CheckCodeDestruct(){
        AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				hideLoadingView();
			}
			@Override
			public void onFinish() {
				mHttpHandler = null;
				hideLoadingView();

			}
			@Override
			protected void onPreExecute() {
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler =this;
				showLoadingView();

			}
			@Override
			public void onSuccess(int statusCode, String content) {
			    Log.v("TAG", "checkDestruct----->"+content);
				ResponseUtil.checkResponse(content);
				codeResponse=new Gson().fromJson(content, CheckCodeResponse.class);
				if(codeResponse!=null){
					showAlermDialog();
				}
				hideLoadingView();
			}
    		};
    	APIClient.checkCodeDestrust(codeDestructRequest,mHandler);
       }
    
    
    /**
     * The overlay returns true from onTouch, so taps never reach the views beneath while it is
     * visible. It starts hidden and is laid over the content at full size, which is why it must be
     * added after setContentView.
     */
    private void addLoadingLayout() {
		mLoadingView = new LoadingView(getBaseContext());
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		hideLoadingView();
		this.addContentView(mLoadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

	}
    /**
     * Sends checkCodeRequest; res "0" leads to the redeem dialog and any other res to the failure
     * dialog, while a null parse shows nothing.
     */
    final void getDataFromWeb(){
    AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			hideLoadingView();
		}
		@Override
		public void onFinish() {
			mHttpHandler = null;
			hideLoadingView();
			
		}
		@Override
		protected void onPreExecute() {
			if (mHttpHandler != null) {
				mHttpHandler.cancle();
			}
			mHttpHandler =this;
			showLoadingView();
		}
		@Override
		public void onSuccess(int statusCode, String content) {
			Log.v("TAG", "checkResponse----->"+content);
			ResponseUtil.checkResponse(content);
			codeResponse=new Gson().fromJson(content, CheckCodeResponse.class);
			if(codeResponse!=null){
				if(codeResponse.getRes().equals("0")){
					showSuccessAlermDialog();
				}else{
					showDefeatAlermDialog();
				}
			}
			hideLoadingView();
		}
		};
		APIClient.conCodeValidate(checkCodeRequest,mHandler);
    }
    final void showAlermDialog(){
    	AlertDialog.Builder builder=new AlertDialog.Builder(this);
    	builder.setTitle("提示");
    	builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
    	builder.setMessage(codeResponse.getMsg());
    	builder.create();
    	builder.show();
    }
    
    final void showDefeatAlermDialog(){
    	AlertDialog.Builder builder=new AlertDialog.Builder(this);
    	builder.setTitle("提示");
    	builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming a failure empties the code field so a new code can be typed.
				resultCodeText.setText("");
			}
		});
    	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    	builder.setMessage(codeResponse.getMsg());
    	builder.create();
    	builder.show();
    }
    final void showSuccessAlermDialog(){
    	AlertDialog.Builder builder=new AlertDialog.Builder(this);
    	builder.setTitle("提示");
    	builder.setPositiveButton("立即销码",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The code is read from the field again at this point, so an edit made after the
				// check is what gets redeemed.
				codeDestructRequest=new CheckCodeDestructRequest();
				codeDestructRequest.setShopid(SharedPrefsUtil.getString2(CheckCodeResultActivity.this, "shopid"));
				codeDestructRequest.setXcode(resultCodeText.getText().toString());
				CheckCodeDestruct();
			}
		});
    	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    	builder.setMessage(codeResponse.getMsg());
    	builder.create();
    	builder.show();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_function_chickoutresult);
		addLoadingLayout();
		resultCodeText=(EditText)findViewById(R.id.result_code_textView);
		checkRecode=(TextView)findViewById(R.id.check_recode);
		back=(ImageButton)findViewById(R.id.back);
		checkCode=(Button)findViewById(R.id.check_code_button);
		scanTitle=(ImageButton)findViewById(R.id.scan_title);
		Intent  resultintentdata = getIntent();
		resultCode = resultintentdata.getStringExtra("result");
		// The scanned code only pre-fills the field; the check button reads whatever the field
		// holds when it is tapped.
		resultCodeText.setText(resultCode);
		scanTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent resultintent = new Intent();
				resultintent.setClass(CheckCodeResultActivity.this, MipcaActivityCapture.class);
		        startActivity(resultintent);
		        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		});
		checkRecode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent recodeInten = new Intent();
				recodeInten.setClass(CheckCodeResultActivity.this, CheckRecodeActivity.class);
		        startActivity(recodeInten);
		        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				KeyboardUtil.hideKeyboard(CheckCodeResultActivity.this, v);
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		checkCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the exact empty string is refused; a code made of spaces is still sent.
				if(!resultCodeText.getText().toString().equals("")){
					checkCodeRequest = new CheckCodeRequest();
					checkCodeRequest.setShopid(SharedPrefsUtil.getString2(CheckCodeResultActivity.this, "shopid"));
					checkCodeRequest.setXcode(resultCodeText.getText().toString());
					getDataFromWeb();
				}else{
					ToastUtil.showToast(CheckCodeResultActivity.this, "请输入消费码");
				}
			}
		});
	}
	/**
	 * Called from onPreExecute of both requests; the overlay then blocks touches until hidden.
	 */
	public void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}
	/**
	 * Called from both onSuccess and onFinish, so it runs twice per reply; setting GONE again
	 * changes nothing.
	 */
	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}
}
