/*
 * Collects the fields of a new goods listing (name, prices, unit, stock, purchase limits, phone,
 * keywords, category, theme, type, refund mode, validity dates, location and up to five pictures)
 * and submits them as one AddGoodRequest. Other screens are started with startActivityForResult,
 * and onActivityResult writes their results into both the form views and addGoodRequest. Pictures
 * flow through showPopWindow to the camera (request 1) or gallery (request 2). The type ("add" or
 * "up") and tag fields tell onActivityResult whether to append a thumbnail or replace one, and
 * files and views are kept in two maps under the same keys "1".."n". The next button runs
 * getAllParmFulfilRequest, which checks fields in a fixed order and stops at the first failure
 * with a toast. When every check passes it posts the request; on a "0" result it stores the new
 * goods id and opens GoodStyleActivity.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.maplocation.MapLocationActivity;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.StringUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddGoodActivity extends Activity implements OnClickListener,
		OnLongClickListener {

	/**
	 * Set to 1 on a successful submit and passed to GoodStyleActivity as the "activityType" extra.
	 */
	static int ACTIVITY_TAG = 1;
	/**
	 * Built in init and filled from two places: the result handlers in onActivityResult and the
	 * validation chain in getAllParmFulfilRequest.
	 */
	private AddGoodRequest addGoodRequest;
	private ImageButton back;
	private LinearLayout goodStyle;
	private ImageView iv_location;
	private RelativeLayout goodTypeRelate, sendtypeLayout, themeLayout,
			addressLocationRelate, buy_num;
	RelativeLayout supportLayout, refund_info;
	private Button next;
	LinearLayout pictureLayout;
	ImageView addPic;
	private InputMethodManager imm;
	private TextView goodType, support, theme, tv_ps;
	TextView sendType, tv_good_num, tv_refund_info;
	private EditText goodName, originalPrice, lastPrice, each,
			address, keyWord, tel;
	EditText inventory;
	PopupWindow pWindow;
	private int picnum = 1;
	/**
	 * Picture files keyed by their 1-based slot as a string. The map is created in onCreate before
	 * init, so it exists before any picture result arrives.
	 */
	Map<String, File> addFilePics;
	/**
	 * Thumbnail views under the same keys as addFilePics. Each view's id and tag equal its key,
	 * which is how onLongClick and the delete dialog find it.
	 */
	Map<String, ImageView> fileMap = new HashMap<String, ImageView>();
	AddShopResponse addShopResponse;
	Dialog dialog;
	private View dialogView;
	private String goodsid;

	private String dateStart;// 保存时间，点击下一步需要，判断是否有时间
	private String dateEnd;// 保存时间，点击下一步需要，判断是否有时间

	/**
	 * Filled from the category screen's result as the ids joined with ", ", for example "3, 7".
	 * The submit chain refuses to continue while it is null.
	 */
	private String typeLastId;// 保存商品分类id
	/**
	 * Filled from the theme screen's result in the same ", "-joined form. The submit chain asks
	 * for a theme while it is null.
	 */
	private String themeLastId;// 保存商品主题id
	private int indexNum = 0;
	/**
	 * The file from the most recent camera or gallery result. It is stored into addFilePics under
	 * the current tag.
	 */
	private File myFile;
	/**
	 * Set only from the map screen's result, as String.valueOf of the returned doubles. Submission
	 * stops with a toast while either is null or empty.
	 */
	private String longitude, latitude;
	/**
	 * "add" when the add button opened the picker, "up" when an existing thumbnail was clicked.
	 * onActivityResult branches on it.
	 */
	private String type;
	/**
	 * The 1-based picture slot being added, replaced or deleted. It is set before the picker or
	 * delete dialog opens and read when the result comes back.
	 */
	private int tag;
	private List<String> themeList;
	private List<String> themeListId;
	/**
	 * Purchase limits returned from the buy-number screen. They are shown in tv_good_num as
	 * "min-max".
	 */
	private String minNum = "", maxNum = "";

	/**
	 * The handler of the request in flight. A new request's onPreExecute cancels the previous one
	 * through it, and onFinish clears it.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	// 验证电话号码
	private boolean checkPhone(String mobiles) {
		Pattern p2 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
		Matcher m1 = p2.matcher(mobiles);
		Pattern p1 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
		Matcher m = p1.matcher(mobiles);
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");

		Matcher m2 = p.matcher(mobiles);

		// The return value comes from this pattern. It accepts 1 followed by ten digits, an
		// optional 010 or 02x prefix with an optional hyphen and eight digits, or an optional
		// 0[3-9]xx prefix with an optional hyphen and seven digits. For example "13812345678" and
		// "010-12345678" match, while "1381234567" (ten digits) does not.
		p = Pattern
				.compile("^1([\\d]{10})$|^(010|02\\d)?-?\\d{8}|^(0[3-9]\\d{2})?-?\\d{7}$");

		m2 = p.matcher(mobiles);
		return m2.matches();
	}

	/**
	 * Checks the form in nesting order and returns at the first failing field after a toast. Each
	 * passing step writes its value into addGoodRequest, so a stopped attempt leaves the earlier
	 * fields set on the shared request. If every step passes, it posts with APIClient.addGoods_one
	 * and reacts in the callbacks below.
	 */
	final void getAllParmFulfilRequest() {

		// The shown type becomes the isinvent code: "消费码" is "2", "实物" is "1" and "票务代理" is "3".
		// Only "消费码" takes its isoverdue code from the refund label ("有效期内可退" is "2", "过期自动退" is
		// "1", "不支持退款" is "3"). The other two types always send isoverdue "3".
		if (sendType.getText().equals("消费码")) {// 消费码
			addGoodRequest.setIsinvent("2");
			if (tv_refund_info.getText().equals("有效期内可退")) {
				addGoodRequest.setIsoverdue("2");
			} else if (tv_refund_info.getText().equals("过期自动退")) {
				addGoodRequest.setIsoverdue("1");
			} else if (tv_refund_info.getText().equals("不支持退款")) {
				addGoodRequest.setIsoverdue("3");
			}
		} else if (sendType.getText().equals("实物")) {// 实物
			addGoodRequest.setIsinvent("1");
			addGoodRequest.setIsoverdue("3");
		} else if (sendType.getText().equals("票务代理")) {// 票务代理
			addGoodRequest.setIsinvent("3");
			addGoodRequest.setIsoverdue("3");
		}
         //发布商品如果有效期内或者过期自动退款则必须填写时间
		if (tv_refund_info.getText().equals("有效期内可退")|| tv_refund_info.getText().equals("过期自动退")) {

			// Both time-based refund modes need the validity-date label filled, which only happens
			// after the date screen returns a result.
			if (support.getText().toString().trim().equals("")) {
				ToastUtil.show(this, "请设置有效日期");
				return;
			}
		}
		if (goodName.getText().toString().trim().equals("")) {
			ToastUtil.show(this, "请输入商品名称");
			return;
		} else {
			String getGoodName = goodName.getText().toString().trim();
			// Starting at 0.0 means an empty price field reaches the zero check below and shows
			// "请输入市场价".
			Double getOriginalPrice = 0.0, getLastPrice;

			// 计算商品的原价
			if (originalPrice.getText().toString().trim().equals(".")
					|| originalPrice.getText().toString().trim()
							.startsWith(".")) {
				ToastUtil.show(this, "请输入正确的市场价");
				return;
			} else {
				if (!originalPrice.getText().toString().trim().equals("")) {
					double originalPriceDouble = Double
							.valueOf(originalPrice.getText().toString())
							.doubleValue();
					getOriginalPrice = StringUtil.formatDouble(
							originalPriceDouble, "#.00");
				}
			}

			if (getOriginalPrice == 0 || getOriginalPrice == 0.0) {
				ToastUtil.show(this, "请输入市场价");
				return;
			}

			// 计算商品的现价
			if (lastPrice.getText().toString().trim().equals(".")
					|| lastPrice.getText().toString().trim()
							.startsWith(".")) {
				ToastUtil.show(this, "请输入正确的现价");
				return;
			} else {
				getLastPrice = 0.0;
				if (!lastPrice.getText().toString().trim().equals("")) {
					double lastPriceDouble = Double.valueOf(
							lastPrice.getText().toString()).doubleValue();
					getLastPrice = StringUtil.formatDouble(lastPriceDouble,
							"#.00");
				}
			}

			if (getLastPrice == 0 || getLastPrice == 0.0) {
				ToastUtil.show(this, "请输入现价");
				return;
			}

			// The shop id saved in shared preferences under "shopid". It is checked for null
			// further down before being set on the request.
			String getShopId = SharedPrefsUtil.getString2(this,
					"shopid");

			if (each.getText().toString().trim().length() == 0) {
				ToastUtil.show(this, "请输入单位");
				return;
			} else {
				String getUnit = each.getText().toString().trim();
				String getInventory = "";

				if (inventory.getText().toString().trim().length() == 0) {
					ToastUtil.show(this, "请输入库存");
					return;
				} else {
					getInventory = inventory.getText().toString().trim();
					// Only the exact text "0" is refused here. Any other numeric stock passes on
					// to the purchase-limit check.
					if (getInventory.equals("0")) {
						ToastUtil.show(this, "库存不能为0");
						return;
					}
				}

				String getAddress = address.getText().toString().trim();

				String getTypeLastId = typeLastId;
				String getThemeLastId = themeLastId;

				if (tel.getText().toString().trim().length() == 0) {
					ToastUtil.show(this, "请输入电话");
					return;
				} else {
					String getTel = tel.getText().toString().trim();

					boolean ifMobile = checkPhone(tel.getText().toString()
							.trim());
					if (!ifMobile) {
						ToastUtil.show(this, "请输入正确的电话");
						return;
					}else if(tv_good_num.getText().equals("")){
						ToastUtil.show(this, "请输入可购买数量");
						return;
					}else{
						// tv_good_num holds "min-max" as written by onActivityResult, so strArr[0]
						// is the minimum. With "2-10" and stock 5 the check passes; with stock 1
						// it fails because 1 < 2.
						String [] strArr=tv_good_num.getText().toString().split("-");
						if(Integer.parseInt(inventory.getText()
								.toString())<Integer.parseInt(strArr[0])){
							ToastUtil.show(this, "最小购买数量不能大于库存");
							return;
						}
						if(keyWord.getText().toString().trim().length()==0){
							ToastUtil.show(this, "请输入关键词");
							return;
						}else{
							String getkeyWord = keyWord.getText().toString().trim();
							getkeyWord.replace("，", ",");
							//判断关键词的个数，限制为3个
							String []keyWordArr=getkeyWord.split(",");
							if(keyWordArr.length>3){
								ToastUtil.show(this, "最多可以输入3个词");
								return;
							}else{
								
								// The type is read only when a category has been chosen. Otherwise
								// it stays "" and the type check near the end asks the user to
								// pick a type.
								String getSendType = "";
								if (goodType.getText().toString().trim().length() != 0) {
										getSendType = sendType.getText().toString().trim();
								}
								
								Log.v("TAG", "getSendType--->"+getSendType);	
								
								// issupport defaults to 1 and becomes 2 for "不支持退款". Start and end
								// times are copied only when refunds are supported, and they are
								// null if the date screen never returned both dates.
								int getissupport = 1;
							
								
								String getStarttime = "";
								String getEndtime = "";
								
								if(tv_refund_info.getText().toString().trim().equals("不支持退款")){
								//不支持退款不设置时间参数
									getissupport = 2;
								}else{
									getStarttime = dateStart;
									getEndtime = dateEnd;
								}
							addGoodRequest.setShopid(SharedPrefsUtil
									.getString2(this, "shopid"));

							// At least one picture is required before any of the nested checks
							// run.
							if (addFilePics.size() == 0) {
								ToastUtil.show(this, "请选择商品图片");
								return;
							} else if (getGoodName == null) {
								ToastUtil.show(this, "请填写商品名称");
								return;						//特殊字符检查
							}else if (StringUtil.containsSpecialChar(getGoodName)){
									ToastUtil.show(this, "信息不能包含特殊字符  ");
							     	return;
							} 
							else {
								addGoodRequest.setGoodsname(getGoodName);
								if (getShopId == null) {
									ToastUtil.show(this, "信息不能为空");
									return;
								} else {
									addGoodRequest.setShopid(getShopId);
									if (getOriginalPrice == null) {
										ToastUtil.show(this, "请输入原价");
										return;
									} else {
										addGoodRequest
												.setMarketprice(getOriginalPrice);
										if (getLastPrice == null) {
											ToastUtil.show(this, "请输入现价");
											return;
										} else {
											addGoodRequest
													.setGoodsprice(getLastPrice);
											if (getUnit == null) {
												ToastUtil.show(this, "请输入单位");
												return;
											} else {
												addGoodRequest.setUnit(getUnit);
												if (getInventory == null) {
													ToastUtil.show(this,
															"信息不能为空getInventory");
													return;
												} else {
													addGoodRequest
															.setGoodsnumber(getInventory);

													if (getAddress == null
															|| getAddress
																	.equals("")||getAddress.length()==0) {
														ToastUtil
																.show(this,
																		"请填写商品地址");
														return;
													} else {
														addGoodRequest
																.setLocation(getAddress);

														// Coordinates exist only after the map screen
														// returns (request 3), so typing an address alone is
														// not enough.
														if (longitude == null
																|| longitude
																		.equals("")) {
															ToastUtil
																	.show(this,
																			"请先定位商品地址");
															return;
														} else {

															if (latitude == null
																	|| latitude
																			.equals("")) {
																ToastUtil
																		.show(this,
																				"请先定位商品地址");
																return;
															} else {
																if (getTel == null) {
																	ToastUtil
																			.show(this,
																					"请输入电话");
																	return;
																} else {
																	addGoodRequest
																			.setTel(getTel);
																	if (getkeyWord == null) {
																		ToastUtil
																				.show(this,
																						"请输入关键词");
																		return;
																	} else {
																		// 将中文逗号替换成英文
																		getkeyWord = getkeyWord.replace("，",",");
																		System.out.println("-----getKeyWord---->"+ getkeyWord);

																		// 判断关键词的个数
																		String[] keyWordArr1 = getkeyWord
																				.split(",");

																		if (keyWordArr1.length > 3) {
																			ToastUtil
																					.show(this,
																							"关键词最多能输入3个");
																			return;
																		} else {
																			addGoodRequest
																					.setKeyword(getkeyWord);
																			if (getTypeLastId == null) {
																				ToastUtil
																						.show(this,
																								"请选择商品分类");
																				return;
																			} else {
																				addGoodRequest
																						.setCatid(getTypeLastId);
																				if (getissupport == 0) {
																					ToastUtil
																							.show(this,
																									"信息不能为空getissupport");
																					return;
																				} else {
																					if (getThemeLastId == null) {
																						ToastUtil
																								.show(this,
																										"请选择商品主题");
																						return;
																					} else {
																						addGoodRequest
																								.setThemeid(getThemeLastId);
																						// 商品类型，实物，消费码，退款
																						if (getSendType
																								.trim()
																								.equals("")
																								|| getSendType == null) {
																							ToastUtil
																									.show(this,
																											"请选择商品类型");
																							return;
																						} else {
																							addGoodRequest
																									.setIssupport(getissupport);
																							addGoodRequest.setStarttime(getStarttime);
																							addGoodRequest
																									.setEndtime(getEndtime);
																							Log.v("TAG", "setStarttime+setEndtime"+getStarttime+"  "+ getEndtime);

																							// With two or more pictures, key "2" goes to pic1
																							// and key "1" to pic2, while keys "3" to "5" go to
																							// pic3 to pic5. With three pictures: pic1 gets key
																							// 2, pic2 gets key 1 and pic3 gets key 3. A single
																							// picture goes straight to pic1.
																							if (addFilePics.size() == 1) {
																								addGoodRequest
																										.setPic1(addFilePics
																												.get("1"));
																							} else if (addFilePics
																									.size() == 2) {
																								addGoodRequest
																										.setPic1(addFilePics
																												.get("2"));
																								addGoodRequest
																										.setPic2(addFilePics
																												.get("1"));
																							} else if (addFilePics
																									.size() == 3) {
																								addGoodRequest
																										.setPic1(addFilePics
																												.get("2"));
																								addGoodRequest
																										.setPic2(addFilePics
																												.get("1"));
																								addGoodRequest
																										.setPic3(addFilePics
																												.get("3"));
																							} else if (addFilePics
																									.size() == 4) {
																								addGoodRequest
																										.setPic1(addFilePics
																												.get("2"));
																								addGoodRequest
																										.setPic2(addFilePics
																												.get("1"));
																								addGoodRequest
																										.setPic3(addFilePics
																												.get("3"));
																								addGoodRequest
																										.setPic4(addFilePics
																												.get("4"));
																							} else if (addFilePics
																									.size() == 5) {
																								addGoodRequest
																										.setPic1(addFilePics
																												.get("2"));
																								addGoodRequest
																										.setPic2(addFilePics
																												.get("1"));
																								addGoodRequest
																										.setPic3(addFilePics
																												.get("3"));
																								addGoodRequest
																										.setPic4(addFilePics
																												.get("4"));
																								addGoodRequest
																										.setPic5(addFilePics
																												.get("5"));
																							}
																							System.out.println("addgood"+ addGoodRequest.toString());
																							// The post is asynchronous. The loading dialog from
																							// init is shown in onPreExecute and dismissed from
																							// the failure, finish and success callbacks.
																							APIClient.addGoods_one(
																									addGoodRequest,
																									new AsyncHttpResponseHandler() {

																										@Override
																										public void onFailure(
																												Throwable error,
																												String content) {
																											System.out
																													.println(content);
																											ToastUtil
																													.show(AddGoodActivity.this,
																															"服务器请求超时，请稍后再试");
																											dialog.dismiss();
																										}

																										@Override
																										public void onFinish() {
																											// Clearing the reference here lets the next
																											// submission start without cancelling anything.
																											mHttpHandler = null;
																											dialog.dismiss();
																										}

																										@Override
																										protected void onPreExecute() {
																											// Only one submission is tracked at a time. A
																											// handler still recorded from an earlier press is
																											// cancelled before this one takes its place.
																											if (mHttpHandler != null) {
																												mHttpHandler
																														.cancle();
																											}
																											mHttpHandler = this;
																											dialog.show();
																										}

																										@Override
																										public void onSuccess(
																												int statusCode,
																												String content) {
																											ResponseUtil
																													.checkResponse(content);
																											System.out
																													.println(content);
																											Log.v("TAG",
																													"添加商品-----》"
																															+ content);
																											// Gson maps the JSON keys res, msg and goodsid onto
																											// AddShopResponse. If parsing throws, the exception
																											// is ignored and addShopResponse is not reassigned.
																											try {
																												addShopResponse = new Gson()
																														.fromJson(
																																content,
																																AddShopResponse.class);

																											} catch (Exception e) {

																											}

																											if (addShopResponse != null) {
																												// A res of "0" means success. The new goods id is
																												// saved in preferences under "goodsid" and passed as
																												// an extra to GoodStyleActivity, and this screen
																												// finishes. A res of "-1" or "1" only shows the
																												// server message.
																												if (addShopResponse.getRes()
																														.equals("0")) {// 信息成功返回0
																													ACTIVITY_TAG = 1;
																													ToastUtil
																															.show(AddGoodActivity.this,
																																	addShopResponse
																																			.getMsg());
																													Intent goodStyleInten = new Intent();
																													goodStyleInten
																															.putExtra(
																																	"goodsid",
																																	addShopResponse
																																			.getGoodsid());
																													SharedPrefsUtil.putString(AddGoodActivity.this, "goodsid", addShopResponse.getGoodsid());

																													goodStyleInten
																															.putExtra(
																																	"activityType",
																																	ACTIVITY_TAG);
																													goodStyleInten
																															.setClass(
																																	AddGoodActivity.this,
																																	GoodStyleActivity.class);
																													startActivity(goodStyleInten);
																													overridePendingTransition(
																															R.anim.activity_in,
																															R.anim.activity_out);

																													dialog.dismiss();
																													finish();
																												} else if (addShopResponse.getRes()
																														.equals("-1")) {
																													ToastUtil
																															.show(AddGoodActivity.this,
																																	addShopResponse
																																			.getMsg());
																													dialog.dismiss();
																												} else if (addShopResponse.getRes()
																														.equals("1")) {
																													ToastUtil
																															.show(AddGoodActivity.this,
																																	addShopResponse
																																			.getMsg());
																													dialog.dismiss();
																												}
																											}
																											// The dialog is dismissed again whatever res was,
																											// including when no response was parsed.
																											dialog.dismiss();
																										}
																									});
																						}
																					}

																				}
																			}
																		}

																	}

																}
															}
														}
													}

												}

											}

										}
									}

								}
							}

						}

					}
				

			}
				}
			}
		}
	}

	// 隐藏软键盘
	private void hideSoftInput() {
		// Uses the window token of the focused view. It is called before each popup so the
		// keyboard does not cover it.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 初始化控件
	private void init() {
		// The request object must exist before any result handler or submission writes to it, so
		// init runs in onCreate before the listeners are attached.
		addGoodRequest = new AddGoodRequest();

		// The shared loading dialog that the network callbacks in getAllParmFulfilRequest show and
		// dismiss.
		dialog = new Dialog(this, R.style.dialog);
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.layout_loading, null);
		dialog.setContentView(dialogView);

		back = (ImageButton) findViewById(R.id.back_addgood);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		goodName = (EditText) findViewById(R.id.good_name_content_goodadmin);
		each = (EditText) findViewById(R.id.per_content_goodadmin);
		inventory = (EditText) findViewById(R.id.inventory_content_goodadmin);
		address = (EditText) findViewById(R.id.address_content_goodadmin);
		keyWord = (EditText) findViewById(R.id.key_word_content_goodadmin);
		originalPrice = (EditText) findViewById(R.id.original_price_goodadmin);
		lastPrice = (EditText) findViewById(R.id.last_price_content_goodadmin);
		theme = (TextView) findViewById(R.id.theme_content_goodadmin);
		sendType = (TextView) findViewById(R.id.send_type_content_goodadmin);
		support = (TextView) findViewById(R.id.support_cost_resevered_content_goodadmin);
		goodType = (TextView) findViewById(R.id.good_type_content_goodadmin);
		tel = (EditText) findViewById(R.id.tel_content_goodadmin);
		addPic = (ImageView) findViewById(R.id.addpic_goodadmin);
		next = (Button) findViewById(R.id.next_button);

		iv_location = (ImageView) findViewById(R.id.address_location);
		iv_location.setOnClickListener(this);

		goodStyle = (LinearLayout) findViewById(R.id.good_style_layout_goodadmin);
		pictureLayout = (LinearLayout) findViewById(R.id.pictures_goodadmin);
		goodTypeRelate = (RelativeLayout) findViewById(R.id.good_type_relate);
		sendtypeLayout = (RelativeLayout) findViewById(R.id.sent_type_relate);
		themeLayout = (RelativeLayout) findViewById(R.id.theme_relate);
		supportLayout = (RelativeLayout) findViewById(R.id.support_layout);
		addressLocationRelate = (RelativeLayout) findViewById(R.id.address_location_relate);
		buy_num = (RelativeLayout) findViewById(R.id.rl_buy_num);
		refund_info = (RelativeLayout) findViewById(R.id.rl_refund_info);
		// The refund row stays disabled until "消费码" is chosen in the type popup, which enables it.
		refund_info.setEnabled(false);
		tv_refund_info = (TextView) findViewById(R.id.tv_refund_info);
		//设置可购买数量
		tv_good_num = (TextView) findViewById(R.id.tv_good_num);
		
		// The address stays read-only until the map screen returns a location, and request 3 then
		// enables it. This keeps the text tied to the stored coordinates.
		address.setEnabled(false);

	}

	// 删除图片点击事件
	private void showDelDialog(String str, final View view) {
		// This local dialog hides the shared loading dialog field inside this method. Confirm
		// removes the picture at the slot in the tag field, which onLongClick set just before,
		// rather than using the passed view.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_double, null);
		dialog.setContentView(dialogView);
		TextView tipsContent = (TextView) dialogView
				.findViewById(R.id.response_content);
		tipsContent.setText(str);

		Button confirm = (Button) dialogView.findViewById(R.id.comfirm_double);
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, with pictures under keys 1, 2 and 3, deleting 2 moves the view and
				// file from key 3 to key 2, and that view's id and tag become 2.
				ImageView image = fileMap.get(getTag() + "");
				if (image != null) {
					fileMap.remove(getTag() + "");
					addFilePics.remove(getTag() + "");
					// The pictures after it move down one key, so the keys stay "1".."n" for the
					// next add (childCount + 1) and for submit.
					for (int k = getTag() + 1; fileMap.containsKey(k + ""); k++) {
						ImageView moved = fileMap.remove(k + "");
						moved.setId(k - 1);
						moved.setTag(k - 1);
						fileMap.put((k - 1) + "", moved);
						addFilePics.put((k - 1) + "", addFilePics.remove(k + ""));
					}
					pictureLayout.removeView(image);
					pictureLayout.postInvalidate();
					// The add button reappears once fewer than five thumbnails remain.
					if (pictureLayout.getChildCount() != 5) {
						addPic.setVisibility(View.VISIBLE);
					} else {
						addPic.setVisibility(View.GONE);
					}
				}
				dialog.dismiss();
			}
		});
		Button cancel = (Button) dialogView.findViewById(R.id.cancel_double);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 弹出选择图片
	final void showPopWindow() {
		// Opens a full-screen chooser for camera (request 1) or gallery (request 2). The caller
		// has already set or will set type and tag, which are read only when the result returns.
		hideSoftInput();
		final int screenWidth;
		final int screenHeight;
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_popwindow_selectphone, null);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		pWindow = new PopupWindow(view, screenWidth, screenHeight, true);
		pWindow.setAnimationStyle(R.style.PopupAnimation);

		Button shot = (Button) view.findViewById(R.id.shot);
		Button selectPhoto = (Button) view.findViewById(R.id.select_photo);
		Button cancel = (Button) view.findViewById(R.id.cancel_window);
		// Any touch that reaches the popup's root view closes it and clears pWindow. Returning
		// false leaves the event unconsumed.
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					pWindow.dismiss();
					pWindow = null;
				}
				return false;
			}
		});
		shot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// The capture intent carries no output location, so the camera returns a small
					// bitmap in the "data" extra, which onActivityResult saves to a file.
					Intent shotIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(shotIntent, 1);
					pWindow.dismiss();
				}
			}
		});

		selectPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					Intent selectPhotoIntent = new Intent(Intent.ACTION_PICK,
							Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(selectPhotoIntent, 2);
					pWindow.dismiss();
				}
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					pWindow.dismiss();
				}
			}
		});
		pWindow.showAsDropDown(view.findViewById(R.id.all_scan));
	}

	// 弹出商品类型或退款方式选择窗口
	final void showSendTypePopWindow(final String group, String one,
			String two, String three) {
		hideSoftInput();
		final int screenWidth;
		final int screenHeight;
		final String content1 = one, content2 = two, content3 = three;
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_popwindow_psfs, null);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		pWindow = new PopupWindow(view, screenWidth, screenHeight, true);
		pWindow.setAnimationStyle(R.style.PopupAnimation);

		Button btn_xfm = (Button) view.findViewById(R.id.btn_xfm);
		btn_xfm.setText(one);
		Button btn_sw = (Button) view.findViewById(R.id.btn_sw);
		btn_sw.setText(two);
		Button btn_pw = (Button) view.findViewById(R.id.btn_pw);
		btn_pw.setText(three);
		Button cancel = (Button) view.findViewById(R.id.cancel_window);
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					pWindow.dismiss();
					pWindow = null;
				}
				return false;
			}
		});
		btn_xfm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// For example, picking "消费码" enables the refund row and shows the date row.
					// The date row is hidden again if the refund label already reads "不支持退款".
					if (group.equals("1")) {
						sendType.setText(content1);
						if(sendType.getText().equals("消费码")){
							refund_info.setEnabled(true);
							supportLayout.setVisibility(View.VISIBLE);
						}
						
						if(sendType.getText().equals("消费码")&&tv_refund_info.getText().equals("不支持退款")){
							supportLayout.setVisibility(View.INVISIBLE);
						}
						
					} else {
						tv_refund_info.setText(content1);
						supportLayout.setVisibility(View.VISIBLE);
						
					}
					pWindow.dismiss();
				}
			}
		});

		btn_sw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// Picking "实物" or "票务代理" as the type forces the refund mode to "不支持退款",
					// disables its row and hides the date row, since those types carry no validity
					// dates.
					if (group.equals("1")) {
						sendType.setText(content2);
						if(sendType.getText().equals("实物")||sendType.getText().equals("票务代理")){
							tv_refund_info.setText("不支持退款");
							refund_info.setEnabled(false);
							supportLayout.setVisibility(View.INVISIBLE);
						}
						
				    } else {
						// In the refund chooser the second option shows the date row, which the
						// time-based refund check at submit time relies on.
						tv_refund_info.setText(content2);
						supportLayout.setVisibility(View.VISIBLE);
					
				    }
					pWindow.dismiss();
				}
			}
		});

		btn_pw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					if (group.equals("1")) {
						sendType.setText(content3);
						if(sendType.getText().equals("实物")||sendType.getText().equals("票务代理")){
							tv_refund_info.setText("不支持退款");
							refund_info.setEnabled(false);
							supportLayout.setVisibility(View.INVISIBLE);
						}
						
				    } else {
						// Choosing the third refund option hides the date row only while the type
						// is "消费码".
						tv_refund_info.setText(content3);
						if(sendType.getText().equals("消费码")&&tv_refund_info.getText().equals("不支持退款")){
							supportLayout.setVisibility(View.INVISIBLE);
						
						}
				    }
					pWindow.dismiss();
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					pWindow.dismiss();
				}
			}
		});
		pWindow.showAsDropDown(view.findViewById(R.id.all_ps_scan));
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public String getDateStart() {
		return dateStart;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getTag() {
		return tag;
	}

	public List<String> getThemeListId() {
		return themeListId;
	}

	public String getType() {
		return type;
	}

	public String getTypeLastId() {
		return typeLastId;
	}

	/**
	 * Resolves a gallery uri to a file path through the DATA column and shows it in image, if
	 * given. Returns null when no file exists at that path, or when the answer has no row or no path.
	 */
	public File map(Intent intent, ImageView image) {
		Uri uri = intent.getData();
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null)
			return null;

		int columnIndex = cursor.getColumnIndex(proj[0]);
		String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;// 获取到文件的绝对路径
		if (path == null) {
			cursor.close();
			return null;
		}
		// the first call of a pick passes no view yet (the loader refuses a null view)
		if (image != null)
			ImageLoadUtil.displayLocalImage(path, image);
		cursor.close();
		File f = new File(path); // 根据路径得到一个新的文件File对象
		return f.exists() ? f : null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回结果处理
		if (resultCode == 20) {
			minNum = data.getStringExtra("min");
			maxNum = data.getStringExtra("max");
			tv_good_num.setText(minNum+"-"+maxNum);
			
			addGoodRequest.setGoodspurchasemin(Integer.parseInt(minNum));
			addGoodRequest.setGoodspurchasemax(Integer.parseInt(maxNum));
		}
		// 拍照返回结果处理
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// requestCode 1 is the camera. Nothing is saved unless external storage is mounted.
			if (!android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				return;
			}
			// The name is a timestamp plus ".jpg". The pattern uses "hh", which is the 12-hour
			// clock in this formatter.
			DateFormat dateFormat = new DateFormat();
			String fileName = dateFormat.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA))
					+ ".jpg";
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			File file = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ "/pintu/");
			try {
				if (!file.exists()) {
					file.mkdirs();
				}
			} catch (SecurityException e1) {
				e1.printStackTrace();
			}
			file.mkdirs();
			String filepath = file.getPath() + File.separator + fileName;

			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(filepath);
				// Saved as JPEG at quality 30 into the "pintu" folder on external storage, and
				// that path becomes myFile.
				bm.compress(Bitmap.CompressFormat.JPEG, 30, outStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					outStream.flush();
					outStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (filepath != null) {
				myFile = new File(filepath);
				String getType = getType();
				int getTag = getTag();
				ImageView image = null;
				// "add" creates a new view under a new key. "up" keeps the view and swaps the file
				// under the existing key, then shows the new file.
				if (getType.equals("add")) {
					image = new ImageView(this);
					image.setId(getTag);
					image.setTag(getTag);
					image.setOnLongClickListener(this);
					image.setOnClickListener(this);
					image.setScaleType(ScaleType.FIT_CENTER);
					fileMap.put(getTag() + "", image);
					addFilePics.put(getTag() + "", myFile);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							200, 180);
					params.leftMargin = 10;
					pictureLayout.addView(image, params);
					ImageLoadUtil.displayLocalImage(filepath, image);
				} else {
					image = fileMap.get(getTag() + "");
					addFilePics.remove(getTag() + "");
					addFilePics.put(getTag() + "", myFile);
					ImageLoadUtil.displayLocalImage(filepath, image);
					pictureLayout.postInvalidate();
				}
				// The add button is hidden once the layout holds five or more children, which caps
				// the pictures at five.
				if (pictureLayout.getChildCount() >= 5) {
					addPic.setVisibility(View.GONE);
				} else {
					addPic.setVisibility(View.VISIBLE);
				}
			}

		}
		// 图库返回结果处理
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {

			// map runs twice. This first call only resolves the file so it can be stored under the
			// key, and the second call below also draws it into the chosen view.
			File f = map(data, null);// 获取照片的file对象
			// If map cannot resolve the pick, it returns null, and that null is what gets stored
			// under the key.
			myFile = f;
			String getType = getType();
			int getTag = getTag();
			ImageView image = null;
			if (getType.equals("add")) {
				image = new ImageView(this);
				image.setId(getTag);
				image.setTag(getTag);
				fileMap.put(getTag + "", image);
				addFilePics.put(getTag() + "", myFile);
				image.setOnClickListener(this);
				image.setOnLongClickListener(this);

				image.setScaleType(ScaleType.FIT_CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						200, 180);
				params.leftMargin = 10;
				pictureLayout.addView(image, params);
				pictureLayout.postInvalidate();
			} else {
				image = fileMap.get(getTag() + "");
				addFilePics.remove(getTag() + "");
				addFilePics.put(getTag() + "", myFile);
				pictureLayout.postInvalidate();
			}
			myFile = map(data, image);
			if (pictureLayout.getChildCount() >= 5) {
				addPic.setVisibility(View.GONE);
			} else {
				addPic.setVisibility(View.VISIBLE);
			}

		}

		// Stores the coordinates both in the fields, which the submit checks read, and on the
		// request. It also shows the returned place text in the address field.
		if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
			String locationPath = data.getExtras().getString("locationPath");
			Double longitude = data.getExtras().getDouble("longitude");
			Double latitude = data.getExtras().getDouble("latitude");
			Log.v("goodadmin",
					"返回的-----》" + String.valueOf(longitude) + " "
							+ String.valueOf(latitude));
			this.longitude = String.valueOf(longitude);
			this.latitude = String.valueOf(latitude);
			address.setText(locationPath);
			addGoodRequest.setLatitude(this.latitude);
			addGoodRequest.setLongitude(this.longitude);
			address.setEnabled(true);
		}
		if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
			
			String date = data.getExtras().getString("date");
			dateStart = data.getExtras().getString("date_start");
			dateEnd = data.getExtras().getString("date_end");
			Log.v("TAG", "返回的-----》" + date);

			// Refunds default to unsupported (2) and switch to supported (1) with start and end
			// times only when both dates came back.
			addGoodRequest.setIssupport(2);
			if(dateStart!=null&&dateEnd!=null){
				addGoodRequest.setIssupport(1);
				addGoodRequest.setStarttime(dateStart);
				addGoodRequest.setEndtime(dateEnd);
				}
			
		
			support.setText(date);
		}
		// 保存商品所属主题信息
		if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
			themeList = new ArrayList<String>();
			themeList = data.getStringArrayListExtra("themelist");
			themeListId = data.getStringArrayListExtra("themelistid");
			String list = themeList.toString();
			String listId = themeListId.toString();

			// Strips the brackets from List.toString. For example the list a, b prints as "[a, b]"
			// and becomes "a, b", and the ids become the ", "-joined themeLastId.
			String lastThemeString = list.substring(1, list.length() - 1);
			themeLastId = listId.substring(1, listId.length() - 1);
			addGoodRequest.setThemeid(themeLastId);

			theme.setText(lastThemeString);

		}
		// 返回商品分类信息
		if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
			themeList = new ArrayList<String>();
			themeList = data.getStringArrayListExtra("seclectType");
			List<String> typeId = new ArrayList<String>();
			typeId = data.getStringArrayListExtra("seclectTypeId");
			String strType = themeList.toString();
			// Same bracket stripping as for themes. The joined names go to the label and the
			// joined ids go to typeLastId and the request.
			String lastGoodTypeString = strType.substring(1,
					strType.length() - 1);
			String lastGoodTypeIdString = typeId.toString();
			typeLastId = lastGoodTypeIdString.substring(1,
					lastGoodTypeIdString.length() - 1);
			addGoodRequest.setCatid(typeLastId);
			goodType.setText(lastGoodTypeString);

		}
	}

	@Override
	public void onClick(View view) {
		showPopWindow();
		setTag(Integer.parseInt(view.getTag().toString()));
		setType("up");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_addgood);

		addFilePics = new HashMap<String, File>();
		addFilePics.clear();

		init();

		// 返回事件
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AddGoodActivity.this.finish();
				KeyboardUtil.hideKeyboard(AddGoodActivity.this, v);

				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});

		// 下一步填写商品风格信息
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					getAllParmFulfilRequest();
				}
			}

		});

		addPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					setType("add");
					// A new picture takes the next slot. For example, with two thumbnails the tag
					// becomes 3, which keeps keys contiguous with the shifting in the delete
					// dialog.
					setTag(pictureLayout.getChildCount() + 1);
					showPopWindow();
				}
			}
		});
		// This listener replaces the one set on the same view in init, so the location icon opens
		// the map screen (request 3) instead of the picture chooser.
		iv_location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					Intent intent = new Intent();
					intent.setClass(AddGoodActivity.this,
							MapLocationActivity.class);
					startActivityForResult(intent, 3);
					overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}
			}
		});
		// 获取商品分类信息
		goodTypeRelate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					Intent intent = new Intent();
					intent.setClass(AddGoodActivity.this, GoodTypeActivity.class);
					startActivityForResult(intent, 4);
					overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}
			}
		});
		// 保存商品主题
		themeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					Intent intent = new Intent();
					intent.setClass(AddGoodActivity.this,
							GoodThemeActivity.class);
					startActivityForResult(intent, 5);
					overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}
			}
		});
		// 有效日期
		supportLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// The date screen is reached only after a goods type has been chosen. It is
					// sent an empty "sendTypeTag" extra.
					if (sendType.getText().equals("")) {
						ToastUtil.show(AddGoodActivity.this, "请先选择商品类型");
					}else {
					Intent intent = new Intent();
					intent.putExtra("sendTypeTag","");
					intent.setClass(AddGoodActivity.this,ConsumerCodeActivity.class);
					startActivityForResult(intent, 6);
					overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}
				}
	
			}
		});
		
		//设置可购买数量
		buy_num.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stock must be entered first because it is passed as "kucun" to the buy-number
				// screen, together with the current "min-max" text. The limits come back through
				// the resultCode 20 branch.
				if(inventory.getText().toString().trim().length()==0){
					ToastUtil.show(AddGoodActivity.this, "请先输入库存");
				}else{
				Intent intent=new Intent(AddGoodActivity.this, AddGoodBuyNumActivity.class);
				intent.putExtra("kucun", inventory.getText().toString());
				intent.putExtra("type", "add");
				intent.putExtra("addgood", tv_good_num.getText().toString());
				startActivityForResult(intent, 10);
				
				}
			}
		});
		// 选择商品类型
		sendtypeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// Group "1" makes the chooser set the goods type.
					showSendTypePopWindow("1", "消费码", "实物", "票务代理");
				}
			}
		});
		
		//支持退款的三种方式
		refund_info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					if (sendType.getText().equals("")) {
						ToastUtil.show(AddGoodActivity.this, "请先选择商品类型");
					}else {
						// Group "2" makes the chooser set the refund mode. It is reachable only
						// after a type is chosen and the row is enabled.
						showSendTypePopWindow("2", "有效期内可退", "过期自动退", "不支持退款");
					}
				}
			}
		});
		
		

	}

	@Override
	protected void onDestroy() {
		// Only drops the reference to the handler.
		if (mHttpHandler != null) {
			mHttpHandler = null;
		}
		super.onDestroy();
	}

	// 图片长按点击事件
	@Override
	public boolean onLongClick(View view) {
		// Thumbnail ids and tags are both the 1-based key, so the lookup by id finds the view
		// registered under the tag. Returning true consumes the long press, so the click handler
		// does not also run.
		setTag(Integer.parseInt(view.getTag().toString()));
		ImageView v = fileMap.get(view.getId() + "");
		if (v != null) {
			if (Integer.parseInt(view.getTag().toString()) > 0) {
				showDelDialog("是否删除图片!", view);
			}
		}
		return true;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setThemeListId(List<String> themeListId) {
		this.themeListId = themeListId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeLastId(String typeLastId) {
		this.typeLastId = typeLastId;
	}

	/**
	 * Gson target for the add-goods reply. res is the status code, msg is shown as a toast and
	 * goodsid identifies the new goods on success.
	 */
	static class AddShopResponse {
		private String res;
		private String msg;
		private String goodsid;

		public String getGoodsid() {
			return goodsid;
		}

		public String getMsg() {
			return msg;
		}

		public String getRes() {
			return res;
		}

		public void setGoodsid(String goodsid) {
			this.goodsid = goodsid;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setRes(String res) {
			this.res = res;
		}

	}

}
