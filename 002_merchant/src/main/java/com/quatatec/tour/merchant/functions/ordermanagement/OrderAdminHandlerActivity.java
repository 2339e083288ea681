/*
 * Shows one order's details to a merchant and lets them ship it or cancel it. onCreate reads the
 * order id from the launching intent, binds the views in init, and asks the server for the order.
 * When the reply succeeds, the first base-info entry sets the status in type and fills the page
 * through showControlsForStatus and then showData. The shipping button sends the logistics fields
 * through commitLogisticsInfo, and the cancel button opens showCancelDialog to pick a reason. All
 * three requests share mHttpHandler and the loading overlay, so starting a new request cancels the
 * one still tracked.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.CancelOrderRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.LogisticsCommitRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.OrderAdminInfoRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OrderAdminInfoResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.OrderGoodAdapter;
import com.quatatec.tour.merchant.model.OrderBaseInfoModel;
import com.quatatec.tour.merchant.model.OrderGoodInfoModel;
import com.quatatec.tour.merchant.tools.ListViewUtil;
import com.quatatec.tour.merchant.tools.StringUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 * */

public class OrderAdminHandlerActivity extends Activity{
    //所有页面view
    private  TextView textTitle;
    private ImageButton back;
    private TextView addname;
    private TextView fkfs;
    private TextView address;
    private TextView code;
    private TextView  telphone;
    private TextView word;
    private TextView sendDate;
    private TextView bill;
    private TextView billTitle;
    private TextView billContent;
    private TextView returnReason;
    private TextView returnDate;
    private TextView returnTotal;
    private Button quary;
    private Button beginToSend;
    private Button cancelBill;
    private EditText companyInput;
    private EditText numInput;
    private EditText quaryInput;
    ListView orderHandleListview;
    private LinearLayout ll_fp_nr;
    private LinearLayout ll_fp_tt;
    private LinearLayout addNameLayout;
    private LinearLayout returnLayout;

