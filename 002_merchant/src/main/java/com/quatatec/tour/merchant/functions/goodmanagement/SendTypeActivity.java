/*
 * Lets the user pick a delivery type and one of its options, then hands the choice back to the
 * calling activity. Two radio buttons switch between a panel of three mutually exclusive
 * code-delivery boxes and a panel holding one item-delivery box. Each box writes a label into
 * result and a code into sendCode. Save returns both as extras with RESULT_OK only when result is
 * non-empty; otherwise it shows a toast and the screen stays open.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SendTypeActivity extends Activity implements
		OnClickListener {

	LinearLayout itemLine, codeLine;// 配送方式标记
	TextView title;

	/**
	 * View ids in the same order as the boxes array in init, so list entry i pairs indexId[i] with
	 * the i-th box; onClick relies on entry 3 being code4.
	 */
	private final int[] indexId = new int[] { 
			R.id.code_1,
			R.id.code_2, 
			R.id.code_3, 
			R.id.code_4 };


	CheckBox code1, code2, code3, code4;// 过期自动退，有效期内退,不支持退货，实物类派送
	/**
	 * Label of the current choice, where empty means nothing is chosen and save refuses it.
	 * sendCode is "1" to "3" for the code-delivery options and empty for item delivery.
	 */
	String result = "";
	String sendCode = "";

	private List<MyModel> list = null;
	private RadioButton itemsend,// 实物类发送
			codesend;// 消费码发送
	private Button save;// 保存
	private ImageButton back;// 返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_sendtype);
		// init must run first, because every listener below dereferences the views and the list
		// that it fills.
		init();
		// A view keeps only one click listener, so for code1 to code3 these are replaced by the
		// anonymous listeners set further down; only code4 goes on reaching onClick.
		code1.setOnClickListener(this);
		code2.setOnClickListener(this);
		code3.setOnClickListener(this);
		code4.setOnClickListener(this);

		itemsend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick())
					return;
				// Switching to item delivery unchecks the three code options and clears the stored
				// choice, so save needs a new pick before it accepts.
				title.setText("实物类派送");
				codeLine.setVisibility(View.GONE);
				itemLine.setVisibility(View.VISIBLE);
				code1.setChecked(false);
				code2.setChecked(false);
				code3.setChecked(false);
				sendCode = "";
				result = "";
			}
		});
		codesend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick())
					return;
				// Switching to code delivery unchecks code4 and clears the choice in the same way.
				title.setText("消费码发放");
				itemLine.setVisibility(View.GONE);
				codeLine.setVisibility(View.VISIBLE);
				code4.setChecked(false);
				sendCode = "";
				result = "";
			}
		});

		// Each of these three listeners makes its own box the only checked one of the three and
		// stores its label with sendCode 1, 2 or 3; none of them touches the radio buttons.
		code1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code1.setChecked(true);
				code2.setChecked(false);
				code3.setChecked(false);
				result = "过期自动退";
				sendCode = "1";
			}
		});
		code2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code1.setChecked(false);
				code2.setChecked(true);
				code3.setChecked(false);
				result = "有效期内退";
				sendCode = "2";
			}

		});
		code3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code1.setChecked(false);
				code2.setChecked(false);
				code3.setChecked(true);
				result = "不支持退货";
				sendCode = "3";
			}

		});
		save.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ClickGuard.isRapidClick())
							return;
						Log.v("TAG","result----->"+result);
						// Example: after a click on code2, result is non-empty, so the intent
						// carries sendCode "2" and the screen closes. Right after a switch of
						// delivery type, result is empty and only the toast shows.
						if (!result.equals("")) {

							Intent intent = new Intent();
							intent.putExtra("sendType", result);
							intent.putExtra("sendCode", sendCode);

							setResult(RESULT_OK, intent);// 返回页面
							finish();
						} else {
							ToastUtil.show(SendTypeActivity.this,
									"请选择配送方式");
						}

					}

				});
		// code4 records its choice through its checked state rather than a click, so the label is
		// written whenever the box becomes checked, including when onClick calls setChecked(true).
		// Unchecking leaves result as it was.
		code4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {

					result = "实物类派送";
					sendCode = "";

				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick())
					return;
				finish();
				SendTypeActivity.this.overridePendingTransition(
						R.anim.back_in, R.anim.back_out);
			}
		});
	}

	/**
	 * Walks the pairs built in init. It checks the box whose id matches the clicked view, unchecks
	 * the rest and sets both radio buttons to match the panel of that box.
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < list.size(); i++) {
			MyModel model = list.get(i);
			if (model.getIndex() == v.getId()) {
				model.getBox().setChecked(true);
				// the fourth box belongs to item delivery, the others to code delivery
				if (i==3) {
					itemsend.setChecked(true);
					codesend.setChecked(false);
				}else {
					codesend.setChecked(true);
					itemsend.setChecked(false);
				}
			} else {
				model.getBox().setChecked(false);
			}
			
		}
	}
	
	private void init() {
		title = (TextView) findViewById(R.id.title);
		itemsend = (RadioButton) findViewById(R.id.send_item);
		codesend = (RadioButton) findViewById(R.id.send_code);
		itemLine = (LinearLayout) findViewById(R.id.item_line);
		codeLine = (LinearLayout) findViewById(R.id.code_line);
		code1 = (CheckBox) findViewById(R.id.code_1);
		code2 = (CheckBox) findViewById(R.id.code_2);
		code3 = (CheckBox) findViewById(R.id.code_3);
		code4 = (CheckBox) findViewById(R.id.code_4);
		back = (ImageButton) findViewById(R.id.back);// 返回
		save = (Button) findViewById(R.id.save);// 保存
		// Pairs each box with its view id so that onClick can find the clicked box by id.
		list = new ArrayList<MyModel>();
		CheckBox[] boxs = new CheckBox[] { 
				code1, 
				code2, 
				code3, 
				code4 };
		for (int i = 0; i < indexId.length; i++) {
			MyModel model = new MyModel();
			model.setIndex(indexId[i]);
			model.setBox(boxs[i]);
			list.add(model);
		}
	}
}
