/*
 * Shows a shop's QR code and lets the user save it as a JPEG in device storage and the gallery,
 * with the shop name above it and two caption lines below. onCreate inflates the layout and calls
 * initViews, which looks up the widgets and registers the click listeners. Only then does
 * initDatas fill the text views and render the QR code from the "bundle" extra, so the two init
 * calls must stay in that order. initDatas also stores the display metrics and the QR bitmap in
 * fields that the save branch of onClick reads back. The save branch draws a taller white bitmap,
 * writes it to a timestamped file and registers that file with the media store.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.QrCodeUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyQRCodeActivity extends Activity implements View.OnClickListener {

	private ImageView iv_qr;
	private ImageButton ib_back;
	private TextView tv_shopname;
	private TextView tv_tel;
	private TextView tv_save;
	private String shopname;
	private String shopid;
	/**
	 * QR image encoded from the bundle's shopid. The save branch reuses it unchanged as the middle
	 * of the composed image.
	 */
	private Bitmap bitmap;
	/**
	 * 80% of the screen width in pixels, passed as the requested QR size. On a 1080-px-wide screen
	 * this is (int)(1080 * 0.8) = 864.
	 */
	protected int mScreenWidth;
	private TextView tv_shopid;
	private RelativeLayout rl_bk;
	/**
	 * Display metrics captured in initDatas. onClick picks its text layout from widthPixels, so
	 * this is only set once onCreate has run initDatas.
	 */
	DisplayMetrics dm ;

	private void initDatas() {
		// The launching intent must carry a Bundle under "bundle" with shopname, shopid and tel.
		// shopid is the text the QR code encodes.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		shopname = bundle.getString("shopname");
		shopid = bundle.getString("shopid");
		String tel = bundle.getString("tel");

		tv_shopname.setText(shopname);
		tv_tel.setText(tel);
		 dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取的是工程项目的主窗口
		mScreenWidth = (int) (dm.widthPixels * 0.8);
		try {
			bitmap = QrCodeUtil.createQrCode(shopid,mScreenWidth);
			if (bitmap != null) {
				iv_qr.setImageBitmap(bitmap);
			}
			// The shop id label shows the value stored in shared preferences, not the bundle's
			// shopid. It is only set when QR encoding did not throw.
			tv_shopid.setText(SharedPrefsUtil.getString2(MyQRCodeActivity.this,"shopid"));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		iv_qr = (ImageView) findViewById(R.id.iv_qr_image);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		tv_shopname = (TextView) findViewById(R.id.tv_company_name);
		tv_tel = (TextView) findViewById(R.id.tv_account);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		tv_shopid = (TextView) findViewById(R.id.tv_shopid);
		ib_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_save:
			try {
				int width = dm.widthPixels;
				int height = dm.heightPixels;
				 
				  Bitmap iv_qrbm = bitmap;
			 
				String shopname2 = shopname;
				System.out.println("Canvas-width: " + width+"..height: "+height);
			 
				Bitmap newb=null;
			
					  // The output is as wide as the QR bitmap and 200 px taller. That leaves 90
					  // px above the QR image for the shop name, whose baseline is at y = 70, and
					  // 110 px below it for the two captions.
					  newb = Bitmap.createBitmap(iv_qrbm.getWidth(), iv_qrbm.getHeight() + 200, Bitmap.Config.ARGB_8888);
				// text positions are tuned per screen width
				if(width == 720){
					System.out.println("Canvas-width-zou: " + width);
					  Canvas cv = new Canvas(newb);
					  cv.drawColor(Color.WHITE);
					  Paint paint = new Paint();
					  paint.setColor(Color.rgb(196, 148, 0));
					  paint.setTextSize(40);
					  cv.drawText(shopname2, 26+iv_qrbm.getWidth()/3-12, 70, paint);
					  cv.drawBitmap(iv_qrbm, 0, 90, paint);
					  Paint paint2 = new Paint();
					  paint2.setColor(Color.rgb(127, 127, 127));
					  paint2.setTextSize(25);
					  // Captions start about a third of the way across. If the QR bitmap is 576 px
					  // wide, x = 576/3 - 12 = 180, and the baselines sit 15 and 65 px below the
					  // QR image.
					  cv.drawText("请使用乡村游APP", iv_qrbm.getWidth()/3-12, iv_qrbm.getHeight() + 90 + 15,
						  paint2);
					  cv.drawText("扫描二维码完成支付", iv_qrbm.getWidth()/3-10-12, iv_qrbm.getHeight() + 90
						  + 65, paint2);
				}else if(width == 1080){
					 System.out.println("Canvas-width-zou: " + width);
					  Canvas cv = new Canvas(newb);
					  cv.drawColor(Color.WHITE);
					  Paint paint = new Paint();
					  paint.setColor(Color.rgb(196, 148, 0));
					  paint.setTextSize(60);
					  cv.drawText(shopname2, 30+iv_qrbm.getWidth()/3, 70, paint);
					  cv.drawBitmap(iv_qrbm, 0, 90, paint);
					  Paint paint2 = new Paint();
					  paint2.setColor(Color.rgb(127, 127, 127));
					  paint2.setTextSize(40);
					  // The 1080 layout uses larger text sizes, 60 and 40. Its caption baselines
					  // fall at h+140 and h+190 for a QR height h, which is 10 px above the bottom
					  // of the h+200 bitmap.
					  cv.drawText("请使用乡村游APP", iv_qrbm.getWidth()/3-12, iv_qrbm.getHeight() + 90 + 50,
							  paint2);
					  cv.drawText("扫描二维码完成支付", iv_qrbm.getWidth()/3-10-12, iv_qrbm.getHeight() + 90 + 100,
							  paint2);
				}else if(width == 540){
					System.out.println("Canvas-width-zou: " + width);
					  Canvas cv = new Canvas(newb);
					  cv.drawColor(Color.WHITE);
					  Paint paint = new Paint();
					  paint.setColor(Color.rgb(196, 148, 0));
					  paint.setTextSize(40);
					  cv.drawText(shopname2, -3+iv_qrbm.getWidth()/3, 70, paint);
					  cv.drawBitmap(iv_qrbm, 0, 90, paint);
					  Paint paint2 = new Paint();
					  paint2.setColor(Color.rgb(127, 127, 127));
					  paint2.setTextSize(25);
					  cv.drawText("请使用乡村游APP", -15-3+iv_qrbm.getWidth()/3, iv_qrbm.getHeight() +90+ 15,
						  paint2);
					  cv.drawText("扫描二维码完成支付", -10-15-3+iv_qrbm.getWidth()/3, iv_qrbm.getHeight() +90+ 55,
						  paint2);
				}else{
					System.out.println("Canvas-width-zou: " + width);
					  Canvas cv = new Canvas(newb);
					  cv.drawColor(Color.WHITE);
					  Paint paint = new Paint();
					  paint.setColor(Color.rgb(196, 148, 0));
					  paint.setTextSize(40);
					  cv.drawText(shopname2, -3+iv_qrbm.getWidth()/3, 70, paint);
					  cv.drawBitmap(iv_qrbm, 0, 90, paint);
					  Paint paint2 = new Paint();
					  paint2.setColor(Color.rgb(127, 127, 127));
					  paint2.setTextSize(25);
					  cv.drawText("请使用乡村游APP", -15-3+iv_qrbm.getWidth()/3, iv_qrbm.getHeight() +90+ 15,
						  paint2);
					  cv.drawText("扫描二维码完成支付", -10-15-3+iv_qrbm.getWidth()/3, iv_qrbm.getHeight() +90+ 55,
						  paint2);
				}
				 
				// Files go into a fixed folder at the external storage root, created on first use.
				// mkdir's result is not checked, so a failed create surfaces as the
				// FileNotFoundException below.
				File dcimFile = new File(Environment.getExternalStorageDirectory(), "Boohee");
				if (!dcimFile.exists()) {
					dcimFile.mkdir();
				}
				// Millisecond timestamp names keep successive saves from overwriting each other.
				String fileName = System.currentTimeMillis() + ".jpg";
				File file = new File(dcimFile, fileName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					// Quality 100 is the JPEG maximum. An open or write failure shows the failure
					// toast and returns before the gallery steps.
					newb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.show(MyQRCodeActivity.this,"二维码保存失败");
					return;
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.show(MyQRCodeActivity.this,"二维码保存失败");
					return;
				}
				try {
					// insertImage adds the written file to the system image collection under
					// fileName. If it cannot read the file, the failure toast is shown as well.
					MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.show(MyQRCodeActivity.this,"二维码保存失败");
					return;
				}
				// This broadcast asks the media scanner to index the saved file as well.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
				ToastUtil.show(MyQRCodeActivity.this,"二维码保存成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqrcode);
		initViews();
		initDatas();
	}
}
