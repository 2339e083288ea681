/*
 * Lets the user set the minimum and maximum purchase quantity for a good and returns the range to
 * the screen that opened this one. onCreate runs initViews before initData, because initData fills
 * the two fields. The "type" extra picks the source of the starting values: "edit" uses "ed_edit",
 * and "add" uses "addgood" or falls back to 1 up to the stock. Save checks the range against the
 * stock for that type and returns min and max with result code 20.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;

public class AddGoodBuyNumActivity extends Activity implements View.OnClickListener{
    private String type;//判断是修改编辑类型还是添加类型
	private EditText min, max;
	private Button save;
	private ImageButton back;
	private String kucun;
	private String addgood;
	private String ed_kucun, ed_edite;
	private int edit_max, edit_min;
	private String xs, minnum, maxnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodnum);
		initViews();
		initData();
	}

	private void initData() {
		type = getIntent().getStringExtra("type");
		// Only "edit" and "add" fill the fields; any other type leaves them empty and skips the
		// stock checks on save.
		if (type.equals("edit")) {
			ed_kucun = getIntent().getStringExtra("kucun");
			edit_min = getIntent().getIntExtra("min", -1);
			edit_max = getIntent().getIntExtra("max", -1);
			ed_edite = getIntent().getStringExtra("ed_edit");
			// ed_edit is split on "-" as "min-max", e.g. "2-10" gives min 2 and max 10. Each
			// setSelection puts the cursor at the end of its text.
			min.setText(ed_edite.split("-")[0]);
			min.setSelection(ed_edite.split("-")[0].length());
			max.setText(ed_edite.split("-")[1]);
			max.setSelection(ed_edite.split("-")[1].length());
		} else if (type.equals("add")) {
			kucun = getIntent().getStringExtra("kucun");
			addgood = getIntent().getStringExtra("addgood");
			if (addgood == null || addgood.equals("")) {
				// When there is no earlier range, min starts at 1 and max at the stock, e.g. kucun
				// "50" gives 1 to 50.
				min.setText("1");
				min.setSelection(1);
				max.setText(kucun);
				max.setSelection(kucun.length());
			} else {
				min.setText(addgood.split("-")[0]);
				min.setSelection(addgood.split("-")[0].length());
				max.setText(addgood.split("-")[1]);
				max.setSelection(addgood.split("-")[1].length());
			}
		}
	}

	private void initViews() {
		min = (EditText) findViewById(R.id.et_min_num);
		max = (EditText) findViewById(R.id.et_max_num);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			KeyboardUtil.hide(this, v);
			finish();
			break;
		case R.id.save:
			// An empty or blank field is refused before any parsing. Text with spaces around a
			// number is not trimmed for parsing, so it fails parsing and gets the same toast.
			if (min.getText().toString().trim().equals("") || max.getText().toString().trim().equals("")) {
				ToastUtil.show(this, "请输入购买范围!");
				return;
			} else {
				// a number too large for an int, or not a plain number, is refused like an empty range
				try {
                if (type.equals("add")) {
                    if (Integer.parseInt(min.getText().toString()) <= 0 || min.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "最小购买数量不能为0");
                        return;
                    } else if (Integer.parseInt(min.getText().toString()) > Integer.parseInt(max.getText().toString())) {
                        ToastUtil.show(this, "最大购买数量不能小于最小购买数量！");
                        return;
                    } else if (Integer.parseInt(min.getText().toString()) > Integer.parseInt(kucun)) {
                        ToastUtil.show(this, "最小购买数量必须小于库存！");
                        return;
                    }
                } else if (type.equals("edit")) {
                    if (Integer.parseInt(min.getText().toString()) <= 0 || min.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "最小购买数量不能为0");
                        return;
                    } else if (Integer.parseInt(min.getText().toString()) > Integer.parseInt(max.getText().toString())) {
                        ToastUtil.show(this, "最大购买数量不能小于最小购买数量！");
                        return;
                    } else if (Integer.parseInt(min.getText().toString()) > Integer.parseInt(ed_kucun)) {
                        ToastUtil.show(this, "最小购买数量必须小于库存！");
                        return;
                    }
                }
				} catch (NumberFormatException e) {
					ToastUtil.show(this, "请输入购买范围!");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("min", min.getText().toString());
				intent.putExtra("max", max.getText().toString());
				// The caller gets result code 20 and the untrimmed text of both fields under the
				// extras "min" and "max".
				setResult(20, intent);
				KeyboardUtil.hide(this, v);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
