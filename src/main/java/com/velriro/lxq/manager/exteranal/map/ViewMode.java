/*
 * Builds the route-mode bar for MapActivity: transit, driving and walking buttons above a
 * three-row list, plus a RoutePlanSearch whose results are drawn on the activity's BaiduMap. The
 * start node is fixed at construction from AppContext's coordinates, and the end is the activity's
 * shopLatLng. Listener classes defined elsewhere receive this view and drive it through
 * setSearchType, the policy fields, showListView/hideLsitView and routeSearch. routeSearch clears
 * the map, shows the activity's loading dialog and starts the search for searchType.
 * setSearchResult dismisses the dialog and then either draws the first route line or shows a
 * message, so searchType must not change before the result arrives.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.widget.ToastUtils;

public class ViewMode extends LinearLayout {
	private ListView mListView = null;
	/**
	 * Backed directly by mArray, so rows change by writing into mArray and then calling
	 * showListView, which notifies the adapter.
	 */
	private ArrayAdapter<String> mAdapter = null;
	/**
	 * Three slots, all null at first; this is the array behind the list rows.
	 */
	String[] mArray = null;
	/** 公交 **/
	String[] t_mArray = null;
	/** 驾车 **/
	String[] d_mArray = null;
	/** 驾车路线 **/
	DrivingPolicy[] d_policy = new DrivingPolicy[] { DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM,
			DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST, DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST };
	/** 公交路线 **/
	TransitPolicy[] t_policy = new TransitPolicy[] { TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST,
			TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST, TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST };
	/**
	 * One search instance for the whole life of the view; its result listener is registered once,
	 * in listener().
	 */
	private RoutePlanSearch mSearch;
	/**
	 * Reset to -1 each time a successful result is about to be drawn.
	 */
	private int nodeIndex;
	/**
	 * Built once in the constructor, so later changes to AppContext's position do not move the
	 * route start.
	 */
	private PlanNode stNode;
	/**
	 * Set in the constructor, but routeSearch builds a fresh end node from mAct.shopLatLng on
	 * every call.
	 */
	private PlanNode enNode;
	Context mContext;
	AppContext mAppContext;
	private MapActivity mAct;
	RelativeLayout btn_transit;
	RelativeLayout btn_drive;
	RelativeLayout btn_walk;
	TextView transit;
	TextView drive;
	TextView walk;
	/**
	 * Policy passed to the next transit search; mDrivingPolicy plays the same role for driving.
	 */
	TransitPolicy mTransitPolicy;
	DrivingPolicy mDrivingPolicy;
	/**
	 * Decides whether the overlays below load resource icons for the start and end markers.
	 */
	private boolean useDefaultIcon = false;
	/** 0：无模式，1：公交模式，2：驾车模式，3：步行模式 **/
	int searchType;
	/**
	 * The route line drawn last; it is set back to null at the start of each search.
	 */
	private RouteLine route;

	public ViewMode(MapActivity act, Context context, AppContext appContext) {
		super(context);
		mAct = act;
		// In a layout-editor preview only the super constructor and mAct run, so nothing is
		// inflated and every other field stays null.
		if (!isInEditMode()) {
			this.setWillNotDraw(false);
			mContext = context;
			mAppContext = appContext;
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with attachToRoot true, so the returned view is this ViewMode itself and
			// the params set next (full width, wrap height) apply to it.
			View layout = inflater.inflate(R.layout.baidu_map_widget_mode, this, true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			btn_transit = (RelativeLayout) findViewById(R.id.btn_transit);
			btn_drive = (RelativeLayout) findViewById(R.id.btn_drive);
			btn_walk = (RelativeLayout) findViewById(R.id.btn_walk);
			transit = (TextView) findViewById(R.id.mode_transit);
			drive = (TextView) findViewById(R.id.mode_drive);
			walk = (TextView) findViewById(R.id.mode_walk);
			// Reads act.shopLatLng during construction, so the activity must set it before
			// creating this view.
			stNode = PlanNode.withLocation(new LatLng(appContext.latitude, appContext.longitude));
			enNode = PlanNode.withLocation(act.shopLatLng);
			System.out.println("122--ViewMode-enNode-" + enNode.toString());
			mSearch = RoutePlanSearch.newInstance();
			/** 初始化ListView **/
			initListView();
			// Needs mSearch and the three buttons, so it must run after they are assigned above.
			listener();
		}
	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.mListView);
		mArray = new String[3];
		// An ArrayAdapter over a fixed array cannot add or remove rows; only the three entries can
		// be replaced.
		mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mArray);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new RouteItemClickListener(this));
	}

	private void listener() {
		mSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
		btn_transit.setOnClickListener(new TransitPolicyClickListener(this));
		btn_drive.setOnClickListener(new DrivingPolicyClickListener(this));
		btn_walk.setOnClickListener(new RouteSearchClickListener(this));
	}

	/**
	 * Always notifies the adapter so that new mArray contents appear, but plays the slide-in
	 * animation only when the list was hidden.
	 */
	final void showListView() {
		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_top_out);
		mAdapter.notifyDataSetChanged();

		if (mListView.getVisibility() == View.GONE) {
			mListView.setAnimation(anim);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	final void hideLsitView() {
		// Does nothing when the list is already hidden, so repeated calls do not replay the
		// animation.
		if (mListView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_top_in);
			mListView.setAnimation(anim);
			mListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the mode first, then highlights only the matching button. A value of 0 turns all
	 * three off, and a value outside 0-3 is stored but leaves the backgrounds unchanged.
	 */
	public void setSearchType(int searchType) {
		this.searchType = searchType;
		switch (searchType) {
		case 0:// 将其还原
			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);
			break;
		case 1:// 公交模式
			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit_on);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);
			break;
		case 2:// 驾车模式
			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving_on);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);
			break;
		case 3:// 步行模式
			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk_on);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears every overlay on the activity's map, including any previous route, then shows the
	 * loading dialog that setSearchResult dismisses.
	 */
	public void routeSearch() {
		route = null;
		mAct.baiduMap.clear();
		mAct.loadingDialog.setMessage("路线搜索.....");
		mAct.loadingDialog.show();
		switch (searchType) {
		case 1:// 公交模式
			PlanNode enNode1 = PlanNode.withLocation(mAct.shopLatLng);
			// Transit search needs a city, which is fixed here. Driving and walking send only the
			// two nodes, plus the policy in the driving case.
			mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).policy(mTransitPolicy).city("厦门").to(enNode1));
			break;
		case 2:
			PlanNode enNode2 = PlanNode.withLocation(mAct.shopLatLng);
			mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).policy(mDrivingPolicy).to(enNode2));
			break;
		case 3:
			PlanNode enNode3 = PlanNode.withLocation(mAct.shopLatLng);
			mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode3));
			break;
		default:
			break;
		}
	}

	/**
	 * 线路规划结果显示
	 * 
	 * @param result
	 */
	final void setSearchResult(SearchResult result) {
		mAct.dismissLoading();
		// A null result and RESULT_NOT_FOUND share one message and stop here.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtils.showToast(mContext, "没有找到检索结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			/** 根据搜索方式 进行划线 **/
			switch (searchType) {
			// searchType decides which cast each setter makes: 1 expects a TransitRouteResult, 2 a
			// DrivingRouteResult and 3 a WalkingRouteResult.
			case 1:
				setTransitResult(result);
				break;
			case 2:
				setDrivingResult(result);
				break;
			case 3:
				setWalkResult(result);
				break;
			default:
				break;
			}
		} else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
			ToastUtils.showToast(mContext, "该城市不支持公交搜索");
		} else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) {
			ToastUtils.showToast(mContext, "不支持跨城市公交");
		} else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
			ToastUtils.showToast(mContext, "起终点太近,请步行前往");
		} else {
			ToastUtils.showToast(mContext, "没有找到检索结果");
		}
	}

	private void setWalkResult(SearchResult result) {
		WalkingRouteResult result2 = (WalkingRouteResult) result;
		// Only the first route line is used; a successful result is taken to hold at least one.
		route = result2.getRouteLines().get(0);
		setWalk(result2.getRouteLines().get(0));
	}

	private void setWalk(WalkingRouteLine walkingRouteLine) {
		WalkingRouteOverlay overlay = new WalkingOverlay(mAct.baiduMap);
		// Taps on the markers of the drawn route are sent to this overlay.
		mAct.baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(walkingRouteLine);
		// addToMap draws the line and its markers, and zoomToSpan then fits the camera to the
		// whole route.
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	private void setDrivingResult(SearchResult result) {
		DrivingRouteResult result2 = (DrivingRouteResult) result;
		DrivingRouteLine plan = result2.getRouteLines().get(0);
		route = plan;
		DrivingRouteOverlay overlay = new DrivingOverlay(mAct.baiduMap);
		mAct.baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(plan);
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	private void setTransitResult(SearchResult result) {
		TransitRouteResult transitRouteResult = (TransitRouteResult) result;
		TransitRouteLine transitRouteLine = transitRouteResult.getRouteLines().get(0); // 选择第一条路线
		route = transitRouteLine;
		TransitOverlay overlay = new TransitOverlay(mAct.baiduMap);
		mAct.baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(transitRouteLine);
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	/**
	 * Returns the instance created in the constructor, which is null in edit mode.
	 */
	public RoutePlanSearch getmSearch() {
		return mSearch;
	}

	/**
	 * 定制RouteOverly
	 */
	private final class WalkingOverlay extends WalkingRouteOverlay {
		public WalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * A resource icon is returned only when useDefaultIcon is true; otherwise null goes back
		 * to the overlay. The driving and transit overlays below follow the same rule.
		 */
		@Override
		public final BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public final BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	/**
	 * 定制RouteOverly
	 */
	private final class DrivingOverlay extends DrivingRouteOverlay {
		public DrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public final BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public final BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	/**
	 * 定制RouteOverly
	 */
	private final class TransitOverlay extends TransitRouteOverlay {
		public TransitOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public final BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public final BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	/**
	 * Exposes the walking button, which is null in edit mode.
	 */
	public RelativeLayout getBtn_walk() {
		return btn_walk;
	}

}
