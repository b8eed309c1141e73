/*
 * Lets the user pick shop services with four check boxes and returns the choice to the calling
 * activity. Checkbox changes keep a map from service id to label in selectedServices. When
 * editing, initEvent pre-checks boxes from the bean's comma-separated id string. getData2 turns
 * the map into joined id and name strings, sets them as the activity result under the code passed
 * to newInstance, and finishes the activity.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * Description : 店铺服务选择（优惠券、会员卡、停车、wifi）
 */
public final  class ShopServiceFragment extends BaseFragment2 implements CompoundButton.OnCheckedChangeListener {
	/** selected services: service id -> service name */
	private SparseArray<String> selectedServices = new SparseArray<String>();
	/**
	 * Scratch buffer shared by onCheckedChanged, which holds a single label, and getData2, which
	 * holds the joined labels; each clears it first.
	 */
	private StringBuilder selectedNames = new StringBuilder();//选择的服务名称
	private int currentServiceId;//当前选中的服务ID
	/**
	 * Ids 1 to 4 map in order to the coupon, card, parking and wifi boxes; initEvent parses saved
	 * strings against the same numbers.
	 */
	private int[] serviceIdValues = new int[] { 1, 2, 3,4 };//定义服务ID值
	private int resultCode;
	private BundleBean bean;
 
	private TextView couponText, cardText, stopText,wifiText;
	private CheckBox couponCheck, cardCheck, stopCheck,wifiCheck;
	private RelativeLayout couponLayout, cardLayout, stopLayout,wifiLayout;
	
	/**
	 * The bean is cast to BundleBean in onCreate, so callers must pass a BundleBean or null.
	 */
	public static BaseFragment2 newInstance(int resultCode, BaseBean baseBean) {
		ShopServiceFragment fragment = new ShopServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", resultCode);
		if (baseBean != null) {
			bundle.putSerializable("bean", baseBean);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			resultCode = bundle.getInt("type");
			bean = (BundleBean) bundle.getSerializable("bean");
		}
	}

	@Override public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.shop_service, container,false);
	}

	@Override public final void beforeInit() {
	}

	@Override public final void initView() {
		couponText = (TextView) rootView.findViewById(R.id.tv_coupon);
		cardText = (TextView) rootView.findViewById(R.id.tv_card);
		stopText = (TextView) rootView.findViewById(R.id.tv_stop);
		wifiText = (TextView) rootView.findViewById(R.id.tv_wifi);

		couponCheck = (CheckBox) rootView.findViewById(R.id.cbox_coupon);
		cardCheck = (CheckBox) rootView.findViewById(R.id.cbox_card);
		stopCheck = (CheckBox) rootView.findViewById(R.id.cbox_stop);
		wifiCheck = (CheckBox) rootView.findViewById(R.id.cbox_wifi);

		couponLayout = (RelativeLayout) rootView.findViewById(R.id.relay_coupon);
		cardLayout = (RelativeLayout) rootView.findViewById(R.id.relay_card);
		stopLayout = (RelativeLayout) rootView.findViewById(R.id.relay_stop);
		wifiLayout = (RelativeLayout) rootView.findViewById(R.id.relay_wifi);
	}

	@Override public final void initListener() {
		couponCheck.setOnCheckedChangeListener(this);
		cardCheck.setOnCheckedChangeListener(this);
		stopCheck.setOnCheckedChangeListener(this);
		wifiCheck.setOnCheckedChangeListener(this);
	}

	/**
	 * For example, a saved string "1,3" checks the coupon and parking boxes. Because setChecked
	 * fires onCheckedChanged once listeners are attached, it also fills selectedServices. Each
	 * entry must be a plain integer, or parseInt throws; numbers other than 1 to 4 are ignored.
	 */
	@Override public final void initEvent() {
		if (bean != null) {//编辑时的操作
			String serviceStr = bean.getReuslt();
			if(!CommonUtils.mUtils.isEmptys(serviceStr)){
				String[] serviceList = serviceStr.split(",");
				if (serviceList != null && serviceList.length > 0) {
					StringBuilder builder = new StringBuilder();
					int size = serviceList.length;
					for (int i = 0; i < size; i++) {
						if (Integer.parseInt(serviceList[i]) == 1) {
							couponCheck.setChecked(true);
						}
						if (Integer.parseInt(serviceList[i]) == 2) {
							cardCheck.setChecked(true);
						}
						if (Integer.parseInt(serviceList[i]) == 3) {
							stopCheck.setChecked(true);
						}
						if (Integer.parseInt(serviceList[i]) == 4) {
							wifiCheck.setChecked(true);
						}
					}
				}
			}
		}
	}

	/**
	 * With at least one service selected, it sets the result, finishes the activity and returns
	 * the names. With none selected, it defers to the base class and leaves the activity open.
	 */
	@Override public final Object getData2() {
		String resultStr = null;
		int size = selectedServices.size();
		if (size > 0) {
			// Clears the single label left over from the last checkbox change before building the
			// joined list.
			selectedNames.setLength(0);
			StringBuilder serviceIds = new StringBuilder();
			// SparseArray iterates in ascending key order, not click order. Choosing wifi and then
			// coupon gives ids "1,4" and names "<coupon>、<wifi>".
			for (int i = 0; i < size; i++) {
				int key = selectedServices.keyAt(i);
				String name = selectedServices.get(key);
				selectedNames.append(name);
				serviceIds.append(key);
				if (i < size - 1) {
					serviceIds.append(",");
					selectedNames.append("、");
				}
			}
			Intent intent = new Intent();
			intent.putExtra("serviceIds", serviceIds.toString().trim());
			intent.putExtra("serviceNames", selectedNames.toString().trim());
			// The result code is the "type" argument from newInstance, so the caller can tell
			// which request this answers.
			getActivity().setResult(resultCode, intent);
			activity.finish();
			resultStr = selectedNames.toString().trim();
			return resultStr;
		}
		return super.getData2();
	}

	@Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The chosen box's label is taken from its TextView, so the stored name follows the layout
		// text.
		selectedNames.setLength(0);
		switch (buttonView.getId()) {
			case R.id.cbox_coupon:
				currentServiceId = serviceIdValues[0];
				selectedNames.append(couponText.getText().toString().trim());
				break;
			case R.id.cbox_card:
				currentServiceId = serviceIdValues[1];
				selectedNames.append(cardText.getText().toString().trim());
				break;
			case R.id.cbox_stop:
				currentServiceId = serviceIdValues[2];
				selectedNames.append(stopText.getText().toString().trim());
				break;
			case R.id.cbox_wifi:
				currentServiceId = serviceIdValues[3];
				selectedNames.append(wifiText.getText().toString().trim());
				break;
		}
		toastUtil.log("--checkbox--"+ selectedNames.toString());
		if (isChecked) {
			// A key is added on check and removed on uncheck; re-checking the same box overwrites
			// its entry, so ids never repeat.
			selectedServices.append(currentServiceId, selectedNames.toString().trim());
		} else {
			selectedServices.remove(currentServiceId);
		}
	}
}
