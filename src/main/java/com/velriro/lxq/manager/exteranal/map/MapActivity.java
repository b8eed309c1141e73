/*
 * Shows a Baidu map centred on the user's location, with a marker for the shop or terminal passed
 * in the intent under "bean". initListeners builds the map, adds the marker and starts a single
 * location request whose results arrive through handler3. About 50 ms later MapInitTask adds the
 * ViewMode title bar and the ViewUIBtn buttons. initData must run after initListeners, because it
 * attaches the click listeners to baiduMap. onDestroy releases the map, the route search and the
 * icons.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.MarkerInfo;
import com.velriro.lxq.manager.utils.LocationHelper;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

/**
 * <p>
 * 百度地图路线显示页面
 */
public final class MapActivity extends TitleActivity {

    /**
     * Set to this activity in initListeners; MapInitTask passes it to ViewMode and ViewUIBtn.
     */
    Context context;
    //地图View
    private MapView mapView;
    //导航条容器
    RelativeLayout titleContainer;
    //导航条显示
    ViewMode viewMode;
    //地图及UI按钮容器
    RelativeLayout mapContainer;
    //地图UI按钮组件
    ViewUIBtn uiButtons;
    //百度地图对象
    BaiduMap baiduMap;
    //Intent传递的数据
    private Commonbean shopBean;
    //商户经纬度
    private double shopLatitude, shopLongitude;
    //商户，终端经纬度对象
    LatLng shopLatLng;
    //定位显示模式：NORMAL,定位（不旋转），FOLLOWING,跟随，COMPASS旋转
    private MyLocationConfiguration.LocationMode locationMode;
    //定位图标
    BitmapDescriptor locationIcon;
    //商户经纬度图标
    private BitmapDescriptor pinIcon;
    //商户，终端定位，位置覆盖物
    private Marker shopMarker;
    //商户，终端标注图标
    private BitmapDescriptor merchantIcon;
    //百度地图定位工具类，开启定位功能管理类
    private LocationHelper locationHelper;
    //handler接收定位信息
    WeakHandler handler3 = new WeakHandler(new MapHandlerCallback(this));
    //判断需要的地图类型:1表示显示终端的位置
    int routeType;

    @Override
    public void initArgs() {
        // The layout is set here so that the views looked up in initViews and initListeners exist.
        setContentView(R.layout.activity_map_main);
    }

    @Override
    public void initViews() {
        inflateView(R.layout.common_title_one);
        ImageButton imageBack = (ImageButton) findViewById(R.id.common_left_one);
        imageBack.setImageResource(R.drawable.ic_back);
        TextView mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setText("地图路线");
        imageBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void initListeners() {
        context = this;
        Intent intent = this.getIntent();
        // The bean is optional; without it both coordinates stay 0.0 and no shop marker is added
        // below.
        shopBean = (Commonbean) intent.getSerializableExtra("bean");
        if (shopBean != null) {
            shopLatitude = shopBean.getLatitude();
            shopLongitude = shopBean.getLongitude();
        }
        // Defaults to -1 when the extra is absent; only the value 1 changes behaviour, in loadData
        // and MarkerClickListener.
        routeType = intent.getIntExtra("type", -1);

        mapContainer = (RelativeLayout) findViewById(R.id.baidu_map_widget_nav_btn);
        // The map opens tilted by an overlook of -20 at zoom 18, with the built-in zoom controls
        // off; ViewUIBtn has its own zoom buttons.
        MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(18).build();
        BaiduMapOptions options = new BaiduMapOptions().mapStatus(mapStatus).zoomControlsEnabled(false);
        //创建一个地图View
        mapView = new MapView(this, options);
        // -1 for width and height is MATCH_PARENT, so the map fills its container; ViewUIBtn is
        // added to the same container later and so draws on top.
        mapContainer.addView(mapView, -1, -1);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        //获取到地图对象
        baiduMap = mapView.getMap();
        //创建一个自定义图标定位图
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
        // In NORMAL mode the location icon is placed without the map following or rotating; the
        // second argument turns on direction display.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
        //开启定位图层-打开定位功能
        baiduMap.setMyLocationEnabled(true);

        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant);
        // Both coordinates must be strictly positive; with a missing bean they are 0.0, so no
        // marker is added and shopLatLng stays null.
        if (shopLatitude > 0 && shopLongitude > 0) {
            //添加商户,或是终端位置标注
            shopLatLng = new LatLng(shopLatitude, shopLongitude);
            storage.log("shop_LatLng--star-" + shopLatLng.toString());
            MarkerOptions options1 = new MarkerOptions().position(shopLatLng).icon(pinIcon)
                    .perspective(false).anchor(0.5f, 0.5f).rotate(0).zIndex(7);
            shopMarker = (Marker) baiduMap.addOverlay(options1);
            MarkerInfo info = new MarkerInfo();
            info.setLatitude(shopLatitude);
            info.setLongitude(shopLongitude);
            info.setName(shopBean.getShopName());
            Bundle bundle1 = new Bundle();
            // Stored under the key "info", which MarkerClickListener reads back to build the info
            // window text.
            bundle1.putSerializable("info", info);
            shopMarker.setExtraInfo(bundle1);
        }
        //开启百度地图定位
        startLocation();
        //加载等待Dialog
        loadingDialog = new LoadingDialog(context);
        // Shown while the location request started above is still pending.
        loadingDialog.setMessage("定位中......");
        loadingDialog.show();
        //加载百度地图首页UI显示效果，自定义店名导航组件
        handler3.postDelayed(new MapInitTask(this), 50);

    }

    /**
     * @Method: startLocation @Param: @return: void @Description:
     * 开启百度定位相关
     */
    public void startLocation() {
        // Uses the shared LocationHelper with handler3 as the receiver, then asks for a single
        // fix; RefreshClickListener calls this again to relocate.
        locationHelper = LocationHelper.getInstance();
        locationHelper.startLocation(appContext, locationHelper.getClient(context.getApplicationContext()), handler3);
        LocationHelper.requestOnce(locationHelper.getClient(context.getApplicationContext()));
    }

    @Override
    public void initData() {
        //地图事件监听
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        // Needs baiduMap from initListeners; a map tap closes the info window and a marker tap
        // opens one.
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    @Override
    public void loadData() {
        // Only terminal maps (type 1) reuse the dialog to show a data-loading message.
        if (1 == routeType) {
            loadingDialog.setMessage("加载数据中......");
            loadingDialog.show();
        }
    }

    @Override
    public void onPause() {
        // Keeps the MapView's lifecycle in step with the activity's pause and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // mapView is set to null at the end, so a second onDestroy skips this release block.
        if (mapView != null) {
            //关闭定位图层
            baiduMap.setMyLocationEnabled(false);
            //销毁路线检索
            if (viewMode != null && viewMode.getmSearch() != null) {
                // viewMode exists only after MapInitTask has run, so it can still be null if the
                // activity closes within the first 50 ms.
                viewMode.getmSearch().destroy();
            }
            if (locationIcon != null) {
                locationIcon.recycle();
            }
            if (pinIcon != null) {
                pinIcon.recycle();
            }
            if (merchantIcon != null) {
                merchantIcon.recycle();
            }
            //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }
}
