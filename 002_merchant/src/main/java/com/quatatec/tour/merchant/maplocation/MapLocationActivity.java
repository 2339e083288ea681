/*
 * Lets a user search for places by keyword on a Tencent map and pick one of the results. onCreate
 * builds the map centred on Beijing and wires three buttons: search to ClearClickListener, confirm
 * to ConfirmLocationListener and back to BackClickListener. searchLocation sends the query, and
 * its SearchResultListener adds one marker per hit, storing it in markers at index markerCount and
 * tagging it with that index. onMarkerClick keeps the clicked marker's title and coordinates in
 * locationTitle, latitude and longitude, which the confirm listener returns. The helper classes
 * read and write these package-private fields directly.
 */
package com.quatatec.tour.merchant.maplocation;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SearchParam.Region;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

public class MapLocationActivity extends MapActivity implements
		TencentMap.OnMarkerClickListener, TencentMap.OnMarkerDraggedListener {
	// 加载地图
	MapView mapView;
	// 快速定位按钮和返回按钮
	private Button locationButton;
	private Button backButton;
	// 定义一个地图操作的管理类
	TencentMap map;
	// 地图绘图标记类
	Marker lastMarker;
	/**
	 * Fetched from the system by ClearClickListener on each search; it is null until the first
	 * search.
	 */
	InputMethodManager inputMethodManager;
	// 加载搜索内容的editext组件
	EditText searchEdit = null;
	// 加载搜索按钮的button组件
	Button searchButton = null;
	// 设定是否已有选定的标记
	private Boolean selected = false;
	// 定义一个标记的计数器
	int markerCount = 0;
	// 定义一个标记的集合对象
	Marker markers[] = new Marker[50];
	// 设定地址的经度纬度
	Double latitude = 0d;
	/**
	 * Zero in either coordinate means no place is chosen, and ConfirmLocationListener then refuses
	 * to submit. onMarkerClick sets both back to 0 when a choice is toggled off.
	 */
	Double longitude = 0d;
	// 要显示的地址路径
	String locationTitle = "";
	private String tempText = "";

	/**
	 * 调用腾讯提供的地图搜索工具进行地理位置搜索
	 */
	protected final void searchLocation() {
		// The search is limited to the Beijing region with autoExtend(false), and a new
		// SearchResultListener handles the answer. Any exception while building the request is
		// only printed.
		try {
			// 对应填充tencent官方提供的地址搜索操作
			TencentSearch tencentSearch = new TencentSearch(this);
			// 添加搜索的关键词
			String keyword = searchEdit.getText().toString().trim();
			// 设定检索的区域
			Region region = new Region().poi("北京").autoExtend(false);
			SearchParam searchParam = new SearchParam().keyword(keyword)
					.boundary(region);
			tencentSearch
					.search(searchParam, new SearchResultListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化组建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_map_location);
		// 获取快速定位的button组建
		locationButton = (Button) this.findViewById(R.id.quick_location);

		// 获取mapview组建
		mapView = (MapView) this.findViewById(R.id.mapviewtraffic);
		// 获取文本框组详
		searchEdit = (EditText) this.findViewById(R.id.search_content_location);
		// 获取返回按钮组件
		backButton = (Button) this.findViewById(R.id.back_search_location);
		// 获取搜索按钮的组件
		searchButton = (Button) this.findViewById(R.id.search_search_location);

		// 地图操作获取
		map = mapView.getMap();

		// 设定地图不显示卫星地图，只显示正常的地图
		map.setSatelliteEnabled(false);

		// 把地图定到北京的位置
		map.setCenter(new LatLng(39.90923, 116.397428));

		// 设定地图的缩放级别
		map.setZoom(10);

		// 设定标记点击监听器
		map.setOnMarkerClickListener(this);
		// 获取地图操作的具体效果
		UiSettings uisetting = mapView.getUiSettings();
		// 设定地图比例尺的显示位置
		uisetting.setScaleViewPosition(2);
		// 启用缩放手势
		uisetting.setZoomGesturesEnabled(true);
		// 对搜索按钮进行监听
		searchButton.setOnClickListener(new ClearClickListener(this));
		// 对快速直接按钮进行监听
		locationButton.setOnClickListener(new ConfirmLocationListener(this));
		// 对返回按钮进行监听
		backButton.setOnClickListener(new BackClickListener(this));
	}

	
	/**
	 * 对图面上的标记进行事件监听
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// The tag is the marker's index in markers, set when SearchResultListener added it.
		// Clicking the chosen marker again toggles the choice off; another marker takes the choice.
		try {

			// 取出传过来的值
			int currentPosition = (Integer) marker.getTag();

			// Each marker added so far is visited. The clicked one is chosen or released, and
			// every other one gets the red icon.
			for (int i = 0; i < markerCount; i++) {

				if (i == currentPosition) {
					// 如果满足选择的标记，那么先判断是否是选定状态
					if (!selected || !locationTitle.equals(markers[i].getTitle())) {
						markers[i].setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.dizhi60));
						locationTitle = markers[i].getTitle();
						// 对经度和纬度进行解析
						String tempCoordinate = markers[i].getPosition()
								.toString();
						// The position text is split on spaces. Its second piece loses its first
						// and last characters and is split on the comma. For a second piece
						// (39.9,116.4), temp becomes 39.9,116.4, giving latitude 39.9 and
						// longitude 116.4. A parse failure is caught below after the icon and the
						// title have already changed.
						String[] tempCoor = tempCoordinate.split(" ");

						String temp = tempCoor[1].substring(1, tempCoor[1]
								.length() - 1);
						latitude = Double.parseDouble(temp.split(",")[0]);
						longitude = Double.parseDouble(temp.split(",")[1]);
						selected = true;
					} else {
						markers[i].setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.dizhired60));
						selected = false;
						locationTitle = "";
						latitude = 0d;
						longitude = 0d;
					}

				} else {
					// 把其它的点全部都设置成红色，
					markers[i].setIcon(BitmapDescriptorFactory
							.fromResource(R.drawable.dizhired60));
					if (locationTitle.equals("")
							|| locationTitle.length() == 0 || latitude == 0d
							|| longitude == 0d) {
						// The stored values are cleared only while no place is held.
						locationTitle = "";
						latitude = 0d;
						longitude = 0d;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returning false reports the click as not consumed.
		return false;
	}

	
	
	/**
	 * The drag callbacks do nothing, because markers are created with draggable(false).
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
		// 自带的函数
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		// 自带的函数

	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		// 自带的函数
	}
}
