/*
 * Collects a merchant's shop details and submits them as one request: shop name, introduction, up
 * to two of nine categories loaded from the server, a province/city/district picked on three
 * wheels plus a street address, and four certificate photos. onCreate registers a receiver that
 * closes the screen and calls init, which binds the views and requests the category names. Tapping
 * a photo view sets tag and a time-based file name, then opens a camera-or-gallery popup;
 * onActivityResult uses tag to route the result into the matching File field and image view. The
 * address popup's wheel listeners keep the mCurrent* names and zip code in step, and the OK button
 * copies them into tv_address. The submit button checks the form in order, builds an
 * AddShopRequest from the form and the launching intent's "data" bundle, shows the loading dialog
 * and calls commitData.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.AddShopRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetTelveriyRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetClassify;
import com.quatatec.tour.merchant.BaseActivity;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.ArrayWheelAdapter;
import com.quatatec.tour.merchant.model.ClassifyModel;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.NetworkUtil;
import com.quatatec.tour.merchant.widget.WheelView;
import com.quatatec.tour.merchant.widget.OnWheelChangedListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 开店：填写店铺信息并上传证件照片
 */
public class AddShopActivity extends BaseActivity implements OnClickListener,
		OnWheelChangedListener {

	/**
	 * Matched by the third branch of onActivityResult, which only redisplays the file already
	 * stored for the current tag; request codes 1 (camera) and 2 (gallery) are the other two
	 * handled there.
	 */
	private final static int CROP_REQUEST_CODE = 4;
	/**
	 * Absolute path of the last camera result; written only in the camera branch of
	 * onActivityResult and used right away to display that image.
	 */
	private String stringPath;
	// 图片名称 时间命名
	String date_name;
	// 本地图片
	private File myFile = null;
	// 证件图片文件
	File license;
	/**
	 * Together with license above, these hold one photo each: license for tag 1, Idfront for 2,
	 * Idback for 3, licenseBack for 4; each stays null until a pick succeeds and is passed
	 * unchanged into the request.
	 */
	File licenseBack;
	File Idback;
	File Idfront;
	// 加载对话框
	Dialog dialog;
	// 当前选择的图片：1 license 2 Idfront 3 Idback 4 licenseBack
	int tag = 0;

	/** 业务需要的数据 **/

	// 营业执照
	ImageView lessonUpLoadBack;
	/**
	 * Shows the tag 1 photo (license); lessonUpLoadBack above shows the tag 4 photo (licenseBack).
	 * Both are also the click targets that start a pick.
	 */
	ImageView lessonUpLoad;
	// 身份证
	private ImageView idFront;
	private ImageView idBack;
	// 商家填写的信息
	EditText name;
	EditText intrduce;
	String nameResult;
	String intrduceResult;
	private Button openShopBtton;
	// 返回按钮
	private ImageButton back;
	// 地址
	private RelativeLayout rl_address;

	/**
	 * Built anew on every submit that passes validation, so values from an earlier attempt are
	 * never reused.
	 */
	AddShopRequest addShopRequest;

	GetClassify classifydata;
	/**
	 * Replaced by the server's list on each successful category response; entry i supplies the
	 * text of tv_class_{i+1}.
	 */
	List<ClassifyModel> classlist;

	// 九个分类按钮
	TextView tv_class_1;
	TextView tv_class_2;
	TextView tv_class_3;
	TextView tv_class_4;
	TextView tv_class_5;
	TextView tv_class_6;
	TextView tv_class_7;
	TextView tv_class_8;
	TextView tv_class_9;
	// 三个标签布局
	LinearLayout ll_label_1;
	LinearLayout ll_label_2;
	LinearLayout ll_label_3;
	// address
	TextView tv_address;
	EditText et_address;
	// 标签
	Boolean tv_class_1_tag = false;
	/**
	 * With tv_class_1_tag above, nine flags, one per category label; onClick toggles them,
	 * JudgeClassify counts them and submit sends the text of each set label.
	 */
	Boolean tv_class_2_tag = false;
	Boolean tv_class_3_tag = false;
	Boolean tv_class_4_tag = false;
	Boolean tv_class_5_tag = false;
	Boolean tv_class_6_tag = false;
	Boolean tv_class_7_tag = false;
	Boolean tv_class_8_tag = false;
	Boolean tv_class_9_tag = false;

	/**
	 * 省市区选择控件
	 */
	private WheelView mViewProvince;
	/**
	 * The three wheels are looked up again from a freshly inflated view each time the address
	 * popup opens, so they start at their first items every time.
	 */
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	/**
	 * Recreated on every showAddressChoose call; the OK, cancel and outside-touch handlers all
	 * dismiss the instance stored here.
	 */
	PopupWindow aWindow;
	private InputMethodManager imm;

	// 拍照按钮
	private Button shot;
	// 选择按钮
	private Button select;

	// 取消按钮
	private Button cancel;

	// AddShop对象
	AddShopResponse addShopResponse;
	// Handler
	AsyncHttpResponseHandler mHttpHandler;

	/**
	 * Cancel and OK labels of the address popup, rebound each time it is inflated.
	 */
	private TextView tv_address_cancel;
	private TextView tv_address_ok;

	// 提交开店数据
	final void commitData() {
		// Call showDialog() first, because both callbacks dismiss the dialog field. On failure the
		// form stays open with the server's message. On success the commit screen starts with
		// request code 5, which onActivityResult here does not handle.
		com.quatatec.tour.merchant.AsyncHttp.APIClient.addShop(addShopRequest,
				new JsonResponseHandler<AddShopResponse>(AddShopResponse.class) {
					@Override
					public void onSuccess(AddShopResponse response) {
						// Dismisses whatever dialog the field holds, which is the loading dialog
						// showDialog created just before this request.
						dialog.dismiss();
						Intent aintent = new Intent(AddShopActivity.this,
								CommitShopHttpActivity.class);
						AddShopActivity.this.startActivityForResult(aintent, 5);
					}

					@Override
					public void onFailure(String error, String content) {
						// content is shown as is in a toast; the entered data stays in the form so
						// the user can retry.
						dialog.dismiss();
						ToastUtil.showToast(AddShopActivity.this, content);
					}
				});

	}

	// 初始化控件
	private void init() {
		// 证件的组件
		lessonUpLoadBack = (ImageView) findViewById(R.id.lesson_upload_back);
		// View ids map to tags as follows: lesson_upload is 1, id_front is 2, id_back is 3 and
		// lesson_upload_back (above) is 4.
		lessonUpLoad = (ImageView) findViewById(R.id.lesson_upload);
		idFront = (ImageView) findViewById(R.id.id_front);
		idBack = (ImageView) findViewById(R.id.id_back);
		// 商家填写的信息
		name = (EditText) findViewById(R.id.shopname_input);
		intrduce = (EditText) findViewById(R.id.intrduce_input);
		openShopBtton = (Button) findViewById(R.id.next_openshop_button);
		back = (ImageButton) findViewById(R.id.back_recommendcode);

		// ------------地址------//
		// 地址
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		// 地址监听器
		rl_address.setOnClickListener(this);
		// 展示地址
		tv_address = (TextView) findViewById(R.id.add_address);
		// 分类标签相关
		tv_class_1 = (TextView) findViewById(R.id.tv_class_1);
		// All nine labels use this activity as listener, so their taps arrive in onClick(View) and
		// are told apart by view id.
		tv_class_1.setOnClickListener(this);
		tv_class_2 = (TextView) findViewById(R.id.tv_class_2);
		tv_class_2.setOnClickListener(this);
		tv_class_3 = (TextView) findViewById(R.id.tv_class_3);
		tv_class_3.setOnClickListener(this);
		tv_class_4 = (TextView) findViewById(R.id.tv_class_4);
		tv_class_4.setOnClickListener(this);
		tv_class_5 = (TextView) findViewById(R.id.tv_class_5);
		tv_class_5.setOnClickListener(this);
		tv_class_6 = (TextView) findViewById(R.id.tv_class_6);
		tv_class_6.setOnClickListener(this);
		tv_class_7 = (TextView) findViewById(R.id.tv_class_7);
		tv_class_7.setOnClickListener(this);
		tv_class_8 = (TextView) findViewById(R.id.tv_class_8);
		tv_class_8.setOnClickListener(this);
		tv_class_9 = (TextView) findViewById(R.id.tv_class_9);
		tv_class_9.setOnClickListener(this);
		ll_label_1 = (LinearLayout) findViewById(R.id.ll_label_1);
		ll_label_2 = (LinearLayout) findViewById(R.id.ll_label_2);
		ll_label_3 = (LinearLayout) findViewById(R.id.ll_label_3);
		// 地址
		et_address = (EditText) findViewById(R.id.et_address);

		// 检测网络连接: offline it shows the network dialog itself. The classify request below is
		// sent either way.
		NetworkUtil.isNetworkAvailable(this);
		// 获取label
		getClassFy();
	}

	/**
	 * 设置地址list
	 */
	private void setUpData() {
		// Runs before mProvinceDatas is given to the province wheel; updateCities then sets the
		// province name from the wheel's current item and cascades into updateAreas, so the
		// current city, district and zip code match the wheels before the user scrolls.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter(this, mProvinceDatas));
		mViewProvince.prepareItems();
		mViewCity.prepareItems();
		mViewDistrict.prepareItems();
		updateCities();
		updateAreas();
	}

	/**
	 * 设置地址item的监听器
	 */
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
	}

	/**
	 * 商品地址模块显示
	 */
	private void showAddressChoose() {
		// 隐藏键盘
		hideSoftInput();
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_popwindow_selectaddress, null);
		// 获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 屏幕宽度
		int windowsWidth = dm.widthPixels;
		// 屏幕高度
		int windowsHeight = dm.heightPixels;
		// 根据屏幕尺寸创建PopupWindow
		aWindow = new PopupWindow(view, windowsWidth, windowsHeight, true);
		// 设置弹出动画
		aWindow.setAnimationStyle(R.style.PopupAnimation);
		// 找到组件
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		// 取消按钮
		tv_address_cancel = (TextView) view.findViewById(R.id.addre_cancel);
		// 确定按钮
		tv_address_ok = (TextView) view.findViewById(R.id.addre_ok);
		// Listeners are attached to the new wheels each time, because the wheels of an earlier
		// popup were different objects.
		setUpListener();
		setUpData();

		// 设置popwindow的点击事件
		view.setOnTouchListener(new OnTouchListener() {

			// A touch that reaches the root view, one not consumed by a wheel or a button, closes
			// the popup and leaves tv_address unchanged.
			public boolean onTouch(View v, MotionEvent event) {
				aWindow.dismiss();
				return true;
			}
		});
		// 确认按钮功能
		tv_address_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 得到地址
				// 设置概述
				String summary = mCurrentProviceName + "\t" + mCurrentCityName
						+ "\t" + mCurrentDistrictName + mCurrentZipCode;

				// This is the only place in this class where tv_address gets text, so submit's
				// empty check on tv_address passes only after OK was pressed here at least once.
				tv_address.setText(summary);
				// 关闭popupwindow
				aWindow.dismiss();
			}
		});
		// 取消取消按钮
		tv_address_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭popupwindow
				aWindow.dismiss();
			}
		});

		// 将pophwindow 显示出来 下方
		aWindow.showAsDropDown(view.findViewById(R.id.all_scan));
	}

	/** 错误对话框 **/
	private void showExitDialog(String content, final int tag) {
		 // A local dialog, separate from the loading dialog field, so closing it here never
		 // touches the dialog commitData dismisses.
		 final Dialog dialog = new Dialog(this,
				 R.style.dialog);
		 View view = LayoutInflater.from(this).inflate(
		 R.layout.layout_dialog_double, null);
		 dialog.setContentView(view);
		 TextView tv_content = (TextView) view
		 .findViewById(R.id.response_content);
		 tv_content.setText(content);
		
		 Button comfirm = (Button) view.findViewById(R.id.comfirm_double);
		
		 comfirm.setOnClickListener(new OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 // With tag 1 the confirm button closes the dialog and calls logOut; for any other tag
		 // confirm does nothing, and only cancel closes the dialog.
		 switch (tag) {
		 case 1:
		 dialog.dismiss();
		 logOut();
		 break;
		 case 2:
		 default:
		 break;
		 }
		
		 }
		 });
		dialog.show();
		Button cancel = (Button) view.findViewById(R.id.cancel_double);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guard makes repeated cancel taps harmless once the dialog is already gone.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 显示加载进度框dialog
	 */
	final void showDialog() {
		// Each call overwrites the field, so the commitData callbacks dismiss only the most
		// recently shown loading dialog.
		dialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_loading, null);
		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * 隐藏键盘输入
	 **/
	private void hideSoftInput() {
		// 隐藏软键盘
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// nothing has focus until a field was touched
		if (getCurrentFocus() != null) {
			// HIDE_NOT_ALWAYS hides the keyboard unless it was forced open explicitly.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// Pop
	PopupWindow pWindow;

	/**
	 * 展示拍照或是进入相册的popupwindow
	 */
	final void showPopWindow() {
		// 隐藏键盘
		hideSoftInput();

		// Built on the same pattern as showAddressChoose: a full-screen focusable popup whose root
		// view closes it on any touch that is not consumed by a button.
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_popwindow_selectphone, null);
		// 获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 屏幕宽度
		int windowsWidth = dm.widthPixels;
		// 屏幕高度
		int windowsHeight = dm.heightPixels;
		// 根据屏幕尺寸创建PopupWindow
		pWindow = new PopupWindow(view, windowsWidth, windowsHeight, true);
		// 设置弹出动画
		pWindow.setAnimationStyle(R.style.PopupAnimation);
		// 找到组件
		shot = (Button) view.findViewById(R.id.shot);
		select = (Button) view.findViewById(R.id.select_photo);
		cancel = (Button) view.findViewById(R.id.cancel_window);
		// 设置popwindow的点击事件
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				pWindow.dismiss();
				return true;
			}
		});
		// 拍照
		shot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 调用系统相机
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 获取sd卡的根目录
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/" + date_name);
				// The camera is asked to write the full image to date_name in the external storage
				// root; onActivityResult rebuilds the same path from date_name, so date_name must
				// not change between this launch and the result.
				Uri u = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				startActivityForResult(intent, 1);
				// 关闭popupwindow
				pWindow.dismiss();
			}
		});
		// 从相册中选择
		select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择图片
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");// 相片类型
				// Request code 2 makes onActivityResult resolve the returned content URI through
				// map.
				startActivityForResult(intent, 2);
				// 关闭popupwindow
				pWindow.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pWindow.dismiss();
			}
		});
		// 将pophwindow 显示出来 下方
		pWindow.showAsDropDown(view.findViewById(R.id.all_scan));
	}

	/**
	 * 获取服务器分类,加载标签
	 */
	private void getClassFy() {
		// Sent with a freshly constructed request object on every init; the response fills the
		// nine label texts.
		GetTelveriyRequest getClassfyRequest = new GetTelveriyRequest();
		APIClient.getClassfy(getClassfyRequest,
				new JsonResponseHandler<GetClassify>(GetClassify.class) {
					@Override
					public void onSuccess(GetClassify response) {
						classlist = new ArrayList<ClassifyModel>();
						classlist = response.getContent();
						// Entries are applied by position: index 0 goes to tv_class_1 and so on up
						// to index 8 for tv_class_9; entries past index 8 are not shown.
						tv_class_1.setText(classlist.get(0).getClassName());
						tv_class_2.setText(classlist.get(1).getClassName());
						tv_class_3.setText(classlist.get(2).getClassName());
						tv_class_4.setText(classlist.get(3).getClassName());
						tv_class_5.setText(classlist.get(4).getClassName());
						tv_class_6.setText(classlist.get(5).getClassName());
						tv_class_7.setText(classlist.get(6).getClassName());
						tv_class_8.setText(classlist.get(7).getClassName());
						tv_class_9.setText(classlist.get(8).getClassName());
					}

					public void onFailure(String error, String content) {
						// Failure opens the two-button dialog with tag 1, so confirming there logs
						// the user out, while cancel keeps the form open.
						showExitDialog(content, 1);
					};
				});
	}

	/**
	 * 选择图片,图片处理
	 */
	public File map(Intent data, ImageView imageview) {
		// 从相册中取得的图片 路径
		Uri u1 = data.getData();
		// Resolves the picked URI through the MediaStore DATA column. The image is displayed
		// before the existence check, so a view can show a picture whose file field ends up null.
		// No row or no path gives null as well.
		String[] projection = { MediaStore.Images.Media.DATA };
		// 内容提供器
		ContentResolver cr = getContentResolver();
		// 查询图片路径
		Cursor cursor = cr.query(u1, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		// getColumnIndex returns -1 when the column is missing, which the check below turns into a
		// null path instead of a read.
		int column = cursor.getColumnIndex(projection[0]);
		String filePath = cursor.moveToFirst() && column >= 0 ? cursor
				.getString(column) : null;
		if (filePath == null) {
			cursor.close();
			return null;
		}
		ImageLoadUtil.displayLocalImage(filePath, imageview);
		cursor.close();
		File file = new File(filePath);
		if (file.exists()) {
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 执行三种回调：1：拍照 2：选择照片 4：裁剪
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only on RESULT_OK, so a cancelled camera or gallery screen leaves all
		// four photo fields as they were.
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照的回调
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 获取sd卡的根目录
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/" + date_name);

			// The camera may report success without a file at the expected path; then nothing is
			// assigned and the image views are not touched.
			if (file.exists()) {
				stringPath = file.getAbsolutePath();
				if (file.getAbsolutePath() != null) {
					myFile = file;

					// 加载到本地
					if (tag != 0) {
						switch (tag) {
						case 1:
						
							ImageLoadUtil.displayLocalImage(stringPath,
									lessonUpLoad);
							license = null;
							license = myFile;
							break;
						case 2:
					
							ImageLoadUtil.displayLocalImage(stringPath,
									idFront);
							Idfront = null;
							Idfront = myFile;
							break;
						case 3:
						
							ImageLoadUtil.displayLocalImage(stringPath, idBack);
							Idback = null;
							Idback = myFile;
							break;
						case 4:
							ImageLoadUtil.displayLocalImage(stringPath,
									lessonUpLoadBack);
							licenseBack = null;
							licenseBack = myFile;
							break;
						}

					}
					
				}
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// map can return null, and that null is stored, so a failed gallery pick clears
			// whatever photo that slot held before.
			if (data != null) {
				if (tag != 0) {
					switch (tag) {
					case 1:
						myFile = map(data, lessonUpLoad);
						license = null;
						license = myFile;
						break;
					case 2:
						myFile = map(data, idFront);
						Idfront = myFile;
						break;
					case 3:
						myFile = map(data, idBack);
						Idback = myFile;
						break;
					case 4:
						myFile = map(data, lessonUpLoadBack);
						licenseBack = myFile;
						break;
					}
				}
			}
		} else if (requestCode == CROP_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			if (tag != 0) {
				switch (tag) {
				case 1:
					// Reads the File already stored for the current tag; this branch redisplays it
					// and does not change any field.
					ImageLoadUtil.displayLocalImage(license.getAbsolutePath(),
							lessonUpLoad);
					break;
				case 2:
				
					ImageLoadUtil.displayLocalImage(Idfront.getAbsolutePath(),
							idFront);
					break;
				case 3:
					ImageLoadUtil.displayLocalImage(Idback.getAbsolutePath(),
							idBack);
					break;
				case 4:
					ImageLoadUtil.displayLocalImage(licenseBack
							.getAbsolutePath(), lessonUpLoadBack);
					break;
				}

			}

		}
	}

	/**
	 * 判断选中的分类是否不超过两项
	 */
	public Boolean JudgeClassify() {
		// Snapshot of the nine flags; the count n decides the result, for example flags 1, 4 and 7
		// set give n = 3 and false, while 0, 1 or 2 set give true.
		Boolean[] boolvalue = { tv_class_1_tag, tv_class_2_tag, tv_class_3_tag,
				tv_class_4_tag, tv_class_5_tag, tv_class_6_tag, tv_class_7_tag,
				tv_class_8_tag, tv_class_9_tag };
		int n = 0;
		for (int i = 0; i < boolvalue.length; i++) {
			if (boolvalue[i]) {
				n++;
			}
		}
		if (n > 2) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the city wheel and, through updateCities, the district wheel;
		// a city change rebuilds only the districts.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			// The district name comes from the current city's list at the new wheel position, and
			// the zip code is looked up by that name.
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}
	}

	private void updateAreas() {
		// The city name is read at the city wheel's current position inside the current province's
		// city array.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			// A single empty entry keeps the district wheel non-empty and makes areas[0] valid
			// when the city has no districts.
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter(this, areas));
		mViewDistrict.resetCurrentItem();
		// the reset district wheel shows the first district of the new city
		mCurrentDistrictName = areas[0];
		mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
	}

	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		// The province name is taken at the province wheel's position in mProvinceDatas.
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter(this, cities));
		// The reset puts the city wheel on its first item before updateAreas reads getCurrentItem,
		// so a province change always lands on that province's first city.
		mViewCity.resetCurrentItem();
		updateAreas();
	}

	@Override
	public void onClick(View v) {
		// Category taps share one pattern: the tapped flag is flipped and its label restyled, then
		// JudgeClassify reverts the flip and shows a toast if it made a third selection.
		switch (v.getId()) {
		case R.id.rl_address:
			showAddressChoose();
			break;
		// Both branches of the outer if flip the flag the same way: selected label 1 gets marke1
		// with white text, unselected gets mark1 with add_label1 text.
		case R.id.tv_class_1:
			// 最多选择两项分类
			if (tv_class_1_tag) {
				if (!tv_class_1_tag) {
					tv_class_1_tag = true;
					tv_class_1.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_1.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_1_tag = false;
					tv_class_1.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_1.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			} else {
				if (!tv_class_1_tag) {
					tv_class_1_tag = true;
					tv_class_1.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_1.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_1_tag = false;
					tv_class_1.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_1.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			}
			// Only a tap that selects can push the count above two, so this reverts a new third
			// choice and the earlier two stay selected.
			if (!JudgeClassify()) {
				tv_class_1_tag = false;
				tv_class_1.setBackground(getResources().getDrawable(
						R.drawable.mark1));
				tv_class_1.setTextColor(getResources().getColor(
						R.color.add_label1));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		// Label 2 uses the marke2/mark2 drawables and add_label2 colour; labels 3 and 4 follow
		// with their own numbered set.
		case R.id.tv_class_2:
			// 最多选择两项分类
			if (tv_class_2_tag) {
				if (!tv_class_2_tag) {
					tv_class_2_tag = true;
					tv_class_2.setBackground(getResources().getDrawable(
							R.drawable.marke2));
					tv_class_2.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_2_tag = false;
					tv_class_2.setBackground(getResources().getDrawable(
							R.drawable.mark2));
					tv_class_2.setTextColor(getResources().getColor(
							R.color.add_label2));
				}
			} else {
				if (!tv_class_2_tag) {
					tv_class_2_tag = true;
					tv_class_2.setBackground(getResources().getDrawable(
							R.drawable.marke2));
					tv_class_2.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_2_tag = false;
					tv_class_2.setBackground(getResources().getDrawable(
							R.drawable.mark2));
					tv_class_2.setTextColor(getResources().getColor(
							R.color.add_label2));
				}
			}
			if (!JudgeClassify()) {
				tv_class_2_tag = false;
				tv_class_2.setBackground(getResources().getDrawable(
						R.drawable.mark2));
				tv_class_2.setTextColor(getResources().getColor(
						R.color.add_label2));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_3:
			// 最多选择两项分类
			if (tv_class_3_tag) {
				if (!tv_class_3_tag) {
					tv_class_3_tag = true;
					tv_class_3.setBackground(getResources().getDrawable(
							R.drawable.marke3));
					tv_class_3.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_3_tag = false;
					tv_class_3.setBackground(getResources().getDrawable(
							R.drawable.mark3));
					tv_class_3.setTextColor(getResources().getColor(
							R.color.add_label3));
				}
			} else {
				if (!tv_class_3_tag) {
					tv_class_3_tag = true;
					tv_class_3.setBackground(getResources().getDrawable(
							R.drawable.marke3));
					tv_class_3.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_3_tag = false;
					tv_class_3.setBackground(getResources().getDrawable(
							R.drawable.mark3));
					tv_class_3.setTextColor(getResources().getColor(
							R.color.add_label3));
				}
			}
			if (!JudgeClassify()) {
				tv_class_3_tag = false;
				tv_class_3.setBackground(getResources().getDrawable(
						R.drawable.mark3));
				tv_class_3.setTextColor(getResources().getColor(
						R.color.add_label3));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_4:
			// 最多选择两项分类
			if (tv_class_4_tag) {
				if (!tv_class_4_tag) {
					tv_class_4_tag = true;
					tv_class_4.setBackground(getResources().getDrawable(
							R.drawable.marke4));
					tv_class_4.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_4_tag = false;
					tv_class_4.setBackground(getResources().getDrawable(
							R.drawable.mark4));
					tv_class_4.setTextColor(getResources().getColor(
							R.color.add_label4));
				}
			} else {
				if (!tv_class_4_tag) {
					tv_class_4_tag = true;
					tv_class_4.setBackground(getResources().getDrawable(
							R.drawable.marke4));
					tv_class_4.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_4_tag = false;
					tv_class_4.setBackground(getResources().getDrawable(
							R.drawable.mark4));
					tv_class_4.setTextColor(getResources().getColor(
							R.color.add_label4));
				}
			}
			if (!JudgeClassify()) {
				tv_class_4_tag = false;
				tv_class_4.setBackground(getResources().getDrawable(
						R.drawable.mark4));
				tv_class_4.setTextColor(getResources().getColor(
						R.color.add_label4));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		// Labels 5 to 9 reuse the first four styles in turn: 5 and 9 use set 1, 6 uses set 2, 7
		// uses set 3 and 8 uses set 4.
		case R.id.tv_class_5:
			// 最多选择两项分类
			if (tv_class_5_tag) {
				if (!tv_class_5_tag) {
					tv_class_5_tag = true;
					tv_class_5.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_5.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_5_tag = false;
					tv_class_5.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_5.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			} else {
				if (!tv_class_5_tag) {
					tv_class_5_tag = true;
					tv_class_5.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_5.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_5_tag = false;
					tv_class_5.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_5.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			}
			if (!JudgeClassify()) {
				tv_class_5_tag = false;
				tv_class_5.setBackground(getResources().getDrawable(
						R.drawable.mark1));
				tv_class_5.setTextColor(getResources().getColor(
						R.color.add_label1));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_6:
			// 最多选择两项分类
			if (tv_class_6_tag) {
				if (!tv_class_6_tag) {
					tv_class_6_tag = true;
					tv_class_6.setBackground(getResources().getDrawable(
							R.drawable.marke2));
					tv_class_6.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_6_tag = false;
					tv_class_6.setBackground(getResources().getDrawable(
							R.drawable.mark2));
					tv_class_6.setTextColor(getResources().getColor(
							R.color.add_label2));
				}
			} else {
				if (!tv_class_6_tag) {
					tv_class_6_tag = true;
					tv_class_6.setBackground(getResources().getDrawable(
							R.drawable.marke2));
					tv_class_6.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_6_tag = false;
					tv_class_6.setBackground(getResources().getDrawable(
							R.drawable.mark2));
					tv_class_6.setTextColor(getResources().getColor(
							R.color.add_label2));
				}
			}
			if (!JudgeClassify()) {
				tv_class_6_tag = false;
				tv_class_6.setBackground(getResources().getDrawable(
						R.drawable.mark2));
				tv_class_6.setTextColor(getResources().getColor(
						R.color.add_label2));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_7:
			// 最多选择两项分类
			if (tv_class_7_tag) {
				if (!tv_class_7_tag) {
					tv_class_7_tag = true;
					tv_class_7.setBackground(getResources().getDrawable(
							R.drawable.marke3));
					tv_class_7.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_7_tag = false;
					tv_class_7.setBackground(getResources().getDrawable(
							R.drawable.mark3));
					tv_class_7.setTextColor(getResources().getColor(
							R.color.add_label3));
				}
			} else {
				if (!tv_class_7_tag) {
					tv_class_7_tag = true;
					tv_class_7.setBackground(getResources().getDrawable(
							R.drawable.marke3));
					tv_class_7.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_7_tag = false;
					tv_class_7.setBackground(getResources().getDrawable(
							R.drawable.mark3));
					tv_class_7.setTextColor(getResources().getColor(
							R.color.add_label3));
				}
			}
			if (!JudgeClassify()) {
				tv_class_7_tag = false;
				tv_class_7.setBackground(getResources().getDrawable(
						R.drawable.mark3));
				tv_class_7.setTextColor(getResources().getColor(
						R.color.add_label3));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_8:
			// 最多选择两项分类
			if (tv_class_8_tag) {
				if (!tv_class_8_tag) {
					tv_class_8_tag = true;
					tv_class_8.setBackground(getResources().getDrawable(
							R.drawable.marke4));
					tv_class_8.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_8_tag = false;
					tv_class_8.setBackground(getResources().getDrawable(
							R.drawable.mark4));
					tv_class_8.setTextColor(getResources().getColor(
							R.color.add_label4));
				}
			} else {
				if (!tv_class_8_tag) {
					tv_class_8_tag = true;
					tv_class_8.setBackground(getResources().getDrawable(
							R.drawable.marke4));
					tv_class_8.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_8_tag = false;
					tv_class_8.setBackground(getResources().getDrawable(
							R.drawable.mark4));
					tv_class_8.setTextColor(getResources().getColor(
							R.color.add_label4));
				}
			}
			if (!JudgeClassify()) {
				tv_class_8_tag = false;
				tv_class_8.setBackground(getResources().getDrawable(
						R.drawable.mark4));
				tv_class_8.setTextColor(getResources().getColor(
						R.color.add_label4));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;
		case R.id.tv_class_9:
			// 最多选择两项分类
			if (tv_class_9_tag) {
				if (!tv_class_9_tag) {
					tv_class_9_tag = true;
					tv_class_9.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_9.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_9_tag = false;
					tv_class_9.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_9.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			} else {
				if (!tv_class_9_tag) {
					tv_class_9_tag = true;
					tv_class_9.setBackground(getResources().getDrawable(
							R.drawable.marke1));
					tv_class_9.setTextColor(getResources()
							.getColor(R.color.white));
				} else {
					tv_class_9_tag = false;
					tv_class_9.setBackground(getResources().getDrawable(
							R.drawable.mark1));
					tv_class_9.setTextColor(getResources().getColor(
							R.color.add_label1));
				}
			}
			if (!JudgeClassify()) {
				tv_class_9_tag = false;
				tv_class_9.setBackground(getResources().getDrawable(
						R.drawable.mark1));
				tv_class_9.setTextColor(getResources().getColor(
						R.color.add_label1));
				ToastUtil.showToast(AddShopActivity.this,
						"最多选择两项分类");
			}
			break;

		default:
			break;
		}
	}

	// 返回 (finishSecond) 关闭开店页面
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		// Any "finishSecond" broadcast closes this screen, including the one sent by this
		// activity's own back button.
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registers, before the activity is torn down.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userinfo_addshop);
		// From API 33 on, the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(finishReceiver, new IntentFilter("finishSecond"), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(finishReceiver, new IntentFilter("finishSecond"));
		}
		// init has to run after setContentView, because every findViewById in it looks inside this
		// layout.
		init();

		// 店铺主图 点击之后选择照片
		lessonUpLoadBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// tag picks the slot that onActivityResult fills; the timestamp has second
				// precision and gives fourteen digits followed by .jpg, so two taps within the
				// same second reuse one file name.
				tag = 4;
				// 获取系统时间命名图片
				String date_str2 = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new java.util.Date());
				date_name = date_str2 + ".jpg";
				showPopWindow();
			}
		});
		// 门面照 点击之后选择照片
		lessonUpLoad.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tag = 1;
				// 获取系统时间命名图片
				String date_str2 = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new java.util.Date());
				date_name = date_str2 + ".jpg";
				showPopWindow();
			}
		});
		// 正面 点击之后选择照片
		idFront.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tag = 2;
				// 获取系统时间命名图片
				String date_str2 = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new java.util.Date());
				date_name = date_str2 + ".jpg";
				showPopWindow();
			}
		});

		// 反面 点击之后选择照片
		idBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tag = 3;
				// 获取系统时间命名图片
				String date_str2 = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new java.util.Date());
				date_name = date_str2 + ".jpg";

				showPopWindow();
			}
		});

		// 开店request commit和填写的信息
		openShopBtton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断空
				if (TextUtils.isEmpty(name.getText().toString())) {
					ToastUtil.showToast(AddShopActivity.this,
							"请输入店铺名");
				} else if (TextUtils.isEmpty(intrduce.getText().toString())) {
					ToastUtil.showToast(AddShopActivity.this,
							"请输入店铺简介");
				} else if (!JudgeClassify()) {
					ToastUtil.showToast(AddShopActivity.this,
							"最多选择两项分类");
				} else if (TextUtils.isEmpty(tv_address.getText().toString())) {
					ToastUtil.showToast(AddShopActivity.this,
							"请输入具体地址");
				} else if (TextUtils.isEmpty(et_address.getText().toString())) {
					ToastUtil.showToast(AddShopActivity.this,
							"请输入具体地址");
				} else {
					// 提交数据包
					addShopRequest = new AddShopRequest();
					// Travel type, contact name and phone come from the "data" bundle of the
					// intent that started this screen, under the keys Vocation, Name and phonenum.
					Bundle bund = getIntent().getBundleExtra("data");
					// 提交
					addShopRequest.setTravelType(bund.getInt("Vocation"));
					// 姓名
					addShopRequest.setContactName(bund.getString("Name"));
					// 电话
					addShopRequest.setContactPhone(bund.getString("phonenum"));
				
					// 商家
					addShopRequest.setName(name.getText().toString());
					addShopRequest.setDescribe(intrduce.getText().toString());
					// Label texts are added in label order 1 to 9; JudgeClassify has already
					// limited the list to at most two entries.
					ArrayList<String> nodes = new ArrayList<String>();
					if (tv_class_1_tag) {
						nodes.add(tv_class_1.getText().toString());
					}
					if (tv_class_2_tag) {
						nodes.add(tv_class_2.getText().toString());
					}
					if (tv_class_3_tag) {
						nodes.add(tv_class_3.getText().toString());
					}
					if (tv_class_4_tag) {
						nodes.add(tv_class_4.getText().toString());
					}
					if (tv_class_5_tag) {
						nodes.add(tv_class_5.getText().toString());
					}
					if (tv_class_6_tag) {
						nodes.add(tv_class_6.getText().toString());
					}
					if (tv_class_7_tag) {
						nodes.add(tv_class_7.getText().toString());
					}
					if (tv_class_8_tag) {
						nodes.add(tv_class_8.getText().toString());
					}
					if (tv_class_9_tag) {
						nodes.add(tv_class_9.getText().toString());
					}
					addShopRequest.setNodeList(nodes);
					// The same zipcode map is queried with the province, city and district names
					// to obtain the three ids, so it uses the current names the wheels last set.
					addShopRequest.setProvinceId(mZipcodeDatasMap
							.get(mCurrentProviceName));
					addShopRequest.setCityId(mZipcodeDatasMap
							.get(mCurrentCityName));
					addShopRequest.setDistinctId(mZipcodeDatasMap
							.get(mCurrentDistrictName));
					addShopRequest
							.setDescription(et_address.getText().toString());
					// 证件照片
					addShopRequest.setZjFile((license));
					addShopRequest.setSfzFrontFile((Idfront));
					addShopRequest.setSfzBackFile((Idback));
					addShopRequest.setStoreFile((licenseBack));

					// 显示加载框
					showDialog();
					commitData();
				}
			}
		});
		// 跳转到邀请码页面
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This handler only broadcasts the "finishSecond" action; the receiver above
				// finishes the form.
				Intent intent = new Intent("finishSecond");
				// Sent as an ordered broadcast with no permission; every receiver registered for
				// "finishSecond" gets it in priority order, this activity's own receiver included.
				sendOrderedBroadcast(intent, null);
			}
		});
	}
}