    private LinearLayout ll_address;
    private LinearLayout ll_tel;
    private LinearLayout inputLayout;
    private LinearLayout sendDataLayout;
    private LinearLayout billLayout;
    private LinearLayout paytypeLayout;
    private LinearLayout codeLayout;
    private LinearLayout btnLayout;
    private TextView flowHintContent;
    private LinearLayout buyerWordLayout;
    private LoadingView mLoadingView;
    private TextView   tv_order_title, tv_paytype, tv_paytime;
    private LinearLayout   ll_paytime;
    /**
     * Order id from the intent extra "current_orderid". It is 0 when the extra is absent, and it
     * is sent with the shipping and cancel requests.
     */
    int orderid;
    List<OrderGoodInfoModel> orderGoodInfos;
    OrderAdminInfoResponse orderAdminInfoResponse;
    List<OrderBaseInfoModel> orderBaseInfos;
    OrderGoodAdapter orderAdminHandlerAdapter;
    //请求对象
    private OrderAdminInfoRequest orderAdminInfoRequest;
    private LogisticsCommitRequest logisticsCommitRequest;
    /**
     * The request handler now in flight, or null. Each handler's onPreExecute cancels the previous
     * one and stores itself here, and its onFinish clears the field again.
     */
    AsyncHttpResponseHandler mHttpHandler;
    /**
     * Order status parsed from orderstatu. It drives showControlsForStatus and the status-3 branches in
     * showData.
     */
    int type;
    private String orderIdString;
    private String ordertype;
    /*撤单时选择原因的对话框*/
    LinearLayout nagLayout;
    LinearLayout notEoughtLayout;
    LinearLayout canntSendLayout;
    private Button comfirm;
    private Button cancel;
    EditText otherLayout;
    RelativeLayout otherBg;
    /**
     * Cancel reason picked in the dialog. It stays null until an option is tapped, and only the
     * "other" option takes its text from the input field.
     */
    String reason;
    CancelOrderRequest cancelOrderRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_ordermanagement_handleorder);
        // getIntExtra falls back to 0, and the orderid==0 check below treats that value as a
        // missing id.
        orderid=getIntent().getIntExtra("current_orderid", 0);
        // init must run before anything touches a view or the loading overlay, because it creates
        // mLoadingView and binds every field used below.
        init();
        Log.v("TAG", "订单穿的参数----->"+orderid);
        textTitle.setText(R.string.order_handle);
        orderHandleListview=(ListView) findViewById(R.id.order_handle_listview);
        /*服务器请求，填充页面*/
        orderAdminInfoRequest=new OrderAdminInfoRequest();
       // The id is set on the request only when it is non-zero, and a toast reports the missing id
       // otherwise.
       if (orderid==0) {
		ToastUtil.show(OrderAdminHandlerActivity.this, "链接失败");
       }else {
    	   orderAdminInfoRequest.setOrderid(orderid);
   	}
        // Loads the order's base info and goods list. Parsing the result and filling the page all
        // happen in onSuccess on this handler.
        APIClient.getOrderInfo(orderAdminInfoRequest, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content) {
        		hideLoadingView();
			}

			@Override
			public void onFinish() {
				// Runs after both success and failure, so clearing the shared handler here lets
				// the next request start without cancelling this one.
				mHttpHandler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				// Cancels any request still tracked in mHttpHandler before this one takes its
				// place, so only the latest request keeps running.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				showLoadingView();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("TAG", "success---code--->"+content);
				if (statusCode==200) {
					try {
						// If the JSON fails to parse, only a toast is shown, and
						// orderAdminInfoResponse keeps its earlier value, which is null on the
						// first load.
						orderAdminInfoResponse=new Gson().fromJson(content, OrderAdminInfoResponse.class);
					} catch (Exception e) {
ToastUtil.show(OrderAdminHandlerActivity.this, "网络访问失败，请稍候再试");
					}
					if (orderAdminInfoResponse != null) {
    				if (orderAdminInfoResponse.resOk()){
    					orderGoodInfos=new ArrayList<OrderGoodInfoModel>();
    					orderBaseInfos=new ArrayList<OrderBaseInfoModel>();
    					orderGoodInfos=orderAdminInfoResponse.getGoodsInfo();
    					orderBaseInfos=orderAdminInfoResponse.getBaseInfo();
     	    			// Without a discount way, the adapter gets "-100" for both discount
     	    			// arguments. Otherwise it gets the discount way and the discount from the
     	    			// same entry.
     	    			if (orderBaseInfos.get(0).getDiscountway()==null) {
     	    				orderAdminHandlerAdapter=new OrderGoodAdapter(getApplicationContext(), orderBaseInfos.get(0).getShopname().toString(),"-100", "-100", orderBaseInfos.get(0).getPaytype());
						}else {
							orderAdminHandlerAdapter=new OrderGoodAdapter(getApplicationContext(), orderBaseInfos.get(0).getShopname().toString(), orderBaseInfos.get(0).getDiscountway(), orderBaseInfos.get(0).getDiscount(), orderBaseInfos.get(0).getPaytype());	
						}
    					orderAdminHandlerAdapter.setData(orderGoodInfos);
    					// type must be set before showData, which reads it for statuses 2 and 3.
    					// showControlsForStatus runs first so that the sections showData hides stay
    					// hidden even if a status case showed them.
    					type=Integer.parseInt(orderBaseInfos.get(0).getOrderstatu().toString());
    					showControlsForStatus(type);/*判断显示按钮*/
    					showData(orderBaseInfos);
    					orderHandleListview.setAdapter(orderAdminHandlerAdapter);
    					// Called after setAdapter, so the list view already has its rows when its
    					// height is adjusted.
    					ListViewUtil.adjustListViewHeight(orderHandleListview);
    					hideLoadingView();
					}else {
						ToastUtil.show(OrderAdminHandlerActivity.this, "数据异常！");
					}
				}
			}
				
			}});
        /*******************点击事件**********************/
        back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderAdminHandlerActivity.this.finish();
				OrderAdminHandlerActivity.this.overridePendingTransition(R.anim.back_in,
                        R.anim.back_out);
			}
		});
        beginToSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//提交物流
