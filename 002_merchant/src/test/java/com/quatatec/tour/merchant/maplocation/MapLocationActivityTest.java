/*
 * Tests the map place picker opened from the add-good form, driving it with search and finger
 * taps. PLACES gives the coordinates of places in the stub's place list, and tapPlace turns them
 * into pixels using the map's fixed centre and zoom. search and tapPlace are public so that other
 * screen tests can pick a place the same way.
 */
package com.quatatec.tour.merchant.maplocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivity;
import com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest;
import com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MapLocationActivityTest extends ServerTestBase {

	/** Places of the place list that the tests pick: latitude, longitude. */
	static final Map<String, double[]> PLACES = Map.of("颐和园", new double[] {39.999982, 116.275461},
			"北京动物园", new double[] {39.938868, 116.335800}, "天坛公园", new double[] {39.881913, 116.410829});

	/** Types the keyword and searches; the answer arrives on the main thread. */
	public static void search(MapLocationActivity m, String keyword) {
		EditText field = m.findViewById(R.id.search_content_location);
		field.setText(keyword);
		// the search hides the keyboard of the focused field
		shadowOf(m).setCurrentFocus(field);
		GoodManagementActivityTest.tap(m.findViewById(R.id.search_search_location));
		// The search answer is posted to the main looper; idling runs it so that the markers exist
		// when the method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger tap where the map draws the place's marker (the map's centre and zoom as set). */
	public static void tapPlace(MapLocationActivity m, String place) {
		View map = m.findViewById(R.id.mapviewtraffic);
		// This is a linear scale of 256·2¹⁰/360 ≈ 728.18 pixels per degree, around the centre
		// 39.90923, 116.397428. For 颐和园, x is about 88.8 px left of centre (−0.121967·728.18) and
		// y about 66.1 px up (0.090752·728.18).
		double k = 256 * Math.pow(2, 10) / 360;
		float x = (float) (map.getWidth() / 2.0 + (PLACES.get(place)[1] - 116.397428) * k);
		float y = (float) (map.getHeight() / 2.0 - (PLACES.get(place)[0] - 39.90923) * k);
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point make one tap.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void picksASearchedPlaceForTheGoodsAddress() {
		login("102", "202", "13800000002");
		AddGoodActivity form = Robolectric.buildActivity(AddGoodActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddGoodActivity.class)).setup().get();
		// The address field stays disabled until a place has been picked.
		assertFalse(form.findViewById(R.id.address_content_goodadmin).isEnabled());
		GoodManagementActivityTest.tap(form.findViewById(R.id.address_location));
		MapLocationActivity m = AddGoodActivityTest.open(form, MapLocationActivity.class);
		// The map must be laid out with a real width, otherwise tapPlace's centre would sit at
		// zero.
		assertTrue(m.findViewById(R.id.mapviewtraffic).getWidth() > 0);

		GoodManagementActivityTest.tap(m.findViewById(R.id.quick_location));
		assertEquals("请选择提交的地点", ShadowToast.getTextOfLatestToast());

		// a second tap on the chosen marker lets it go again
		search(m, "颐和园");
		tapPlace(m, "颐和园");
		tapPlace(m, "颐和园");
		// The reset ensures that the toast checked next comes from this submit and not from the
		// earlier one.
		ShadowToast.reset();
		GoodManagementActivityTest.tap(m.findViewById(R.id.quick_location));
		assertEquals("请选择提交的地点", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());

		// a tap on another marker switches the choice to it
		search(m, "园");
		tapPlace(m, "天坛公园");
		tapPlace(m, "北京动物园");
		Bitmap red = BitmapDescriptorFactory.fromResource(R.drawable.dizhired60).getBitmap();
		// The first marker must carry the red icon. Its title is the failure message.
		assertTrue(m.markers[0].getTitle(), m.markers[0].getIcon().getBitmap().sameAs(red));
		GoodManagementActivityTest.tap(m.findViewById(R.id.quick_location));
		AddGoodActivityTest.back(form, m);
		TextView address = form.findViewById(R.id.address_content_goodadmin);
		assertEquals("北京动物园", address.getText().toString());
		assertTrue(address.isEnabled());
		// The longitude prints as a Java double, so 116.335800 appears as 116.3358.
		assertEquals("39.938868,116.3358", form.getLatitude() + "," + form.getLongitude());
	}
}
