/*
 * Shows the merchant home screen. onCreate binds the buttons and reads the stored shop id; if the
 * id is non-empty it requests the home-page figures, and it then sends the installed version code
 * for an update check. Each request gets a handler built with this activity. showMainIndexInfo
 * reads mainIndexResponse to fill the counters, choose the cashier icon and store cashierStatus,
 * which onClick later uses to pick the cashier step. onResume calls loadMainIndex again each time
 * the screen comes back to the front, and several buttons are refused by userLevel.
 */
package com.quatatec.tour.merchant.functions;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckBankOnlineStateResquest;
import com.quatatec.tour.merchant.AsyncHttp.request.IsorNoCreateBankRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MainIndexRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MyCashierRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataAPPRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.CheckOfOpenOnlineResultRespens;
import com.quatatec.tour.merchant.AsyncHttp.response.MainIndexResponse;
import com.quatatec.tour.merchant.BaseActivity;
import com.quatatec.tour.merchant.GlobalConfig;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.chickcode.CheckCodeResultActivity;
import com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivity;
import com.quatatec.tour.merchant.functions.message.MessageActivity;
import com.quatatec.tour.merchant.functions.ordermanagement.OrderManagementActivity;
import com.quatatec.tour.merchant.functions.profit.ProfitActivity;
import com.quatatec.tour.merchant.functions.recommend.RecommendCodeActivity;
import com.quatatec.tour.merchant.functions.setting.SettingActivity;
import com.quatatec.tour.merchant.tools.ShareLogoHelper;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.userinfo.OpenOnlineCashierActivity;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 首页面
 */
