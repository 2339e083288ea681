/*
 * Returns the chosen place to the screen that opened the map. It accepts a place only when a
 * marker click has set the activity's title and both coordinates. The longitude, the latitude and
 * the title go into the result Intent under "longitude", "latitude" and "locationPath", with
 * RESULT_OK, and the screen then finishes. Otherwise a toast asks the user to pick a place.
 */
package com.quatatec.tour.merchant.maplocation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * 确认位置点击
 *
 */
final class ConfirmLocationListener implements View.OnClickListener {

	final MapLocationActivity activity;

	ConfirmLocationListener(MapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A zero coordinate or an empty title means no marker is chosen; onMarkerClick sets all
		// three back this way when a choice is toggled off.
		if (activity.longitude == 0d || activity.latitude == 0d
				|| activity.locationTitle.equals("")) {
			ToastUtil.show(activity, "请选择提交的地点");
		} else {

			try {

				// 进行control进行跳转,并把值传回来
				if (activity.locationTitle.equals(" ")
						|| activity.locationTitle.length() == 0) {
					ToastUtil.show(activity, "请选择提交的地点");
				} else {
					// 把数据传入到暂存
					Intent tempIntent = new Intent();
					tempIntent.putExtra("longitude", activity.longitude);
					tempIntent.putExtra("locationPath", activity.locationTitle);
					tempIntent.putExtra("latitude", activity.latitude);
					Log.v("goodadmin", "当前的-----》" + activity.longitude
							+ " " + activity.latitude);
					activity.setResult(Activity.RESULT_OK, tempIntent);
					// 退出当前的窗口
					activity.overridePendingTransition(R.anim.back_in,
							R.anim.back_out);
					activity.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
}
