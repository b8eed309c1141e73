/*
 * Application object that builds the app's shared services when the process starts and then
 * answers which member is signed in and which shop is active for the rest of the app. onCreate
 * sets up the HTTP client, the SQLite database with DbUpgradeHandler, chat, push, a connectivity
 * receiver, the image loader and the location client, and stores itself in a static field that
 * getInstance and the static helpers read. The shop and member getters look first at the in-memory
 * userInfo and otherwise parse the login JSON that CacheStore keeps in default preferences; when
 * that JSON holds no member they call redirectToLogin. Location fixes arrive in onReceiveLocation,
 * which updates the coordinates and posts the city to handler.
 */
package com.shop.manager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.os.StrictMode;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.ease.ChatUserManager;
import com.velriro.lxq.manager.exteranal.getuipush.PushHelper;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.CrashHandler;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.LocationHelper;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

/*
 * 配置信息类
 */
@SuppressLint("NewApi")
public class AppContext extends android.support.multidex.MultiDexApplication implements BDLocationListener
{
	
	/**
	 * Assigned in onCreate after super.onCreate; getInstance returns it and the static helpers
	 * dereference it, so before that point they see null.
	 */
	private static AppContext instance = null;
	
	/**
	 * In-memory login data; when it is null or lacks a shop or member, the getters fall back to
	 * the cached JSON.
	 */
	public UserInfo userInfo;

	// Set by LoginHelper.setUserInfo, cleared by cancelLogin.
	public boolean isLogin = false;
	
	/**
	 * Created in onCreate with schema version 1; DbUpgradeHandler adds missing columns when that
	 * version is raised.
	 */
	public DbUtils dbUtils;

	// The same database object, under the short name the search screens use.
	public DbUtils db;

	public HttpUtils httpUtils;
	
	public static boolean logEnabled = false;
	
	public static int pageSize = 1; 

	// 消息处理器
	public WeakHandler handler;
	
	public ShopStatus listener;
	
	public BroadcastReceiver netReceiver;
	
	public String locationDesc;
	
	public boolean flagC = false;
		
	public boolean locating = false;
	
	//标记定位消息,是否第一次定位
	public boolean firstLocation = false;
	
	/**
	 * Starting coordinates used until the first fix; onReceiveLocation overwrites both on every
	 * non-null result.
	 */
	public double latitude = 24.472139;//纬度
	public double longitude = 118.111288;//经度
	
	//最新定位信息
	public BDLocation lastLocation = null;
	
	public static boolean debugMode = false;
	
	//默认餐厅名称
	public String defaultShopName = "还未选择或创建餐厅";
	
	public String defaultAreaCode = "361000";
	
	int counter = 0;
	
	/**
	 * Order matters here: StrictMode policies are installed before super.onCreate, instance is set
	 * right after it, and the crash handler replaces the default uncaught-exception handler only
	 * outside debug mode.
	 */
	@Override
	public void onCreate(){
		if (debugMode && Build.VERSION.SDK_INT >= 9) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		super.onCreate();

		instance = this;

		if (!debugMode) {
			Thread.setDefaultUncaughtExceptionHandler(CrashHandler
					.getInstance(this));
		}

		// -----------以下编写应用启动预加载代码---间隔符------------------
		httpUtils = new HttpUtils(30 * 1000);
		// Timeouts are in milliseconds: 30 * 1000 = 30000 for connecting and 15 * 1000 = 15000 for
		// socket reads; the default cache expiry is 5000 and the current one 100.
		httpUtils.configTimeout(30 * 1000);
		httpUtils.configSoTimeout(15 * 1000);
		httpUtils.configDefaultHttpCacheExpiry(5 * 1000);
		httpUtils.configCurrentHttpCacheExpiry(100);
		// 50 * 1024 = 51200.
		httpUtils.configHttpCacheSize(50 * 1024);
		httpUtils.configResponseTextCharset("UTF-8");
		
		// SQLite数据库创建
		DbUpgradeHandler upgradeListener = new DbUpgradeHandler(this);
		dbUtils = DbUtils
				.create(this, "data.db", 1, upgradeListener);
		dbUtils.configAllowTransaction(true);
		// Both fields point at one DbUtils object, so a change made through either one is seen
		// through the other.
		db = dbUtils;
		// 聊天  ui初始化
		ChatUserManager.getInstance().init(this);
		PushHelper.init();
		
		//用广播接收器来监听 网络是否可用，以及其改变
		IntentFilter filter = new IntentFilter();   
		filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		//返回新的广播 
		netReceiver = AppTools.tools.registerNetBroadcast(this);
		registerReceiver(netReceiver, filter); 
		
		ImageLoaderUtil.init2(this);
		
		LocationHelper location = LocationHelper.getInstance();
		SDKInitializer.initialize(this);
		// A client is created only when LocationHelper has none yet, so a client set earlier is
		// kept.
		if (location.client == null) {
			location.client = new LocationClient(this);
		}
		if (location.client == null) {
			location.client = new LocationClient(this);
		}
		if(this != null){
			// Registering this application as the listener routes every fix into
			// onReceiveLocation.
			location.client.registerLocationListener(AppContext.this);
		}
		
	}
	
