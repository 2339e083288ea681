/*
 * Lets the user pick a start and an end date, each through a date-picker dialog that writes the
 * choice into a text field as yyyy-MM-dd, and returns the range to the calling activity on save.
 * init must run after setContentView, because it looks up the views and records today's date
 * twice: once as an unpadded "y-M-d" string and once as a padded yyyyMMdd integer. Save checks the
 * fields in several steps: both must be non-empty, then the dashless integers are compared against
 * today and each other, then parsed Date values are checked the same way. Only after all three
 * steps pass does it set RESULT_OK with the extras and finish. ClickGuard ignores rapid repeat
 * taps on the pickers and on save.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConsumerCodeActivity extends Activity {
	private RelativeLayout startDate, endDate;
	private ImageView iconYes, iconNo;
	private LinearLayout yes, no;
	private ImageButton back;
	private Button save;
	EditText start, end;
	private String yesOrNo = "否";
	private String sendTypeTag;
	Dialog dialog = null;
	Calendar calendar;
	private int currentYear;
	private int currentMouth;
	private int currentDay;
	private String currentData;
	private int intCurrentData;
	private String current;
	String currentDate;

	/**
	 * Strips every dash and parses the rest, so "YYYY-MM-DD" becomes the integer YYYYMMDD. Numeric
	 * order matches calendar order only because the pickers zero-pad month and day.
	 */
	final int DataTransportIntegr(String time) {
		String afterChange = time.replace("-", "");
		return Integer.parseInt(afterChange);
	}

	/**
	 * 判断选择的时间范围是否合理
	 */
	final boolean compareData(int start, int end) {
		// True when start is not before today's yyyyMMdd value and not after end. A start equal to
		// end is accepted.
		return start >= intCurrentData && start <= end;
	}

	private void init() {
		startDate = (RelativeLayout) findViewById(R.id.start_date);
		endDate = (RelativeLayout) findViewById(R.id.end_date);
		calendar = Calendar.getInstance();
		start = (EditText) findViewById(R.id.start_date_content);
		end = (EditText) findViewById(R.id.end_date_content);
		back = (ImageButton) findViewById(R.id.back);
		save = (Button) findViewById(R.id.save);
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get the calendar month.
		currentMouth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Unpadded form used only by the Date check in save. Parsing with yyyy-MM-dd still reads
		// it, because SimpleDateFormat ignores the digit count of separated numeric fields.
		currentDate = String.valueOf(currentYear) + "-"
				+ String.valueOf(currentMouth) + "-"
				+ String.valueOf(currentDay);

		// yyyyMMdd, month and day padded as the pickers pad them
		currentData = String.valueOf(currentYear)
				+ (currentMouth < 10 ? "0" : "") + String.valueOf(currentMouth)
				+ (currentDay < 10 ? "0" : "") + String.valueOf(currentDay);
		// Eight digits always fit in an int.
		intCurrentData = Integer.parseInt(currentData);
		Log.v("TAG", "currentData---》" + currentData);

		// Read from the launching intent's "sendTypeTag" extra.
		sendTypeTag = getIntent().getStringExtra("sendTypeTag");
		Log.v("TAG", "接收的 sendTypeTag" + sendTypeTag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_consumercode_comfirm);
		init();
		startDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// Opens on the date captured in init. The zero-based Calendar month is passed
					// as-is, which is what DatePickerDialog expects.
					dialog = new DatePickerDialog(ConsumerCodeActivity.this,
							new OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									String mouth, day;
									// The picker reports a zero-based month. Month and day are
									// padded to two digits so the text matches yyyy-MM-dd and
									// sorts correctly as an integer.
									monthOfYear = monthOfYear + 1;
									if (monthOfYear < 10) {
										mouth = "0" + monthOfYear;
									} else {
										mouth = monthOfYear + "";
									}
									if (dayOfMonth < 10) {
										day = "0" + dayOfMonth;
									} else {
										day = dayOfMonth + "";
									}
									start.setText(year + "-" + mouth + "-" + day);

								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					dialog.show();
				}
			}
		});
		endDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// Same picker and padding as the start date, but fills the end field.
					dialog = new DatePickerDialog(ConsumerCodeActivity.this,
							new OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									String mouth, day;
									monthOfYear = monthOfYear + 1;
									if (monthOfYear < 10) {
										mouth = "0" + monthOfYear;
									} else {
										mouth = monthOfYear + "";
									}
									if (dayOfMonth < 10) {
										day = "0" + dayOfMonth;
									} else {
										day = dayOfMonth + "";
									}
									end.setText(year + "-" + mouth + "-" + day);
								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					dialog.show();
				}
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					String s = start.getText().toString();
					String e = end.getText().toString();
					// Both fields must be non-empty. Otherwise a toast names the empty one and the
					// activity stays open.
					if (!s.equals("") && s != null) {
						if (!e.equals("") && e != null) {
							// The first range check compares dashless integers, using the same
							// rule as compareData.
							int s1 = DataTransportIntegr(s);
							int e1 = DataTransportIntegr(e);
							Log.v("TAG", "IntegerData--->" + s1 + "V" + e1);
							if (!compareData(s1, e1)) {
								ToastUtil.show(ConsumerCodeActivity.this,
										"请选择正确的时间范围");
								return;
							} else {
								// The second check compares parsed Dates. A start before today's
								// midnight and a start after the end each get their own toast.
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd");
								try {
									Date start = sdf.parse(s);
									Date end = sdf.parse(e);
									Date now = sdf.parse(currentDate);
									long dateStart = start.getTime();
									long dateEnd = end.getTime();
									long dateNow = now.getTime();
									if (dateStart < dateNow) {
										ToastUtil.show(ConsumerCodeActivity.this,
												"开始时间不能小于当前时间");
										return;
									} else if (dateStart > dateEnd) {
										ToastUtil.show(ConsumerCodeActivity.this,
												"开始时间不能大于结束时间");
										return;
									}
								} catch (ParseException ex) {
									ex.printStackTrace();
								}
								// On success the result carries "date" as "start - end" plus each
								// date separately under "date_start" and "date_end".
								String date = s + " - " + e;
								Intent intent = new Intent();
								intent.putExtra("date", date);
								intent.putExtra("date_start", s);
								intent.putExtra("date_end", e);
								ConsumerCodeActivity.this.setResult(
										RESULT_OK, intent);
								finish();
							}
						} else {
							ToastUtil.show(ConsumerCodeActivity.this,
									"结束时间不能为空");
						}
					} else {
						ToastUtil.show(ConsumerCodeActivity.this, "开始时间不能为空");
					}
				}
			}
		});
		// Finishes without setResult, so the caller receives the default RESULT_CANCELED.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
	}

}
