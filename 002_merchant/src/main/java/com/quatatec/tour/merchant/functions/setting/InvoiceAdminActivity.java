/*
 * Edits a shop's invoice settings and hands them back to the caller as an activity result. It
 * starts from intent extras: isInvoice (1 on, any other value shown as off, default 2), the
 * invoice text, and invoice_type, where "1", "2" and "1,2" set the Per flag, the Bin flag or both.
 * The yes and no rows switch the on/off state and show or hide the content area, and each type row
 * toggles its own flag and check icon. Save validates only when on, then puts the text, state and
 * both flags into a RESULT_OK intent and finishes.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.StringUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;

public class InvoiceAdminActivity extends Activity implements OnClickListener{

	EditText invoiceContent;
	LinearLayout invoiceLayout;
	TextView invoicePs;
	private Button back,save;
	private LinearLayout yes,no;
	private View lytInvoiceBin,lytInvoicePer;
	private ImageView ivInvoiceBin,ivInvoicePer;
	ImageView yes_icon,no_icon;//发票选择
	int isInvoice = 1;//根据开关显示控件，开关状态
	private String getInvoiceContent;//发票内容
	boolean isInvoiceBin;
	boolean isInvoicePer;

	/**
	 * Must run after setContentView, since it looks up views and paints the icons from the extras
	 * at once.
	 */
	private void init(){
		invoiceLayout = (LinearLayout)this.findViewById(R.id.invoice_layout);
		invoicePs = (TextView)this.findViewById(R.id.invoice_ps);
		back = (Button)this.findViewById(R.id.back);
		yes = (LinearLayout)this.findViewById(R.id.right_seclect);
		no = (LinearLayout)this.findViewById(R.id.no_seclect);
		yes_icon = (ImageView)this.findViewById(R.id.icon_yes);
		no_icon = (ImageView)this.findViewById(R.id.icon_no);
		save = (Button)this.findViewById(R.id.save_invoice);
		invoiceContent = (EditText)this.findViewById(R.id.invoice_content);
		
		lytInvoicePer = findViewById(R.id.lytInvoicePer);
		lytInvoiceBin = findViewById(R.id.lytInvoiceBin);
		ivInvoicePer = (ImageView) findViewById(R.id.ivInvoicePer);
		ivInvoiceBin = (ImageView) findViewById(R.id.ivInvoiceBin);
		Intent data = getIntent();
		data.getStringExtra("shopname");//商户商户名字
		isInvoice = data.getIntExtra("isInvoice", 2);//开关
		getInvoiceContent = data.getStringExtra("invoiceContent");//发票内容
		String tem = data.getStringExtra("invoice_type");
		// Any string outside the four matched cases, such as "2,1", also leaves both flags at
		// their default false.
		if(TextUtils.isEmpty(tem)){
			isInvoicePer = false;
			isInvoiceBin = false;
		}else if("1".equals(tem)){
			isInvoicePer = true;
			isInvoiceBin = false;
		}else if("2".equals(tem)){
			isInvoicePer = false;
			isInvoiceBin = true;
		}else if("1,2".equals(tem)){
			isInvoicePer = true;
			isInvoiceBin = true;
		}
		
		if(isInvoicePer)
			ivInvoicePer.setBackgroundResource(R.drawable.gouxuan);
		else
			ivInvoicePer.setBackgroundResource(R.drawable.weigouxuan);
		
		if(isInvoiceBin)
			ivInvoiceBin.setBackgroundResource(R.drawable.gouxuan);
		else
			ivInvoiceBin.setBackgroundResource(R.drawable.weigouxuan);
		
		Log.v("TAG", "invoiceContent_from_shopid----->"+getInvoiceContent);
		Log.v("TAG", "isInvoice_from_shopid----->"+isInvoice);
		//开关状态 1:显示   2隐藏状态
		if(isInvoice == 1){
			//开关处于打开状态
			yes_icon.setBackgroundResource(R.drawable.xuanze);
			no_icon.setBackgroundResource(R.drawable.weixuanze);
			// Only the on state fills the text box from the extra; when it starts off, the box
			// stays empty, so switching on later begins from blank.
			invoiceContent.setText(getInvoiceContent);
		}else{
			//开关处于关闭状态
			yes_icon.setBackgroundResource(R.drawable.weixuanze);
			no_icon.setBackgroundResource(R.drawable.xuanze);
			// INVISIBLE keeps the area's space here, while the no row uses GONE, which collapses
			// it.
			invoiceLayout.setVisibility(View.INVISIBLE);
		}
		
	
	}
	
	/**
	 * Both type rows share this activity's onClick, which tells them apart by view id.
	 */
	private void initListener(){
		lytInvoiceBin.setOnClickListener(this);
		lytInvoicePer.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.lytInvoicePer:
				if(isInvoicePer)
					ivInvoicePer.setBackgroundResource(R.drawable.weigouxuan);
				else
					ivInvoicePer.setBackgroundResource(R.drawable.gouxuan);
				// The icon is chosen from the old value before the flag flips, so icon and flag
				// stay in step.
				isInvoicePer = !isInvoicePer;
				break;
			case R.id.lytInvoiceBin:
				if(isInvoiceBin)
					ivInvoiceBin.setBackgroundResource(R.drawable.weigouxuan);
				else
					ivInvoiceBin.setBackgroundResource(R.drawable.gouxuan);
				isInvoiceBin = !isInvoiceBin;
				break;
		}
	}
	// onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_invoiceadmin);
		init();
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				KeyboardUtil.hideKeyboard(InvoiceAdminActivity.this, v);
				overridePendingTransition(R.anim.back_in,
						R.anim.back_out);
			}
		});
		
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save reads only this field, not the icons: 1 after yes, 2 after no.
				isInvoice = 1;
				yes_icon.setBackgroundResource(R.drawable.xuanze);
				no_icon.setBackgroundResource(R.drawable.weixuanze);
				invoiceLayout.setVisibility(View.VISIBLE);
				invoicePs.setVisibility(View.VISIBLE);
			}
		});
		
		no.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				invoiceLayout.setVisibility(View.GONE);
				invoicePs.setVisibility(View.GONE);
				isInvoice = 2;
				yes_icon.setBackgroundResource(R.drawable.weixuanze);
				no_icon.setBackgroundResource(R.drawable.xuanze);
			}
		});
		
		save.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// 开关打开时，发票内容不能为空，且至少选择一种发票类型
				Log.v("TAG", "invoice----->"+isInvoice);
				// A 0 passed in as the extra is saved as off.
				if(isInvoice == 0){
					isInvoice = 2;
				}
				if(isInvoice != 0){
					Intent it = new Intent();
					String tempvalue = invoiceContent.getText().toString().trim();
					// Off saves an empty text and skips every check, so the type flags are
					// returned as they stand.
					if (isInvoice == 2) {
						tempvalue = "";
					} else if (isInvoice == 1) {
						
						if(tempvalue.length() == 0){
							ToastUtil.show(InvoiceAdminActivity.this, "发票类型不能为空");
							return;
						}else{
							// 获取当前输入的字符串
							tempvalue = tempvalue.trim().replaceAll("，", ",");

							for (String str : tempvalue.trim().split(",")) {
								// 检查是否有特殊字符
								if (StringUtil.containsSpecialChar(str)) {
									ToastUtil.show(InvoiceAdminActivity.this, "发票类型不应包含特殊字符");
									return;
								}
								// 检查每个选项是否超长
								if (str.length() >= 9) {
									ToastUtil.show(InvoiceAdminActivity.this,
											" 发票内容输入，每个逗号代表1个选项，每个选项不超过8个字。");
									return;
								}
							}
							// Checked after the text, so a problem with the text is reported
							// before a missing type.
							if(!isInvoiceBin&&!isInvoicePer){
								ToastUtil.show(InvoiceAdminActivity.this,"请选择至少一种发票类型");
								return;
							}
						}
					}
					// The caller gets the text, the 1 or 2 state under "intentType", and both
					// flags, even when invoicing is off.
					it.putExtra("invoiceContent", tempvalue);
					it.putExtra("intentType", isInvoice);
					it.putExtra("isInvoiceBin", isInvoiceBin);
					it.putExtra("isInvoicePer", isInvoicePer);
					setResult(RESULT_OK,it);
					finish();
				}
			}
		});

		initListener();
	}
}