	public static AppContext getInstance() {
		return instance;
	}
	
	/**
	 * Writes -1 under the key "erminate" in default preferences before the framework callback
	 * runs; Android calls onTerminate only in emulated process environments, not on production
	 * devices.
	 */
	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		int i =-1;
		CacheStore.getInstance();
		SharedPreferences perf = CacheStore.getDefaultPrefs(this);
		SharedPreferences.Editor editor = perf.edit();
		editor.putInt("erminate",i);
		editor.commit();
		super.onTerminate();
	}

	/**
	 * Exact, case-sensitive match of a column name; an empty list gives false. DbUpgradeHandler
	 * uses it to decide which bean fields still need a column.
	 */
	static boolean containsColumn(List<String> columns, String columnName) { 
		for (String string : columns) {
			if (string.equals(columnName)) {
				return true;
			}
		} 
		return false; 
	} 
	
	/*
	 * 获取当前餐厅
	 * */
	public final Commonbean getCurrentShop() {
		// Resolution order: a shop already in userInfo is returned directly; otherwise the cached
		// JSON is parsed and, if it has a member, its shop or else the first entry of its shop
		// list becomes current and is handed to LoginHelper.setUserInfo. With no member the user
		// is sent to login and null is returned; a member with neither a shop nor a list also
		// yields null, without a redirect.
		Commonbean shop = null;
		if(userInfo == null || userInfo.getShopInfo() == null){ 
			CacheStore.getInstance();
			String json = CacheStore.getJsonCache(this);
			UserInfo uerInfo = null;
			//如果没有登录数据，先去请求
			if(!CommonUtils.mUtils.isEmptys(json)){
				uerInfo = JSONObject.parseObject(json, UserInfo.class);
			}
			if(uerInfo != null && uerInfo.getMember() != null){
				if(uerInfo.getShopInfo() != null){
					LoginHelper.mHelp.setUserInfo(uerInfo, AppContext.this);
					return uerInfo.getShopInfo();
				}else if(uerInfo.getShopList() != null && uerInfo.getShopList().size() > 0){
					Commonbean commonbean = uerInfo.getShopList().get(0);
					if(commonbean != null){
						uerInfo.setShopInfo(commonbean);
					}
					LoginHelper.mHelp.setUserInfo(uerInfo, AppContext.this);
					return uerInfo.getShopInfo();
				}
			}else{
				redirectToLogin();
			}
		}else if(userInfo != null){
			shop = userInfo.getShopInfo();
		}
		return shop;
	}

	
	/*
	 * 获取当前餐厅的Id
	 * */
	public final int getCurrentShopId(){
		// Returns the id of the shop that getCurrentShop resolves; otherwise it repeats the cache
		// lookup and returns -1 when no shop id can be found.
		Commonbean shop = getCurrentShop();
		if(shop != null){
			return shop.getId();
		}else{
			CacheStore.getInstance();
			String json = CacheStore.getJsonCache(this);
			UserInfo uerInfo = null;
			//如果没有登录数据，先去请求
			if(!CommonUtils.mUtils.isEmptys(json)){
				uerInfo = JSONObject.parseObject(json, UserInfo.class);
			}
			if(uerInfo != null && uerInfo.getMember() != null){
				if(uerInfo.getShopInfo() != null){
					LoginHelper.mHelp.setUserInfo(uerInfo, AppContext.this);
					return uerInfo.getShopInfo().getId();
				}else if(uerInfo.getShopList() != null && uerInfo.getShopList().size() > 0){
					Commonbean commonbean = uerInfo.getShopList().get(0);
					if(commonbean != null){
						uerInfo.setShopInfo(commonbean);
					}
					LoginHelper.mHelp.setUserInfo(uerInfo, AppContext.this);
					return uerInfo.getShopInfo().getId();
				}
			}else{
				//跳转到登录页面
				redirectToLogin();
			}
			// -1 means "no current shop" to callers.
			return -1;
		}
	}
	//跳转到登录页面
	private void redirectToLogin(){
		// Login state is cleared before the login screen opens.
		LoginHelper.mHelp.cancelLogin(AppContext.this, instance);
		Intent intent = new Intent(AppContext.this,AppLoginActivity.class);
		// Needed because the activity is started from the application context rather than from an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// AppLoginActivity reads this extra and shows its login fragment only when it is true.
		intent.putExtra("boolean", true);
		startActivity(intent);
		
		// Runs after startActivity, ending the activities that ActivityCollector tracks and then
		// clearing its stack.
		ActivityCollector.finishAll();
		ActivityCollector.clearStack();
	}
	
	// Short names used across the app for the current shop and merchant.
	public final int getShopId() {
		// These short names are pure delegates, with the same checks and the same redirect to
		// login.
		return getCurrentShopId();
	}

	public final Commonbean getShopInfo() {
		return getCurrentShop();
	}

	public final Commonbean getShop() {
		return getCurrentShop();
	}

	public final Member getMerchant() {
		return getCurrentMember();
	}

	/**
	 * Height of the system status bar in pixels, 0 when the platform defines none.
	 */
	public static int getStatusBarHeight() {
		// Needs instance to have been set by onCreate; the lookup goes by resource name in the
		// android package.
		int id = instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? instance.getResources().getDimensionPixelSize(id) : 0;
	}

	/*
	 * 获取当前文员
	 * */
	public final Member getCurrentMember() {
		
		// Unlike getCurrentShop, the cached path returns the member without passing the parsed
		// data to LoginHelper, so userInfo stays as it was; a missing member in both places
		// triggers redirectToLogin and returns null.
		Member member = null;

		if (userInfo == null || userInfo.getMember() == null) {
			CacheStore.getInstance();
			String json = CacheStore.getJsonCache(this);
			UserInfo uerInfo = null;
			// 如果没有登录数据，先去请求
			if (!CommonUtils.mUtils.isEmptys(json)) {
				uerInfo = JSONObject.parseObject(json, UserInfo.class);
			}
			if (uerInfo != null && uerInfo.getMember() != null) {
				member = uerInfo.getMember();
			} else {
				// 跳转到登录页面
				redirectToLogin();
			}
		}else if(userInfo != null){
			member = userInfo.getMember();
		}
		return member;
	}
	
	/*获取当前位置的监听方法*/
	@Override
	public void onReceiveLocation(BDLocation location) {
		
		// A null result is ignored, leaving the previous coordinates and lastLocation unchanged.
		if (location == null){
			return ;
		}

		StringBuffer sb = new StringBuffer(256);

		// Only GPS fixes add speed and satellite count and only network fixes add the address, so
		// for any other location type locationDesc becomes empty.
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
		}else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			//百度地址结果
			sb.append(location.getAddrStr());
		}

		lastLocation = location;

		locationDesc = sb.toString();
		
		// Coordinates are copied even for fixes that added no description.
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();

		if(handler != null){
			// obtain takes a message from the shared pool instead of allocating one; the null
			// check falls back to a new Message.
			Message msg = Message.obtain();
			if (msg == null){
				msg = new Message();
			}
			// The handler receives the city name as obj under what code 161; nothing is sent while
			// handler is null.
			msg.obj = location.getCity();
			msg.what = 161;
			handler.sendMessage(msg);
		}
		LibraryProvider.getUtilLibrary().log("----维度:--"+ latitude + "----经度:--" + longitude);
	}
	
	/**
	 * Clearing the field makes a second call do nothing, since unregistering a receiver that is no
	 * longer registered throws IllegalArgumentException.
	 */
	public final void unregisterNetReceiver(){
		if(netReceiver != null){ 
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth() {
		// Reads the width that AppStarActivity stores at launch; a missing or non-positive value
		// falls back to 720, for example before any launch has saved it.
		SharedPreferences preferences = CacheStore.getInstance().getDefaultPrefs(instance);
		int width = CacheStore.getInstance().getIntPref(preferences,
				"DZQ_SCREEN_WIDTH");
		return width <= 0 ? 720 : width;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight() {
		SharedPreferences preferences = CacheStore.getInstance().getDefaultPrefs(instance);
		int height = CacheStore.getInstance().getIntPref(preferences,
				"DZQ_SCREEN_HEIGHT");
		// Same rule as the width, with 1280 as the fallback.
		return height <= 0 ? 1280 : height;
	}
	
}
