/*
 * Handles the answer to a keyword search started by searchLocation. On failure it only shows a
 * network toast. On success it turns each result into a red, non-draggable marker on the
 * activity's map and opens its info window. Each marker is stored in markers at index markerCount,
 * and that same index becomes its tag, which onMarkerClick reads back. For every result it also
 * writes a PNG copy of an asset icon into the app's private files.
 */
package com.quatatec.tour.merchant.maplocation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SearchResultListener implements HttpResponseListener {

	final MapLocationActivity activity;

	SearchResultListener(MapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode,
			String responseString, Throwable throwable) {
		// 搜索失败时提示网络异常
		ToastUtil.show(activity, "网络不给力");
	}

	@Override
	public final void onSuccess(int statusCode,
			BaseObject baseObject) {
		// 当返回的数据集合为空的时候，那么则不进行相关的显示操作
		if (baseObject != null) {
			SearchResultObject searchResultObject = (SearchResultObject) baseObject;
			// A null response or a null data list adds no markers and leaves markerCount
			// unchanged.
			if (searchResultObject.data != null) {
				for (SearchResultObject.SearchResultData searchResultData : searchResultObject.data) {
					Log.v("SearchDemo", "title:" + searchResultData.title + ";"
							+ searchResultData.address);

					String temp = searchResultData.location.toString().trim();
					// The location text is split on two spaces, then each part is split on a colon
					// and the second piece is kept. For a text "a:39.9  b:116.4", latitude is
					// "39.9" and longitude is "116.4"; Double.parseDouble ignores surrounding
					// whitespace.
					String[] coordinate = temp.split("  ");
					String latitude = coordinate[0].split(":")[1];
					String longitude = coordinate[1].split(":")[1];
					// 根据纬度和经度组装坐标
					LatLng location = new LatLng(Double.parseDouble(latitude),
							Double.parseDouble(longitude));
					// 取出当前的标题
					String markerTitle = searchResultData.title;
					// 把当前已经搜索的地址加入到地图
					activity.lastMarker = activity.map
							.addMarker(new MarkerOptions()
									.position(location)
									.title(markerTitle)
									.anchor(0.5f, 0.5f)
									// 对应传值进行回值setTag()方法
									.tag(activity.markerCount)
									.icon(BitmapDescriptorFactory.fromResource(R.drawable.dizhired60))
									.draggable(false));
					// 设定需要对当前的地址进行操作的显示
					activity.lastMarker.showInfoWindow();

					// 把定位图标写入应用私有文件
					File file = new File(activity.getFilesDir(), "myicon.ico");
					// The asset is compressed as a PNG at quality 100 and written over the same
					// myicon.ico file once for each result.
					Bitmap bitmap = BitmapDescriptorFactory.fromAsset(
							"green_location.ico").getBitmap();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					try {
						// MODE_PRIVATE replaces any existing file of that name instead of
						// appending to it.
						FileOutputStream fos = activity.openFileOutput(
								file.getName(), Context.MODE_PRIVATE);
						try {
							byte[] buffer = baos.toByteArray();
							fos.write(buffer);
							fos.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					// 把当前的标记加入的标记的集合中
					activity.markers[activity.markerCount] = activity.lastMarker;
					// 把当前的标记数值自增
					activity.markerCount += 1;

				}
			}
		}
	}
}
