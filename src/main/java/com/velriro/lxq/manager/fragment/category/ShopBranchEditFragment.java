/*
 * A form that creates a new branch, or edits an existing one when a branch bean arrives in the
 * arguments. onCreate reads the arguments, and initView builds the form and pre-fills it from that
 * bean. The map and area rows open picker screens whose results come back through onActivityResult
 * into the coordinate and area fields. getData2 validates the form and posts either an update or a
 * create request; the reply reaches ShopBranchEditHandler through handler25, which closes the
 * loading dialog opened here.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.exteranal.map.TagMapFagmentActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新增或编辑分店
 * 
 */
public final class ShopBranchEditFragment extends BaseFragment2 implements
		View.OnClickListener {

	private EditText etName;
	private EditText etAddress;
	private EditText etPhone;

	private LinearLayout layMap;
	private LinearLayout layArea;
	private TextView tvMap;
	private TextView tvArea;
	/**
	 * Starting coordinates sent with a new branch when no map point is picked; initView and the
	 * map picker result overwrite them.
	 */
	private double latitude = 24.472139;
	private double longitude = 118.111288;
	/**
	 * areaId and topAreaId stay 0 until set from an existing branch or the area picker; onClick
	 * forwards them only when positive.
	 */
	private int areaId;
	private int topAreaId;
	private int type;
	/**
	 * Non-null means edit mode: getData2 then sends an update carrying this branch's id instead of
	 * a create request.
	 */
	private OtherShops shopBranch;

	/**
	 * Replies to the submit request arrive with what code 11 and are handled by
	 * ShopBranchEditHandler.
	 */
	private WeakHandler handler25 = new WeakHandler(new ShopBranchEditHandler(
			this));

	public static ShopBranchEditFragment newInstance(int type, BaseBean b) {
		ShopBranchEditFragment fragment = new ShopBranchEditFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		// The bean is optional; without it onCreate reads null and the form opens empty for a new
		// branch.
		if (b != null)
			args.putSerializable("bean", b);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
			shopBranch = (OtherShops) bundle.getSerializable("bean");
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.shop_other_edt, container, false);
	}

	@Override
	public void beforeInit() {

	}

	@Override
	public void initView() {
		etName = (EditText) rootView.findViewById(R.id.edt_name);
		etAddress = (EditText) rootView.findViewById(R.id.edt_address);
		etPhone = (EditText) rootView.findViewById(R.id.edt_phone);

		// Caps typed input at 50 characters for the name and 200 for the address.
		etName.setFilters(AppTools.tools.InputFilterEdtMaxLength(50));
		etAddress.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));

		layMap = (LinearLayout) rootView.findViewById(R.id.linLay_map);
		layArea = (LinearLayout) rootView.findViewById(R.id.linLay_area);
		tvMap = (TextView) rootView.findViewById(R.id.tv_map);
		tvArea = (TextView) rootView.findViewById(R.id.tv_area);
		if (shopBranch != null) {
			etName.setText(shopBranch.getSubname());
			etAddress.setText(shopBranch.getAddress());
			etPhone.setText(shopBranch.getMobile());
			// Shown as latitude,longitude, reading mappointy as latitude and mappointx as
			// longitude, the same mapping used for the fields below.
			tvMap.setText(shopBranch.getMappointy() + ","
					+ shopBranch.getMappointx());
			// Filling the area label here lets an edited branch pass getData2's area check without
			// reopening the picker.
			tvArea.setText(shopBranch.getAreaName());

			latitude = shopBranch.getMappointy();
			longitude = shopBranch.getMappointx();
			areaId = shopBranch.getAreaId();
			topAreaId = shopBranch.getTopAreaId();
		}
	}

	@Override
	public void initListener() {
		layMap.setOnClickListener(this);
		layArea.setOnClickListener(this);
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linLay_map:
			BundleBean data = new BundleBean();
			if (shopBranch != null) {
				// The existing branch is attached only in edit mode; for a new branch the bundle
				// goes without a bean.
				data.setmBean(shopBranch);
			}
			openActivityForResultWithBundle(TagMapFagmentActivity.class, data);
			break;
		case R.id.linLay_area:
			BundleBean bean = new BundleBean();
			// Type 28 matches the result code onActivityResult handles for the area picker; the
			// current ids are attached only when positive, and the city code only when a shop is
			// loaded.
			bean.setType(28);
			if (areaId > 0)
				bean.setArg2(areaId + "");
			if (topAreaId > 0)
				bean.setArg1(topAreaId + "");
			if (appContext.getShop() != null)
				bean.setReuslt(appContext.getShop().getCityCode());
			openActivityForResultWithBundle(ShopManagerActivity.class, bean);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies with request code 888 that carry data are read; result code 224 brings
		// coordinates and 28 brings area codes and names.
		if (requestCode == 888 && data != null) {
			switch (resultCode) {
			case 224:
				// A missing extra falls back to the same starting coordinates as the field
				// defaults, not to the values currently held.
				latitude = data.getDoubleExtra("latitude", 24.472139);
				longitude = data.getDoubleExtra("longitude", 118.111288);
				tvMap.setText(latitude + "," + longitude);
				break;
			case 28:
				// A missing code reads as -1; the label joins the parent and child names with two
				// spaces, e.g. "A  B".
				topAreaId = data.getIntExtra("parentCode", -1);
				areaId = data.getIntExtra("childCode", -1);
				String parentName = data.getStringExtra("parentName");
				String cityName = data.getStringExtra("childName");
				tvArea.setText(parentName + "  " + cityName);
				break;
			}
		}
	}

	@Override
	public Object getData2() {
		// Checks run in this order and stop at the first failure with a toast. Every path returns
		// super.getData2(), whether or not a request was sent.
		String name = etName.getText().toString();
		if (CommonUtils.mUtils.isEmptys(name)) {
			ToastUtils.show(context, "名称不能为空！");
			return super.getData2();
		}

		String address = etAddress.getText().toString();
		if (CommonUtils.mUtils.isEmptys(address)) {
			ToastUtils.show(context, "地址不能为空！");
			return super.getData2();
		}

		String phone = etPhone.getText().toString();
		if (CommonUtils.mUtils.isEmptys(phone)) {
			ToastUtils.show(context, "电话不能为空！");
			return super.getData2();
		} else if (phone.length() < 8) {
			ToastUtils.show(context, "分店电话格式错误！");
			return super.getData2();
		}

		// Area and map are validated through their labels, which only an existing branch or a
		// picker result fills.
		String area = tvArea.getText().toString();
		if (CommonUtils.mUtils.isEmptys(area)) {
			ToastUtils.show(context, "请选择区域!");
			return super.getData2();
		}

		String map = tvMap.getText().toString();
		if (CommonUtils.mUtils.isEmptys(map)) {
			ToastUtils.show(context, "请选择地图标注!");
			return super.getData2();
		}

		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("latitude", latitude + ""));
		params.add(new BasicNameValuePair("longitude", longitude + ""));
		params.add(new BasicNameValuePair("areaId", areaId + ""));

		// Edit mode posts by key with the branch id. Create mode looks up the URL and adds the
		// owning shop id with isDefault "0", so a new branch is requested as non-default.
		if (shopBranch != null) {
			params.add(new BasicNameValuePair("shopBranchId", shopBranch
					.getId() + ""));
			sessionManager.postByKey("shopapp_updateShopBranch", handler25,
					params, GetResult.class, 11);
		} else {
			params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
			params.add(new BasicNameValuePair("isDefault", "0"));
			String url = sessionManager.urlMap.get("shopapp_createShopBranch");
			sessionManager.send(HttpRequest.HttpMethod.POST, handler25,
					params, url, GetResult.class, 11);
		}

		// The dialog is created once and reused across submits; it is shown after the request is
		// dispatched, and ShopBranchEditHandler dismisses it on any reply.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(activity);
		loadingDialog.setMessage("提交数据.....");
		loadingDialog.show();

		return super.getData2();
	}
}