public class MainIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Home-screen entry buttons bound in onCreate; all of them share onClick, which tells them
     * apart by view id.
     */
    private ImageButton chickCodeButton, waitDeliverButton, deliverButton, orderButton, profitButton,
            shareButton, newsButton, setButton;
    private TextView recommendTextView;
    /**
     * Unread-message badge; showMainIndexInfo hides it for an empty or zero count and caps its
     * text at 99+.
     */
    TextView newsNumText;
    /**
     * Cashier entry; showMainIndexInfo switches its background to match cashierStatus.
     */
    ImageButton itemButton;

    /**
     * Holds the shop id read in onCreate; loadMainIndex and the wait-deliver bank-binding query
     * both send it.
     */
    private MainIndexRequest mainIndexRequest;
    AsyncHttpResponseHandler responseHandler;
    private LoadingView loadingView;
    /**
     * Status code copied from the last home response; it stays null until showMainIndexInfo has
     * run.
     */
    String cashierStatus;
    /**
     * Replaced by a new dialog on each showLoadingDialog call; null before the first cashier or
     * bank request.
     */
    Dialog loadingDialog;
    /**
     * Latest home-page data, read by showMainIndexInfo and by the cashier branch of onClick.
     */
    MainIndexResponse mainIndexResponse;
    // 用户级别，决定可使用的功能
    String userLevel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fuctions_mainindex);
		// Adds this screen to the allActivities collection inherited from BaseActivity.
		allActivities.add(this);
		//装载动画
		loadingView = new LoadingView(getBaseContext());
		//设置触摸事件
		loadingView.setOnTouchListener(new ConsumeTouchListener(this));
		//默认隐藏加载视图
		hideLoading();
		// Added after setContentView so the full-screen loading overlay lies on top of the layout;
		// it was hidden just before, so it covers the screen only after showLoading.
		addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		//查找View
		chickCodeButton = (ImageButton) findViewById(R.id.home_chickCode);
		waitDeliverButton = (ImageButton) findViewById(R.id.home_waitDeliver_button);
		deliverButton = (ImageButton) findViewById(R.id.home_deliver_button);
		orderButton = (ImageButton) findViewById(R.id.home_order_button);
		profitButton = (ImageButton) findViewById(R.id.home_profit_button);
		itemButton = (ImageButton) findViewById(R.id.home_item);
		shareButton = (ImageButton) findViewById(R.id.home_share);
		newsButton = (ImageButton) findViewById(R.id.home_news);
		setButton = (ImageButton) findViewById(R.id.home_set);
		newsNumText = (TextView) findViewById(R.id.tv_news_num);
		recommendTextView = (TextView) findViewById(R.id.recommend_main_textView);
		orderNumText = (TextView) findViewById(R.id.order_admin_num_textView);
		profitNumText = (TextView) findViewById(R.id.profit_num_textView);
		shopnameText=(TextView)findViewById(R.id.shopname_textView);
		//设置按钮点击事件
		chickCodeButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		recommendTextView.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		waitDeliverButton.setOnClickListener(this);
		deliverButton.setOnClickListener(this);
		profitButton.setOnClickListener(this);
		itemButton.setOnClickListener(this);
		newsButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		//首页网络交互请求
		mainIndexRequest = new MainIndexRequest();
		//获取商户ID
		mainIndexRequest.setShopid(SharedPrefsUtil.getString2(this, "shopid"));
		//商户ID为空时关闭进度框
		if (!mainIndexRequest.getShopid().equals("")) {
			//加载请求
			loadMainIndex();
		} else {
			//关闭进度条
			if (loadingDialog != null) {
				// With an empty shop id no home request is sent; the dialog is dismissed only if
				// one already exists.
				loadingDialog.dismiss();
			}
		}

		//请求版本检查
		UpdataAPPRequest updataAPPRequest = new UpdataAPPRequest();
		// The version code comes from the package manager for this app's own package name.
		PackageManager pm = getPackageManager();
		int versionCode;
		try {
			versionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package cannot be found, 0 is sent as the version code.
            versionCode = 0;
        }
		// The code goes out as a decimal string, e.g. versionCode 12 becomes "12"; the two flags
		// below are fixed at "2".
		updataAPPRequest.setCode(versionCode + "");
		updataAPPRequest.setIs_ios("2");
		updataAPPRequest.setType("2");
		APIClient.get_version(updataAPPRequest, new AppUpdateHandler(this));
	}

	/**
	 * Any exception in a branch is printed and the click is dropped; no branch reports it to the
	 * user.
	 */
	@Override
	public void onClick(View v) {
        try {
            if (v.getId() == R.id.home_chickCode) {
                // Levels "0" and "1" are refused the code-check screen with a toast naming the
                // level, e.g. "1" gives the refusal with 1 in it.
                if (userLevel.equals("0") || userLevel.equals("1")) {
                    ToastUtil.showToast(this, "您当前为" + userLevel + "级用户，不能使用此功能");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, CheckCodeResultActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            } else if (v.getId() == R.id.home_set) {
                Intent intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else if (v.getId() == R.id.recommend_main_textView) {
                Intent intent = new Intent();
                intent.setClass(this, RecommendCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else if (v.getId() == R.id.home_order_button) {
                // Only level "0" is refused here; the order screen is passed FromWhichActivity =
                // 1.
                if (userLevel.equals("0")) {
                    ToastUtil.showToast(this, "您当前为" + userLevel + "级用户，不能使用此功能");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, OrderManagementActivity.class);
                    intent.putExtra("FromWhichActivity", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            } else if (v.getId() == R.id.home_waitDeliver_button) {
                if (userLevel.equals("0")) {
                    ToastUtil.showToast(this, "您当前为" + userLevel + "级用户，不能使用此功能");
                } else {
                    // The bank-binding query is sent only when a shop id is stored; its reply goes
                    // to a ShopInfoHandler built with this activity.
                    if (!mainIndexRequest.getShopid().equals("") && mainIndexRequest.getShopid().length() != 0){
                        APIClient.getIsorNoBindBank(mainIndexRequest, new ShopInfoHandler(this));
                    }
                }
            } else if (v.getId() == R.id.home_deliver_button) {
                // Goods management, like code checking, is refused to levels "0" and "1".
                if (userLevel.equals("0") || userLevel.equals("1")) {
                    ToastUtil.showToast(this, "您当前为" + userLevel + "级用户，不能使用此功能");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, GoodManagementActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            } else if (v.getId() == R.id.home_profit_button) {
                // Profit, like orders, is refused only to level "0".
                if (userLevel.equals("0")) {
                    ToastUtil.showToast(this, "您当前为" + userLevel + "级用户，不能使用此功能");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ProfitActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            } else if (v.getId() == R.id.home_item) {
                try {
                    // Writes backstate "2" to shared preferences before the cashier step is
                    // chosen.
                    SharedPrefsUtil.putString(this, "backstate", "2");

                                    // Statuses "7" and "9" check the bank-online state with the
                                    // shop id and the send mobile from the last home response.
                                    if (cashierStatus.equals("7") || cashierStatus.equals
                                            ("9")) {
                                        checkBankOnline(SharedPrefsUtil.getString2(this, "shopid"), mainIndexResponse.getShopInfo().getSendMobile());
                                    } else if (cashierStatus.equals("4")) {
                                    	// Status "4" fetches the cashier info instead, with the
                                    	// loading dialog shown.
                                    	loadCashierInfo();
                                    } else if (cashierStatus.equals("5")
                                            || cashierStatus.equals("8")
                                            || cashierStatus.equals("6")
                                            || cashierStatus.equals("9")) {
                                        // Statuses "5", "8" and "6" take the same bank-online
                                        // check as "7".
                                        checkBankOnline(SharedPrefsUtil.getString2(this, "shopid"), mainIndexResponse.getShopInfo().getSendMobile());
                                    } else {
                                        // Any other status, including codes not listed above,
                                        // opens the cashier-opening screen tagged gostate
                                        // "shouye".
                                        Intent intent = new Intent();
                                        intent.setClass(this, OpenOnlineCashierActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("gostate", "shouye");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (v.getId() == R.id.home_news) {
                Intent intent = new Intent();
                intent.setClass(this, MessageActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else if (v.getId() == R.id.home_share) {
                // The share-logo helpers run first; the sheet below takes its image from
                // share_logo.png under GlobalConfig.cachePath.
                ShareLogoHelper.saveShareLogo();
                ShareLogoHelper.requestShareLogo(new BaseRequest());


                 // 初始化ShareSDK
                ShareSDK.initSDK(this);
                // The same link is set as title link, URL, comment and site URL; title and text
                // come from string resources.
                OnekeyShare oks = new OnekeyShare();
                // 设置分享标题
                oks.setTitle(getString(R.string.my_evenote_title));
                //设置标题链接
               oks.setTitleUrl("http://shop.example/goodslist.xpt?classType=2&parent=2490");
                //设置分享文本信息
                oks.setText(getString(R.string.share_content_short));
                oks.setImagePath(GlobalConfig.cachePath + "share_logo.png");
                oks.setUrl("http://shop.example/goodslist.xpt?classType=2&parent=2490");
                oks.setSite(getString(R.string.app_name));
                oks.setComment("http://shop.example/goodslist.xpt?classType=2&parent=2490");
                oks.setSiteUrl("http://shop.example/goodslist.xpt?classType=2&parent=2490");
                oks.setVenueName(getString(R.string.app_name));
                // 启动分享GUI
                oks.show(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * 显示加载视图
     */
    public final void showLoading() {
        // Makes the overlay added in onCreate visible, so it covers the whole screen.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载视图
     */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 根据首页数据刷新界面
     */
    void showMainIndexInfo() {
        // Expects mainIndexResponse and userLevel to be set before it runs; the first two lines
        // only log values.
        Log.v("TAG", "mainIndexResponse----->" + mainIndexResponse.getOrderInfo().getAllnum());
        System.out.println("TAG:mainIndexShopname---->" + mainIndexResponse.getShopInfo().getShopname());
        // Today's sales and shop name are shown as the server sent them, without formatting.
        profitNumText.setText(mainIndexResponse.getShopInfo().getTodaysales());
        shopnameText.setText(mainIndexResponse.getShopInfo().getShopname());
        // The ready-order count is shown only when it is not "0" and the user level is not "0";
        // otherwise the label is cleared.
        if (!mainIndexResponse.getOrderInfo().getReady().equals("0") && !userLevel.equals("0")) {
            orderNumText.setText(mainIndexResponse.getOrderInfo().getReady());
        } else {
            orderNumText.setText("");
        }
        // Stored for onClick, which maps the same status codes to the cashier step.
        cashierStatus = mainIndexResponse.getShopInfo().getMycashierstatus();
        // 根据收银台状态切换入口图标
        if (!cashierStatus.equals("7") && !cashierStatus.equals("9")) {
            // Here 7 and 9 are excluded: 4 uses syt3, 5, 6 and 8 use syt2, any other code syt1; 7
            // and 9 get syt4 in the else below.
            if (cashierStatus.equals("4")) {
                itemButton.setBackground(getResources().getDrawable(R.drawable.syt3));
            } else if (cashierStatus.equals("5")) {
                itemButton.setBackground(getResources().getDrawable(R.drawable.syt2));
            } else if (cashierStatus.equals("6")) {
                itemButton.setBackground(getResources().getDrawable(R.drawable.syt2));
            } else if (cashierStatus.equals("8")) {
                itemButton.setBackground(getResources().getDrawable(R.drawable.syt2));
            } else {
                itemButton.setBackground(getResources().getDrawable(R.drawable.syt1));
            }
        } else {
            itemButton.setBackground(getApplication().getResources().getDrawable(R.drawable.syt4));
        }
        // The badge shows only for a non-null, non-empty count other than "0"; e.g. "150" is shown
        // as "99+", "42" as "42".
        if (mainIndexResponse.getOrderInfo().getMessagenum() != null && !mainIndexResponse.getOrderInfo().getMessagenum().equals("0")
                && mainIndexResponse.getOrderInfo().getMessagenum().length() != 0) {
            newsNumText.setVisibility(View.VISIBLE);
            if (Integer.parseInt(mainIndexResponse.getOrderInfo().getMessagenum()) > 99) {
                newsNumText.setText("99+");
            } else {
                newsNumText.setText(mainIndexResponse.getOrderInfo().getMessagenum());
            }
        } else {
            newsNumText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 从服务器请求主页面信息
     */
    private void loadMainIndex() {
        // Sends the stored shop id; the reply goes to a MainIndexHandler built with this activity.
        APIClient.getMainIndexNumber(mainIndexRequest, new MainIndexHandler(this));
    }

    /**
     * 等待页面
     */
	private void showLoadingDialog() {
		// Each call builds and shows a new dialog, and the field keeps only the latest one.
		loadingDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_loading, null);
		loadingDialog.setContentView(view);
		loadingDialog.show();
	 
	}

    @Override
    protected void onResume() {
        try {
            // Refetches the home figures whenever the screen becomes visible; a failure here is
            // only printed.
            loadMainIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    /**
     * 获取收银台信息
     */
    final void loadCashierInfo() {
        // The dialog is shown before the cashier-info request, whose reply goes to an
        // OnlineCashierHandler built with this activity.
        showLoadingDialog();
        cashierRequest = new MyCashierRequest();
        cashierRequest.setShopsid(SharedPrefsUtil.getString2(this, "shopid"));
        APIClient.gethfive(cashierRequest, new OnlineCashierHandler(this));
    }

    CheckOfOpenOnlineResultRespens openOnlineResult;
    private MyCashierRequest cashierRequest;
    /**
     * 查询银行在线开通状态
     *
     * @param shopId 商户ID
     * @param phone  手机号
     */
	private void checkBankOnline(final String shopId, String phone) {
		// The dialog is shown before the query; the reply goes to a CheckOpenStatusHandler built
		// with this activity.
		showLoadingDialog();
        CheckBankOnlineStateResquest resquest = new CheckBankOnlineStateResquest(shopId, phone);
        APIClient.get_bankonlinestate(resquest, new CheckOpenStatusHandler(this));
	}

    IsorNoCreateBankRequest bankRequest;
    /**
     * Order badge, today's sales and shop name labels, bound in onCreate and filled by
     * showMainIndexInfo.
     */
    TextView orderNumText, profitNumText,shopnameText;

}
