/*
 * Map control layer for MapActivity: zoom-in, zoom-out, locate, previous and next buttons,
 * inflated into this RelativeLayout and bound to the given BaiduMap. Both zoom buttons share one
 * ZoomClickListener that changes the map zoom based on the view id. The locate button and the
 * map's status changes are handled by listeners built with this view, and the previous and next
 * buttons start hidden.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.shop.manager.AppContext;
import com.shop.manager.R;

public class ViewUIBtn extends RelativeLayout {

	MapActivity mAct;
	BaiduMap map;
	Context mContext;
	AppContext app;
	public Button btn_zoomin;
	public Button btn_zoomout;
	public ImageView locate_button;
	public int start, end;
	public Button btn_pre, btn_next;
	String nodeText;

	public ViewUIBtn(MapActivity act, Context context, AppContext appContext, BaiduMap baiduMap) {
		super(context);
		mAct = act;
		map = baiduMap;
		// mAct and map are set before this check, so in a layout-editor preview they are the only
		// fields assigned and nothing is inflated.
		if (!isInEditMode()) {
			this.setWillNotDraw(false);
			mContext = context;
			app = appContext;
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(R.layout.baidu_map_widget_nav_btn, this, true);
			btn_zoomin = (Button) findViewById(R.id.zoominBtn);
			btn_zoomout = (Button) findViewById(R.id.zoomoutBtn);
			locate_button = (ImageView) findViewById(R.id.locate_button);
			btn_pre = (Button) findViewById(R.id.pre);
			btn_next = (Button) findViewById(R.id.next);
			initViewUIBtn();
		}
	}

	/**
	 * Must run after the five views are looked up, since every line here uses them.
	 */
	public void initViewUIBtn() {
		ZoomClickListener listener = new ZoomClickListener();
		btn_zoomin.setOnClickListener(listener);
		btn_zoomout.setOnClickListener(listener);
		locate_button.setOnClickListener(new RefreshClickListener(this));
		// Previous and next start hidden, and both share one listener that holds this view.
		btn_pre.setVisibility(View.GONE);
		btn_next.setVisibility(View.GONE);
		EmptyClickListener listener2 = new EmptyClickListener(this);
		btn_pre.setOnClickListener(listener2);
		btn_next.setOnClickListener(listener2);
		map.setOnMapStatusChangeListener(new ZoomStatusListener(this));
	}

	final class ZoomClickListener implements OnClickListener {
		@Override
		public final void onClick(View view) {
			switch (view.getId()) {
			// One listener serves both buttons, so the view id decides the action: each tap
			// animates one zoom step in or out, and any other id is ignored.
			case R.id.zoominBtn:
				map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
				break;
			case R.id.zoomoutBtn:
				map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
				break;
			default:
				break;
			}
		}
	}

	public void nodeClick(View view) {
	}

	public ImageView getLocate_button() {
		return locate_button;
	}

	public void setLocate_button(ImageView locate_button) {
		this.locate_button = locate_button;
	}

}
