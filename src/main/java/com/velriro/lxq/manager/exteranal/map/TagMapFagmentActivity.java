/*
 * Lets the user place or move a shop's location pin on a Baidu map. The shop's coordinates come
 * from the intent's "bean" extra. initListeners builds the MapView in code, adds it to the
 * container and turns on the my-location layer. When both coordinates are positive, it also
 * centres on the shop and drops a draggable marker that carries a MarkerInfo bundle. The user's
 * own position comes from appContext.lastLocation if one is cached, otherwise from a one-off
 * LocationHelper request that reports to handler2. initData wires the map-click and marker-drag
 * listeners, and the lifecycle overrides pass pause, resume and destroy on to the MapView.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.MarkerInfo;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.utils.LocationHelper;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

public class TagMapFagmentActivity extends TitleActivity {
	/** 位置大头针 **/
	BitmapDescriptor locationIcon;
	/**
	 * Obtained only when no cached location exists, and then used to start one location request.
	 */
	private LocationHelper locationHelper;
	private PoiSearch poiSearch;
	/** 基于原生的Mapview **/
	private MapView mapView;
	/** 百度地图对象 **/
	BaiduMap baiduMap;
	/**
	 * Icon for the my-location layer; it is recycled in onDestroy together with locationIcon.
	 */
	private BitmapDescriptor lockedIcon;
	private MyLocationConfiguration.LocationMode locationMode;
	/** 上个界面传递进来店铺的经纬度 **/
	private double shopLongitude, shopLatitude;
	private FrameLayout container;
	/** 店铺标注的点 **/
	LatLng shopLatLng;
	/**
	 * The draggable shop pin; it stays null when the passed-in coordinates are not both positive,
	 * so code that uses it has to check for null.
	 */
	Marker shopMarker;
	StringBuilder buffer;
	@Override
	public final void initArgs() {
		// Only sets the content layout; the map is not declared here but built in code in
		// initListeners and added to the R.id.container frame.
		setContentView(R.layout.commom_framelayout);
	}

	@Override
	public final void initViews() {
		// Adds the shared two-text title bar; the back button and the right-hand "完成" text each
		// get a listener that is handed this activity.
		inflateView(R.layout.common_title_two_txt);
		((TextView) findViewById(R.id.common_title)).setText("地图标注");
		((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new TagMapBackListener(this));
		TextView tv = (TextView) findViewById(R.id.common_two_right_one);
		tv.setText("完成");
		tv.setOnClickListener(new TagMapConfirmListener(this));
	}

	@Override
	public final void initListeners() {
		container = (FrameLayout) findViewById(R.id.container);
		// The extra is optional: with no bean, or a bean with no payload, both coordinates keep
		// their default 0.0 and no shop pin is drawn below. The payload is cast to OtherShops
		// without a check, so it must hold one.
		BundleBean serializableExtra = (BundleBean) getIntent().getSerializableExtra("bean");
		if (null!=serializableExtra) {
			OtherShops shop = (OtherShops) serializableExtra.getmBean();
			if (null!=shop) {
				// mappointy is read as latitude and mappointx as longitude.
				shopLatitude = shop.getMappointy();
				shopLongitude = shop.getMappointx();
			}
		}

		// Starting camera: tilted by -20 at zoom 18, with the map's own zoom controls turned off.
		MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(18f).build();
		BaiduMapOptions bo = new BaiduMapOptions().mapStatus(mapStatus).zoomControlsEnabled(false);
		// Built in code so that the options above can be passed to the MapView constructor.
		mapView = new MapView(this, bo);
		container.addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		baiduMap = mapView.getMap();
		lockedIcon = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
		// 配置定位图层显示方式,三个参数的构造器
		MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, lockedIcon);
		// NORMAL mode draws the location dot without making the map follow it, and the true flag
		// turns on direction display with the locked icon.
		baiduMap.setMyLocationConfigeration(configuration);
		// 设置定位图层可用
		baiduMap.setMyLocationEnabled(true);
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.basetime_location);
		// 若经纬度大于0，则初始化原有大头针
		if (shopLatitude > 0 && shopLongitude > 0) {
			// Example: latitude 24.48 and longitude 118.1 pass the check, while a zero or negative
			// value in either skips the pin entirely.
			shopLatLng = new LatLng(shopLatitude, shopLongitude);
			// 地图更新参数
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(shopLatLng);
			// 缩放更新未被应用到地图
			MapStatusUpdateFactory.zoomTo(baiduMap.getMaxZoomLevel() - 1);
			// 移动至地图中心点
			baiduMap.animateMapStatus(u);
			// Anchor 0.5/0.5 centres the icon on the point, and draggable lets the drag listener
			// set in initData move it.
			MarkerOptions options = new MarkerOptions().position(shopLatLng) // 必传参数
					.icon(locationIcon) // 必传参数
					.perspective(false) // 设置marker平贴地图效果
					.anchor(0.5f, 0.5f) // 设置marker覆盖物的锚点比例
					.rotate(0) // 设置marker旋转角度
					.zIndex(15) // 设置marker所在层级
					.draggable(true); // 设置手势拖拽
			// addOverlay returns a general overlay; the cast holds because MarkerOptions were
			// passed in.
			shopMarker = (Marker) baiduMap.addOverlay(options);
			// Attaches a MarkerInfo with the starting position and a fixed label under the "info"
			// key, which can be read back through getExtraInfo.
			MarkerInfo markerInfo = new MarkerInfo();
			markerInfo.setLatitude(shopLatitude);
			markerInfo.setLongitude(shopLongitude);
			markerInfo.setName("我的标注位");
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", markerInfo);
			shopMarker.setExtraInfo(bundle);
		}
		// 判断是否有位置，没有就要重新定位，更新地图中心点
		if (appContext.lastLocation == null) {
			// No cached fix, so LocationHelper is started with handler2 as its callback target and
			// asked for a single fix.
			locationHelper = LocationHelper.getInstance();
			locationHelper.startLocation(appContext, locationHelper.getClient(appContext), handler2);
			LocationHelper.requestOnce(locationHelper.getClient(appContext));
		} else {
			// 缓存中已有定位信息，直接定位
			locateMyPosition();
		}
	}

	/**
	 * A field initializer runs when the activity is constructed, so handler2 already exists when
	 * initListeners passes it to LocationHelper.
	 */
	private WeakHandler handler2 = new WeakHandler(new TagMapHandlerCallback(this));
	@Override
	public final void initData() {
		// Relies on baiduMap having been created in initListeners; if called before that, this
		// line would throw.
		baiduMap.setOnMapClickListener(new TagMapClickListener(this));
		baiduMap.setOnMarkerDragListener(new TagMarkerDragListener(this));
	}

	@Override
	public final void loadData() {
		ToastUtils.showToast(appContext, "点击地图可以标注位置！");
	}

	@Override
	public void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		// 在activity执行onPause时必须调用mMapView. onPause ()
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		// 在activity执行onResume时必须调用mMapView. onResume ()
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		// 在activity执行onDestroy时必须调用mMapView.onDestroy()
		if (mapView != null) {
			// 关闭图层定位
			baiduMap.setMyLocationEnabled(false);
			// The icons are recycled only inside the mapView check, and mapView is nulled
			// afterwards, so a second onDestroy does not recycle them again.
			if (lockedIcon != null) {
				lockedIcon.recycle();
			}
			if (locationIcon != null) {
				locationIcon.recycle();
			}
			if (poiSearch != null) {
				poiSearch.destroy();
			}
			mapView.onDestroy();
			// Nulling the view makes a repeated onDestroy skip this whole block.
			mapView = null;
		}
		super.onDestroy();
	}

	/**
	 * Precondition: appContext.lastLocation must be non-null, which initListeners checks before
	 * calling. Only GPS and network fixes are applied; any other location type shows its code in a
	 * toast. The location dot is drawn from lastLocation with a fixed direction of 100, while the
	 * camera is centred on appContext.latitude and longitude.
	 */
	final void locateMyPosition() {
		if (appContext.lastLocation.getLocType() == BDLocation.TypeGpsLocation
				|| appContext.lastLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
			// 使用定位数据初始化定位信息
			MyLocationData locData = new MyLocationData.Builder().accuracy(appContext.lastLocation.getRadius()) // 半径
					.direction(100) // 方向
					.latitude(appContext.lastLocation.getLatitude()).longitude(appContext.lastLocation.getLongitude()).build();
			// 设置定位的数据
			baiduMap.setMyLocationData(locData);
			LatLng latLng = new LatLng(appContext.latitude, appContext.longitude);
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
			// 缩放更新未被应用到地图
			MapStatusUpdateFactory.zoomTo(baiduMap.getMaxZoomLevel());
			// 移动至地图中心点
			baiduMap.animateMapStatus(update);
		} else {
			ToastUtils.showToast(appContext, "定位失败，code=" + appContext.lastLocation.getLocType());
		}
	}
}
