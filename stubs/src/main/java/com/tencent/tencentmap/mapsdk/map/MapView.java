// Stand-in for the Tencent map SDK's MapView (outside code): a plain view that draws the markers
// around the centre (no tiles) and passes a tap on a marker to the marker-click listener.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

/**
 * Places a point at (width/2 + dLng * k, height/2 - dLat * k) from the centre, k = 256 * 2^zoom / 360
 * pixels per degree. A marker is hit where its icon is drawn.
 */
public class MapView extends View {
	private static final int SIZE = 24; // a marker without a bitmap
	private final TencentMap map = new TencentMap(this);
	private final UiSettings uiSettings = new UiSettings();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		BitmapDescriptorFactory.init(context);
		setClickable(true);
	}

	public TencentMap getMap() {
		return map;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	private PointF toScreen(LatLng p) {
		double k = 256 * Math.pow(2, map.zoom) / 360;
		return new PointF((float) (getWidth() / 2.0 + (p.getLongitude() - map.center.getLongitude()) * k),
				(float) (getHeight() / 2.0 - (p.getLatitude() - map.center.getLatitude()) * k));
	}

	private RectF bounds(Marker m) {
		PointF at = toScreen(m.getPosition());
		Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
		float w = b == null ? SIZE : b.getWidth();
		float h = b == null ? SIZE : b.getHeight();
		float left = at.x - w * m.getAnchorU();
		float top = at.y - h * m.getAnchorV();
		return new RectF(left, top, left + w, top + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(map.satellite ? Color.rgb(90, 110, 80) : Color.rgb(235, 232, 222));
		paint.setTextSize(24);
		for (Marker m : map.markers) {
			RectF r = bounds(m);
			Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
			if (b != null) {
				canvas.drawBitmap(b, null, r, paint);
			} else {
				paint.setColor(Color.RED);
				canvas.drawOval(r, paint);
			}
			if (m.isInfoWindowShown() && m.getTitle() != null) {
				paint.setColor(Color.BLACK);
				canvas.drawText(m.getTitle(), r.left, r.top - 4, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
			// the last drawn is on top
			for (int i = map.markers.size() - 1; i >= 0; i--) {
				Marker m = map.markers.get(i);
				if (bounds(m).contains(event.getX(), event.getY())) {
					map.markerClickListener.onMarkerClick(m);
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