commitLogisticsInfo();
				
			}
		});
        cancelBill.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//对话框
				showCancelDialog();
				
			}
		});
        quary.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//页面跳转
				Intent intent=new Intent();
				intent.setClass(OrderAdminHandlerActivity.this, OrderQuarryActivity.class);
				startActivity(intent);
				 overridePendingTransition(R.anim.activity_in,
	                        R.anim.activity_out);				
			}
		});
        
        	    }
    /**添加进度动画*/
    private void addLoadingLayout() {
        // Builds a full-screen overlay that is added on top of the content view. It is shown and
        // hidden around every request.
        mLoadingView = new LoadingView(getBaseContext());
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so while the overlay is visible, taps never
                // reach the buttons beneath it.
                return true;
            }
        });
        // The overlay starts hidden and only appears when a handler's onPreExecute calls
        // showLoadingView.
        hideLoadingView();
        addContentView(mLoadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /***
     *隐藏loadingview的方法
     *
     * */
    public void hideLoadingView() {
        // mLoadingView exists only after addLoadingLayout has run, so calling this before init
        // would throw a NullPointerException.
        mLoadingView.setVisibility(View.GONE);
    }
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }
    /*页面初始化*/
    private void init(){
    	// Runs first so the overlay exists before any request can show or hide it.
    	addLoadingLayout();
       addname=(TextView) findViewById(R.id.name_content);
        fkfs = (TextView) findViewById(R.id.fkfs);
        addNameLayout=(LinearLayout) findViewById(R.id.addname_content);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        returnLayout=(LinearLayout) findViewById(R.id.return_layout);
        returnReason=(TextView) findViewById(R.id.return_reason);
        returnDate=(TextView) findViewById(R.id.return_date);
        returnTotal=(TextView) findViewById(R.id.return_total);
        // The refund section stays hidden unless showData finds a returned order whose status is
        // 3.
        returnLayout.setVisibility(View.GONE);
        address=(TextView) findViewById(R.id.address_content);
        telphone=(TextView) findViewById(R.id.telphone_content);
        word=(TextView) findViewById(R.id.buyer_word_content);
        sendDate=(TextView) findViewById(R.id.sent_date);
        bill=(TextView) findViewById(R.id.write_bill_contents);
        billTitle=(TextView) findViewById(R.id.bill_title_content);
        billContent=(TextView) findViewById(R.id.bill_content_contents);
        ll_fp_tt=(LinearLayout) findViewById(R.id.ll_fp_tt);
        ll_fp_nr=(LinearLayout) findViewById(R.id.ll_fp_nr);
        quary=(Button) findViewById(R.id.quary_orderadmin_button);
        beginToSend=(Button) findViewById(R.id.begin_to_send_button);
        cancelBill=(Button) findViewById(R.id.cancel_order_button);
        textTitle=(TextView) findViewById(R.id.title_text);
        back= (ImageButton) findViewById(R.id.back);
        companyInput=(EditText) findViewById(R.id.company_input_content);
        numInput=(EditText) findViewById(R.id.num_input_content);
        quaryInput=(EditText) findViewById(R.id.quary_call_input_content);
        sendDataLayout=(LinearLayout) findViewById(R.id.send_data_layout);
        billLayout=(LinearLayout) findViewById(R.id.bill_layout);
        inputLayout=(LinearLayout) findViewById(R.id.input_layout);
        flowHintContent=(TextView) findViewById(R.id.flow_content_hint);
        buyerWordLayout=(LinearLayout) findViewById(R.id.buyer_word_layout);
        btnLayout=(LinearLayout) findViewById(R.id.btn_layout);
        ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
        tv_order_title = (TextView) findViewById(R.id.tv_order_title);
        paytypeLayout = (LinearLayout) findViewById(R.id.ll_pay_type);
		tv_paytype = (TextView) findViewById(R.id.tv_paytype);
		ll_paytime = (LinearLayout) findViewById(R.id.ll_pay_time);
		tv_paytime = (TextView) findViewById(R.id.tv_paytime);
    }
    /**
     * 根据type设置显示控件
     * */
	final void showControlsForStatus(int type) {
		// Status values other than -1, 1, 2 and 3 leave every button and input as the layout
		// defines them.
		switch (type) {
		// Status -1 disables the three logistics inputs and hides the input section with the ship
		// and cancel buttons. It leaves the query button as it is.
		case -1:
			//不显示输入栏和按钮
			companyInput.setEnabled(false);
			numInput.setEnabled(false);
			quaryInput.setEnabled(false);
			inputLayout.setVisibility(View.GONE);
			beginToSend.setVisibility(View.GONE);
			cancelBill.setVisibility(View.GONE);
			break;
		// Status 1 is the only case where the inputs can be edited and the ship and cancel buttons
		// are shown, so it is the only path to commitLogisticsInfo and showCancelDialog.
		case 1:
			//发货，撤单
			beginToSend.setVisibility(View.VISIBLE);
			cancelBill.setVisibility(View.VISIBLE);
			quary.setVisibility(View.GONE);
			companyInput.setEnabled(true);
			numInput.setEnabled(true);
			quaryInput.setEnabled(true);
			break;
		// Status 2 shows only the query button, which opens OrderQuarryActivity, and keeps the
		// inputs read-only.
		case 2:
			//只有查看详情
			beginToSend.setVisibility(View.GONE);
			cancelBill.setVisibility(View.GONE);
			quary.setVisibility(View.VISIBLE);
			companyInput.setEnabled(false);
			numInput.setEnabled(false);
			quaryInput.setEnabled(false);
			break;
		// Status 3 hides all three buttons. showData may still fill the read-only inputs and show
		// the bill and refund sections for this status.
		case 3:
			//不显示任何按钮
			beginToSend.setVisibility(View.GONE);
			quary.setVisibility(View.GONE);
			cancelBill.setVisibility(View.GONE);
			companyInput.setEnabled(false);
			numInput.setEnabled(false);
			quaryInput.setEnabled(false);
			break;
		}
	}
    /**
     * 发货的输入内容提交服务器
     * */
    final void commitLogisticsInfo(){
      // Reads the three inputs and checks them before building the request. The first failed check
      // shows its toast and nothing is sent.
      String cInput=   companyInput.getText().toString();
      String nInput= numInput.getText().toString();
      String qInput=quaryInput.getText().toString();
      Log.v("TAG", "qInput----->"+qInput);
      //判断特殊字符中文等
      if (cInput.length()==0||cInput.trim().toString().equals("")) {
		ToastUtil.show(OrderAdminHandlerActivity.this, "物流公司名称不能为空");
	}else {
		if (StringUtil.containsSpecialChar(cInput)) {
			ToastUtil.show(OrderAdminHandlerActivity.this, "物流公司名称不能含有特殊字符");
		}else if (nInput.length()==0||nInput.trim().toString().equals("")) {
			ToastUtil.show(OrderAdminHandlerActivity.this, "物流编号不能为空");
		}else if (StringUtil.containsSpecialChar(nInput)) {
			ToastUtil.show(OrderAdminHandlerActivity.this, "物流编号不能含有特殊字符");
		}
		else if (StringUtil.containsChinese(nInput)) {
			ToastUtil.show(OrderAdminHandlerActivity.this, "物流编号不能含有中文");
			
		}else {
				 // The number input becomes flowNo, the company input becomes flowName and the
				 // phone input becomes flowTel, all tied to the current orderid.
				 logisticsCommitRequest=new LogisticsCommitRequest();
				 logisticsCommitRequest.setOrderId(orderid);
				 logisticsCommitRequest.setFlowNo(nInput);
				 logisticsCommitRequest.setFlowName(cInput);
				 logisticsCommitRequest.setFlowTel(qInput);
				 APIClient.commitLogisticsSendGood(logisticsCommitRequest, new AsyncHttpResponseHandler(){

		    			@Override
		    			public void onFailure(Throwable error) {
		    				super.onFailure(error);
		    				hideLoadingView();
		    				ToastUtil.show(OrderAdminHandlerActivity.this, "服务器请求失败，请稍候再试。");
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
		    				mHttpHandler = this;
		    				showLoadingView();
		    			}

							@Override
		    			public void onSuccess(int statusCode, String content) {
		    				// The raw body goes to ResponseUtil.checkResponse before it is parsed
		    				// here. The result of that call is not used.
		    				ResponseUtil.checkResponse(content);
		    				LogisticeCommitResponse logisticeCommitResponse=null;
		    				try {
		    					logisticeCommitResponse=new Gson().fromJson(content, LogisticeCommitResponse.class);
		    				} catch (Exception e) {
		    					ToastUtil.show(OrderAdminHandlerActivity.this, "网络访问失败，请稍候再试");
		    				}
		    				if (logisticeCommitResponse!=null) {
								// A res of "0" counts as success: the server message is shown and
								// the page closes with the back animation. Any other res shows the
								// message and keeps the page open so it can be edited.
								if (logisticeCommitResponse.getRes().equals("0")) {
									ToastUtil.show(OrderAdminHandlerActivity.this, logisticeCommitResponse.getMsg());
									//关闭页面
									OrderAdminHandlerActivity.this.finish();
									OrderAdminHandlerActivity.this.overridePendingTransition(R.anim.back_in,
		                                    R.anim.back_out);
								}else {
									ToastUtil.show(OrderAdminHandlerActivity.this, logisticeCommitResponse.getMsg());
								}
							}
		    				
		    				hideLoadingView();
		    			}
				 
				 });
			
		}		
	}
    }
    /**
     * Gson target for the shipping reply. Only msg and res are read, and a res of "0" means the
     * shipment was accepted.
     */
    static class LogisticeCommitResponse {

    	String msg;

    	public String getMsg() {
    	return msg;
    	}

    	public void setMsg(String msg) {
    	this.msg = msg;
    	}

    	private String res;

    	public String getRes() {
    	return res;
    	}

    	public void setRes(String res) {
    	this.res = res;
    	}
    	}
    /**
     * 撤销对话框
     * */
   final void showCancelDialog(){
    	// Each call builds a new dialog, with no reason chosen, and rebinds the option fields to
    	// its views.
    	reason=null;
    	// A new dialog and view are built on each call, so the option fields and listeners always
    	// belong to the dialog now shown.
    	final Dialog dialog=new Dialog(OrderAdminHandlerActivity.this, R.style.dialog);   
        View view=LayoutInflater.from(OrderAdminHandlerActivity.this).inflate(R.layout.layout_function_ordermanagement_dialog, null);
    	dialog.setContentView(view);  	
        nagLayout=(LinearLayout) view.findViewById(R.id.radiobutton_nagtive_layout);
        notEoughtLayout=(LinearLayout) view.findViewById(R.id.radio_noteough_layout);
        canntSendLayout=(LinearLayout) view.findViewById(R.id.radio_cannot_send_layout);
        comfirm=(Button) view.findViewById(R.id.dialog_comfirm);
        cancel=(Button) view.findViewById(R.id.dialog_cancel);
        otherLayout=(EditText) view.findViewById(R.id.other_reason_content);
        otherBg=(RelativeLayout) view.findViewById(R.id.other_bg);
        nagLayout.setBackgroundResource(R.drawable.nagrb_unchcek);
        canntSendLayout.setBackgroundResource(R.drawable.canntsend_uncheck);
        notEoughtLayout.setBackgroundResource(R.drawable.noteought_uncheck);
        otherBg.setBackgroundResource(R.drawable.other_uncheck);
        // The four options act as a single-choice group: each tap sets its own checked background,
        // resets the other three to unchecked and overwrites reason.
        nagLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nagLayout.setBackgroundResource(R.drawable.nagrb_check);
				notEoughtLayout.setBackgroundResource(R.drawable.noteought_uncheck);
				canntSendLayout.setBackgroundResource(R.drawable.canntsend_uncheck);
				otherBg.setBackgroundResource(R.drawable.other_uncheck);
				reason="无效订单";
				Log.v("TAG", "reason"+reason);
			}
		});
        canntSendLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nagLayout.setBackgroundResource(R.drawable.nagrb_unchcek);
				notEoughtLayout.setBackgroundResource(R.drawable.noteought_uncheck);
				canntSendLayout.setBackgroundResource(R.drawable.canntsend_check);
				otherBg.setBackgroundResource(R.drawable.other_uncheck);
				reason="无法发送";
				Log.v("TAG", "reason"+reason);
			}
		});
        notEoughtLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nagLayout.setBackgroundResource(R.drawable.nagrb_unchcek);
				notEoughtLayout.setBackgroundResource(R.drawable.noteoughrb_check);
				canntSendLayout.setBackgroundResource(R.drawable.canntsend_uncheck);
				otherBg.setBackgroundResource(R.drawable.other_uncheck);
				reason="存货不足";
				Log.v("TAG", "reason"+reason);
			}
		});
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		dialog.dismiss();			
			}
		});
        otherBg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nagLayout.setBackgroundResource(R.drawable.nagrb_unchcek);
				notEoughtLayout.setBackgroundResource(R.drawable.noteought_uncheck);
				canntSendLayout.setBackgroundResource(R.drawable.canntsend_uncheck);
				otherBg.setBackgroundResource(R.drawable.other_check);
				reason="其他";
				Log.v("TAG", "reason"+reason);
			}
		});
        comfirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelOrderRequest=new CancelOrderRequest();
				Log.v("TAG", "reason"+reason);
				// Confirming with no option tapped shows a toast and keeps the dialog open.
				if (reason==null) {
					ToastUtil.show(OrderAdminHandlerActivity.this, "请选择撤销订单的原因");
				}else {
					// For the other option, the typed text replaces the fixed reason. Blank or
					// whitespace-only text gives a toast, and setContent is never called.
					if (reason.equals("其他")) {
					
						String otherString=otherLayout.getText().toString();
						if (otherString.length()==0||otherString.trim().equals("")) {
							ToastUtil.show(OrderAdminHandlerActivity.this, "内容不能为空");
						}else {
							cancelOrderRequest.setContent(otherString);
						}
					}else {
						cancelOrderRequest.setContent(reason);
					}
					// The content check decides whether the request is sent: it is skipped when
					// the other option was chosen with blank text. A fresh CancelOrderRequest is
					// built on each confirm, so content from an earlier try does not carry over.
					if (cancelOrderRequest.getContent()!=null) {
						cancelOrderRequest.setOrderid(orderid);//传订单号id
	APIClient.cancelOrderReason(cancelOrderRequest, new AsyncHttpResponseHandler(){

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ToastUtil.show(OrderAdminHandlerActivity.this, "服务器请求失败，请稍候再试。");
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
			mHttpHandler = this;
			showLoadingView();
			// The dialog closes once the request starts, and the loading overlay takes its place.
			dialog.dismiss();
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			Log.v("TAG", "reson"+cancelOrderRequest.getContent());
			
		Log.v("TAG", "caneclsuccess----->"+content);
		CancelOrderResponse cancelOrderResponse=null;
		try {
			cancelOrderResponse=new Gson().fromJson(content,CancelOrderResponse.class);
		} catch (Exception e) {
			ToastUtil.show(OrderAdminHandlerActivity.this, "网络访问失败，请稍候再试");
		}
		// Any body that parses closes the page after its message is shown, whatever its res field
		// holds.
		if (cancelOrderResponse!=null) {
			ToastUtil.show(OrderAdminHandlerActivity.this,cancelOrderResponse.getMsg());
			dialog.dismiss();
			OrderAdminHandlerActivity.this.finish();			
		}
			hideLoadingView();
		}
		
	});
		}
				}
			
		}
		});
        dialog.show();
    	
    }
    /**
     * ***************************本页面封装的类**************************
     * */
    static class CancelOrderResponse {

    	/**
    	 * Gson target for the cancel reply. The shown code reads only msg and never reads res.
    	 */
    	String msg;

    	public String getMsg() {
    	return msg;
    	}

    	public void setMsg(String msg) {
    	this.msg = msg;
    	}

    	private String res;

    	public String getRes() {
    	return res;
    	}

    	public void setRes(String res) {
    	this.res = res;
    	}

    	}
    /*根据支付类型和订单状态填充内容*/
    final void showData(List<OrderBaseInfoModel> orderBaseInfoModels){
        // Every field comes from the first entry of the list. An empty list throws here, before
        // the try block can catch it.
        String payName = orderBaseInfoModels.get(0).getPayname();
        
        // Any exception inside, such as a null field met by toString or equals, stops the filling
        // at that point and leaves the later views as they were.
        try {
        	// Paytype "1" hides the shipping, address, phone, bill, input, pay-type, refund and
        	// button sections. What is left shows payment details only.
        	if (orderBaseInfoModels.get(0).getPaytype().equals("1")) {
				returnLayout.setVisibility(View.GONE);
				sendDataLayout.setVisibility(View.GONE);
				billLayout.setVisibility(View.GONE);
				inputLayout.setVisibility(View.GONE);
				btnLayout.setVisibility(View.GONE);
				paytypeLayout.setVisibility(View.GONE);
				ll_address.setVisibility(View.GONE);
				ll_tel.setVisibility(View.GONE);
				fkfs.setText(" 支付方式：");
				// For paytype "1", the name label is relabelled and the name field shows the
				// payment name instead of the recipient.
				addname.setText(payName);
				tv_order_title.setText("订单信息");
				word.setText(orderBaseInfoModels.get(0).getOrdermessage().toString());
				tv_paytime.setText(orderBaseInfoModels.get(0).getPaytime());
			}else {
				// For every other paytype, the recipient, address, phone, message, pay time and
				// pay name are filled. The sections below then change by status and flags.
				addname.setText(orderBaseInfoModels.get(0).getAddname());
				address.setText(orderBaseInfoModels.get(0).getAddress().toString());
				telphone.setText(orderBaseInfoModels.get(0).getCellphone().toString());
				word.setText(orderBaseInfoModels.get(0).getOrdermessage().toString());
				tv_paytime.setText(orderBaseInfoModels.get(0).getPaytime());
				tv_paytype.setText(payName);
				// Only "1" counts as invoiced. Any other value shows no and hides the invoice
				// title and content rows, though their texts are still set.
				if (orderBaseInfoModels.get(0).getIsinv().toString().equals("1")) {
					bill.setText("是");
				}else {
					bill.setText("否");
					ll_fp_nr.setVisibility(View.GONE);
					ll_fp_tt.setVisibility(View.GONE);
				}
				billTitle.setText(orderBaseInfoModels.get(0).getCompany().toString());
				billContent.setText(orderBaseInfoModels.get(0).getInvcontent());
				Log.v("TAG", "sendTime----->"+orderBaseInfoModels.get(0).getSendtime());
				// A null waydate shows the not-dispatched placeholder instead of a date.
				if (orderBaseInfoModels.get(0).getWaydate()==null) {
					sendDate.setText("未派送");
				}else {
					sendDate.setText(orderBaseInfoModels.get(0).getWaydate());
				}
				companyInput.setText(orderBaseInfoModels.get(0).getFlowname());
				numInput.setText(orderBaseInfoModels.get(0).getFlownno());
				// A null or blank phone leaves the phone input empty whatever the status.
				// Otherwise the stored phone is shown.
				if (orderBaseInfoModels.get(0).getFlowntel()==null||orderBaseInfoModels.get(0).getFlowntel().trim().equals("")) {
					if (type==2) {
						quaryInput.setText("");
					}else {
						quaryInput.setText("");
					}
				}else {
					quaryInput.setText(orderBaseInfoModels.get(0).getFlowntel());
				}			
				// When isinvent is "2" and the status is 3, the bill section is shown and the
				// inputs are refilled with a space after each value, but the phone stays empty
				// when it is null. For example, a company "A" becomes "A ".
				if (orderBaseInfoModels.get(0).getIsinvent().equals("2")) {
					if (type==3) {
						billLayout.setVisibility(View.VISIBLE);
						billLayout.setEnabled(false);
						companyInput.setText(orderBaseInfoModels.get(0).getFlowname()+" ");
						numInput.setText(orderBaseInfoModels.get(0).getFlownno()+" ");
						quaryInput.setText(orderBaseInfoModels.get(0).getFlowntel()==null?"":orderBaseInfoModels.get(0).getFlowntel()+" ");
						flowHintContent.setVisibility(View.GONE);
					}
				}
				/*单独判断退货退款*/
				if (orderBaseInfoModels.get(0).getT_state().equals("3")) {
					if (type==3) {
					    returnLayout.setVisibility(View.VISIBLE);
					    returnReason.setText(orderBaseInfoModels.get(0).getT_reason());
					    returnDate.setText(orderBaseInfoModels.get(0).getT_time());
					    returnTotal.setText(orderBaseInfoModels.get(0).getT_tatal());
					}
					
				}
				
				// When isinvent is "1", the address, send-date and input sections are hidden, even
				// if the status made the inputs editable.
				if (orderBaseInfoModels.get(0).getIsinvent().equals("1")) {
					/*页面部分内容不显示*/
					ll_address.setVisibility(View.GONE);
					sendDataLayout.setVisibility(View.GONE);
					inputLayout.setVisibility(View.GONE);
					
				}
				if (orderBaseInfoModels.get(0).getIsinvent().equals("2")) {
				}
				if (orderBaseInfoModels.get(0).getIsinvent().equals("3")) {
				}
			}
		} catch (Exception e) {
			// The stack trace is only printed. No message is shown, and the page keeps whatever
			// was filled before the failure.
			e.printStackTrace();
		}
        
    }
	/**
	 * Returns whether the whole string is 11 digits matching the pattern below. A null argument
	 * throws a NullPointerException.
	 */
	private boolean checkPhone(String phone) {
		// The first two digits must be 13, 14, 15 or 18, and for 15 the third digit may be any
		// digit but 4. Eight digits follow. For example, "13812345678" matches and "15412345678"
		// does not.
		String telRegex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		return phone.matches(telRegex);
	}

}
