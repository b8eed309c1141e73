/*
 * Lets a shop manager create one coupon of one of four kinds (6, 7, 8 or 9), chosen by the "type"
 * argument that onCreate reads before initView inflates the matching ViewStub and binds that
 * kind's fields. A main picture and up to eight detail pictures go through PhotoPickActivity
 * (request 1002), then PhotoCropAcrivity (1001), then handlePickedPhotos, which starts uploads
 * tagged by the URI hash. onUploadResult uses that tag to update the matching PhotoBean. A
 * validity range comes from TimesSquareActivity (888). submitCoupon checks the type's fields and
 * the upload state, then posts "createTicketNew" with the up or down status from the pressed
 * button.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle order matters: onCreate sets couponType, and initView uses it to decide which stub and
 * fields exist. The type-specific EditTexts stay null for a kind whose stub was not inflated.
 */
public final class CouponAddAndEditFragment extends BaseFragment2 implements View.OnClickListener {
	GoodsDragGridViewShowOtherAdapter photoAdapter;
	CoolDragAndDropGridView photoGridView;
	/**
	 * Holds the detail pictures followed by an add-button sentinel (id -1, marked add button and
	 * already uploaded). New pictures are inserted in front of the sentinel, so the sentinel stays
	 * last until the list grows past eight.
	 */
	ArrayList<PhotoBean> photoList;//  图片List
	/**
	 * Stays null until the first main picture is picked. submitCoupon refuses to send while it is
	 * null, while it is still uploading, or while the failure label is shown.
	 */
	PhotoBean mainPhoto;
	CouponBean coupon;
	/**
	 * couponType is 6 to 9 as documented on newInstance, or 0 when no arguments were set. pickType
	 * records whether the running pick is for the main picture (1) or detail pictures (2), so the
	 * crop size and handlePickedPhotos can branch on it after the activities return.
	 */
	private int couponType, pickType;
	/**
	 * Set by onClick before submitCoupon runs: true for the publish button and false for the other
	 * commit button.
	 */
	boolean isPublish;
	private LinearLayout shareLayout, commonLayout, discountLayout, ticketLayout;
	private ImageView picImage;
	private ProgressWheel progressWheel;// 进度条
	private TextView uploadFailView, dateView,titleHintView;
	TextView detailCountView;
    EditText titleEdit;
    private EditText detailEdit, priceEdit, countEdit, ticketNumEdit, thresholdEdit, discountEdit,conditionEdit,numEdit,ruleEdit,commonPriceEdit;
    private Button commitRoomButton,commitButton;
    private RelativeLayout dateLayout;
    /**
     * Values come from the date picker result. submitCoupon treats either one being 0 or less as
     * no range chosen.
     */
    private long startTime, endTime;
    /***
	 *
	 * @param type 6.优惠券 7.分享券 8.折扣券 9.抵用券
	 * */
	public static Fragment newInstance(int type) {
		// Stores the kind under "type", which onCreate reads back. Any value other than 6 to 9
		// inflates no type-specific layout, and submitCoupon then sends price "0" and stock "-1"
		// with no type fields.
		CouponAddAndEditFragment fragment = new CouponAddAndEditFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		// The layout holds the shared title, detail, picture and button views plus one ViewStub
		// per coupon kind, which initView inflates as needed.
		return inflater.inflate(R.layout.coupon_addandedt, container, false);
	}

	@Override
	public final void beforeInit() {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, couponType stays 0, so initView inflates none of the kind-specific
		// stubs.
		Bundle b = getArguments();
		if (b != null)
			couponType = b.getInt("type");
	}

	@Override
	public final void initView() {
		titleEdit = (EditText)rootView.findViewById(R.id.edt_title);
		detailEdit = (EditText)rootView.findViewById(R.id.edt_detail);
		titleHintView = (TextView)rootView.findViewById(R.id.tv_title_hint);
		commitRoomButton = (Button)rootView.findViewById(R.id.btn_commit_room);
		commitButton = (Button)rootView.findViewById(R.id.btn_commit);
		detailCountView = (TextView) rootView.findViewById(R.id.tv_num_hint);
		// Input filters cap the detail at 800 characters and the title at 30. submitCoupon checks
		// the 800 limit again for the detail.
		detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
		titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));

		rootView.findViewById(R.id.mScrollView);

        // Guarded so that a later initView on the same instance reuses the existing list and the
        // pictures already in it, instead of adding a second sentinel.
        if (photoList == null) {
            photoList = new ArrayList<PhotoBean>();
			PhotoBean photoBean = new PhotoBean();
			photoBean.setTitle("添加");
			photoBean.setId(-1);
			photoBean.setIsAddBtn(true);
			photoBean.setUpLoadSuccess(true);
			photoList.add(photoBean);
		}
		photoGridView = (CoolDragAndDropGridView) rootView.
				findViewById(R.id.drapGView_other_show);
		photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity,photoList,appContext);
		// Caps the grid at eight entries, matching the trim in handlePickedPhotos that drops the
		// sentinel once the list exceeds eight.
		photoAdapter.setMaxNum(8);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setDragAndDropListener(new PhotoDragListener(this));
		photoGridView.setOnItemClickListener(new PhotoItemClickListener(this));
		photoGridView.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
		photoAdapter.setOnDelItemClick(new PhotoClickCallback(this));
		// Each branch inflates one stub and then looks up its views through rootView. The ids it
		// binds exist only after the inflate call, so the order must stay. Kinds 6 and 7 share
		// numEdit, ruleEdit and numHintView, and kinds 8 and 9 share priceEdit, countEdit and
		// thresholdEdit.
		if (couponType == 6) {
			titleHintView.setText("优惠券名称");

			commonLayout = (LinearLayout) ((ViewStub) rootView.findViewById(R.id.vs_common)).
					inflate();
			commonPriceEdit = (EditText)rootView.findViewById(R.id.edt_common_price);
			numEdit = (EditText)rootView.findViewById(R.id.edt_common_num);
			ruleEdit = (EditText)rootView.findViewById(R.id.edt_common_rule);
			numHintView = (TextView) rootView.findViewById(R.id.tv_common_num_hint);
			dateView = (TextView) rootView.findViewById(R.id.tv_common_date);
			dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_common_date);
			dateLayout.setOnClickListener(this);
			AppTools.tools.setPricePoint(commonPriceEdit);
			// The filter allows 200 characters in the rule, but submitCoupon rejects more than
			// 120. The watcher handles feedback while the user types.
			ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));
			ruleEdit.addTextChangedListener(new Limit120WatcherAlt(this));
		} else if (couponType == 7) {
			titleHintView.setText("分享券名称");

			shareLayout = (LinearLayout) ((ViewStub) rootView.findViewById(R.id.vs_share)).
					inflate();
			conditionEdit = (EditText)rootView.findViewById(R.id.edt_share_condition);
			numEdit = (EditText)rootView.findViewById(R.id.edt_share_num);
			ruleEdit = (EditText)rootView.findViewById(R.id.edt_share_rule);
			numHintView = (TextView) rootView.findViewById(R.id.tv_share_num_hint);
			dateView = (TextView) rootView.findViewById(R.id.tv_share_date);
			dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_share_date);
			dateLayout.setOnClickListener(this);
			ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));
			ruleEdit.addTextChangedListener(new Limit120Watcher(this));
		} else if (couponType == 8) {
			titleHintView.setText("折扣券名称");

			discountLayout = (LinearLayout) ((ViewStub) rootView.findViewById
					(R.id.vs_discount)).inflate();
			priceEdit =
					(EditText)rootView.findViewById(R.id.edt_discount_price);
			countEdit =
					(EditText)rootView.findViewById(R.id.edt_discount_num);
			thresholdEdit =
					(EditText)rootView.findViewById(R.id.edt_discount_contentment_price);
			discountEdit =
					(EditText)rootView.findViewById(R.id.edt_discount);
			dateView = (TextView) rootView.findViewById(R.id.tv_discount_date);
			dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_discount_date);
			dateLayout.setOnClickListener(this);
			AppTools.tools.setPricePoint(priceEdit);
			AppTools.tools.setPricePoint(thresholdEdit);
			// Discount input gets a separate point rule from the price fields. Its accepted range
			// is checked in submitCoupon as 0.1 to 9.9.
			AppTools.tools.setPricePoint_one(discountEdit);
		} else if (couponType == 9) {
			titleHintView.setText("抵用券名称");

			ticketLayout = (LinearLayout) ((ViewStub) rootView.findViewById
					(R.id.vs_ticket)).inflate();
			priceEdit = (EditText)rootView.findViewById(R.id.edt_ticket_price);
			countEdit = (EditText)rootView.findViewById(R.id.edt_ticket_count);
			thresholdEdit = (EditText)rootView.findViewById(R.id.edt_ticket_contentment_price);
			ticketNumEdit = (EditText)rootView.findViewById(R.id.edt_ticket_num);
			dateView = (TextView) rootView.findViewById(R.id.tv_ticket_date);
			dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_ticket_date);
			dateLayout.setOnClickListener(this);
			AppTools.tools.setPricePoint(priceEdit);
			AppTools.tools.setPricePoint(thresholdEdit);
			AppTools.tools.setPricePoint(ticketNumEdit);
		}

		// Sizes the main-picture preview to 120dp wide and 0.47 of that high. If dpToPx returns
		// 360, the height is (int)(360 * 0.47) = 169. That ratio is close to the 405x190 crop used
		// for the main picture.
		int drawableHeight = DensityUtils.dpToPx(context, 120.0F);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				drawableHeight, (int) (drawableHeight * 0.47));
		picImage =(ImageView)rootView.findViewById(R.id.iv_pic);
		picImage.setImageResource(R.drawable.shop_add_pic);
		picImage.setLayoutParams(lp);
		progressWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
		uploadFailView = (TextView) rootView.findViewById(R.id.tv_upload_fail);
		picImage.setOnClickListener(this);
	}

	@Override
	public final void initListener() {
		// Both commit buttons share onClick, which picks the status code. The detail watcher is
		// added here rather than in initView.
		commitRoomButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		detailEdit.addTextChangedListener(new Limit800Watcher(this));
	}

	@Override
	public final void initEvent() {
	}

    /**
	 *
	 * @param status 上架或下架的状态码
	 * */
	private void submitCoupon(int status) {
        // Checks run in order and stop at the first failure with a toast: title, main picture
        // present, main upload finished, main upload not failed, then the kind's fields, then the
        // detail length and detail pictures. Nothing is sent until every check passes.
        String coupontTitle = titleEdit.getText().toString();
        if (TextUtils.isEmpty(coupontTitle)) {
			ToastUtils.showToast(context, "请填写优惠券名称");
			return;
		}
		if (mainPhoto == null ) {
			ToastUtils.showToast(context, "请添加优惠券展示图");
			return;
		}
		if (mainPhoto.isUpload()) {
			ToastUtils.showToast(context, "主图菜品图正在上传中，请稍后");
			return;
		}
		// The failure label's visibility is the only record of a failed main upload that this
		// method consults. setUploadState(-1) shows the label, and a later success or retry hides
		// it.
		if (uploadFailView.getVisibility() == View.VISIBLE) {
			ToastUtils.showToast(context, "主图上传失败，请重新选择");
			return;
		}
		String storeLimit;
		String priceStr="0", ticketNumStr=null , usePermission="", reachPrice="", shareCount="",usertext="";
		// 优惠券
		if (couponType == 6) {
			priceStr = commonPriceEdit.getText().toString();
			if (TextUtils.isEmpty(priceStr)) {
				priceStr = "0";
			} else {
				double min_price = Double.parseDouble(priceStr);
				if (min_price < 0.01 || min_price > 9999999.99) {
					ToastUtils.showToast(context, "价格" + commonPriceEdit.getHint().toString());
					return;
				}
			}
			if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateView.getText().toString())) {
				ToastUtils.showToast(context, "请选择有效期使用时间");
				return;
			}

			storeLimit = numEdit.getText().toString();
			if (TextUtils.isEmpty(storeLimit)) {
				storeLimit = "-1";
			} else if (Integer.parseInt(storeLimit) < 0 || Integer.parseInt(storeLimit) > 9999) {

				ToastUtils.showToast(context, "数量" + numEdit.getHint().toString());
				return;
			}
			usertext = ruleEdit.getText().toString();
			if (TextUtils.isEmpty(usertext)) {
				ToastUtils.showToast(context, ruleEdit.getHint().toString());
				return;
			}
			// The rule is limited to 120 characters here, although the input filter allows up to
			// 200.
			if (usertext.length() > 120) {
				ToastUtils.showToast(context, "使用规则不能大于120个汉字");
				return;
			}
		} else if (couponType == 7) {
			// 分享券
			shareCount = conditionEdit.getText().toString();
			if (TextUtils.isEmpty(shareCount)) {
				ToastUtils.showToast(context, "获取条件" + conditionEdit.getHint().toString());
				return;
			}
			// The share condition is required, and the number must be 1 to 999. For example, 0 and
			// 1000 are both rejected.
			int num = Integer.parseInt(shareCount);
			if (num <= 0 || num > 999) {
				ToastUtils.showToast(context, "获取条件" + conditionEdit.getHint().toString());
				return;
			}
			if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateView.getText().toString())) {
				ToastUtils.showToast(context, "请选择有效期使用时间");
				return;
			}

			storeLimit = numEdit.getText().toString();
			if (TextUtils.isEmpty(storeLimit)) {
				storeLimit = "-1";
			} else if (Integer.parseInt(storeLimit) < 0 || Integer.parseInt(storeLimit) > 9999) {

				ToastUtils.showToast(context, "数量" + numEdit.getHint().toString());
				return;
			}
			usertext = ruleEdit.getText().toString();
			if (TextUtils.isEmpty(usertext)) {
				ToastUtils.showToast(context, ruleEdit.getHint().toString());
				return;
			}
			if (usertext.length() > 120) {
				ToastUtils.showToast(context, "使用规则不能大于120个汉字");
				return;
			}
		} else if (couponType == 8) {
			// 折扣券
			if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateView.getText().toString())) {
				ToastUtils.showToast(context, "请选择有效期使用时间");
				return;
			}
			priceStr = priceEdit.getText().toString();
			if (TextUtils.isEmpty(priceStr)) {
				priceStr = "0";
			} else {
				double min_price = Double.parseDouble(priceStr);
				if (min_price < 0.01 || min_price > 9999999.99) {
					ToastUtils.showToast(context, "价格" + priceEdit.getHint().toString());
					return;
				}
			}

			storeLimit = countEdit.getText().toString();
			if (TextUtils.isEmpty(storeLimit)) {
				storeLimit = "-1";
			} else if (Integer.parseInt(storeLimit) < 0 || Integer.parseInt(storeLimit) > 9999) {

				ToastUtils.showToast(context, "数量" + countEdit.getHint().toString());
				return;
			}
			reachPrice = thresholdEdit.getText().toString();
			if (TextUtils.isEmpty(reachPrice)) {
				ToastUtils.showToast(context, "消费满多少的条件" + thresholdEdit.getHint().toString());
				return;
			} else {
				double reach_price = Double.parseDouble(reachPrice);
				if (reach_price < 0.01 || reach_price > 9999999.99) {
					ToastUtils.showToast(context, "消费满范围" + priceEdit.getHint().toString());
					return;
				}
			}
			usePermission = discountEdit.getText().toString();
			if (TextUtils.isEmpty(usePermission)) {
				ToastUtils.showToast(context, "折扣" + discountEdit.getHint().toString());
				return;
			} else {
				double use_Permission = Double.parseDouble(usePermission);
				// The discount must be 0.1 to 9.9 inclusive. For example, 8.5 passes and 10 fails.
				if (use_Permission < 0.1 || use_Permission > 9.9) {
					ToastUtils.showToast(context, "折扣" + priceEdit.getHint().toString());
					return;
				}
			}
		} else if (couponType == 9) {
			// 抵用券
			if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateView.getText().toString())) {
				ToastUtils.showToast(context, "请选择有效期使用时间");
				return;
			}
			priceStr = priceEdit.getText().toString();
			if (TextUtils.isEmpty(priceStr)) {
				priceStr = "0";
			} else {
				double min_price = Double.parseDouble(priceStr);
				if (min_price < 0.01 || min_price > 9999999.99) {
					ToastUtils.showToast(context, "价格" + priceEdit.getHint().toString());
					return;
				}
			}

			storeLimit = countEdit.getText().toString();
			if (TextUtils.isEmpty(storeLimit)) {
				storeLimit = "-1";
			} else if (Integer.parseInt(storeLimit) < 0 || Integer.parseInt(storeLimit) > 9999) {

				ToastUtils.showToast(context, "数量" + countEdit.getHint().toString());
				return;
			}
			reachPrice = thresholdEdit.getText().toString();
			if (TextUtils.isEmpty(reachPrice)) {
				ToastUtils.showToast(context, "消费满多少的条件" + thresholdEdit.getHint().toString());
				return;
			} else {
				double reach_price = Double.parseDouble(reachPrice);
				if (reach_price < 0.01 || reach_price > 9999999.99) {
					ToastUtils.showToast(context, "消费满范围" + priceEdit.getHint().toString());
					return;
				}
			}
			ticketNumStr = ticketNumEdit.getText().toString();
			if (TextUtils.isEmpty(ticketNumStr)) {
				ToastUtils.showToast(context, "抵用" + ticketNumEdit.getHint().toString());
				return;
			} else {
				// The deduction amount uses the same 0.01 to 9999999.99 range as the price.
				double use_Permission = Double.parseDouble(ticketNumStr);
				if (use_Permission < 0.01 || use_Permission > 9999999.99) {
					ToastUtils.showToast(context, "抵用" + ticketNumEdit.getHint().toString());
					return;
				}
			}
		} else {
			// Kinds outside 6 to 9 skip all field checks. The kind-specific parameters below are
			// then also skipped.
			priceStr = "0";
			storeLimit = "-1";

		}
        String detail = detailEdit.getText().toString();
		// Like the title, the detail is optional, but it cannot exceed 800 characters.
		if (!TextUtils.isEmpty(detail) && detail.length() > 800) {
			ToastUtils.showToast(context, "详情描述最长800个汉字");
			return;
		}
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
		params.add(new OkHttpUtils.Param("title", coupontTitle));
		params.add(new OkHttpUtils.Param("useType", "1"));
		params.add(new OkHttpUtils.Param("objectType", "0"));
		params.add(new OkHttpUtils.Param("status", status+""));
		params.add(new OkHttpUtils.Param("colorFile", mainPhoto.getPhotoName()));
		if (!TextUtils.isEmpty(detail))
			params.add(new OkHttpUtils.Param("detail",detail));
        // Numbers detail pictures detailPic1, detailPic2 and so on, only for real local pictures,
        // skipping the sentinel. The whole submit stops if any picture still has an empty remote
        // name, which is the case while its upload is running.
        if (photoList!=null&& photoList.size()>0){
			int index = 1;
			for (PhotoBean bean : photoList){
				if (!bean.isAddBtn() && bean.isLocal()) {
					String name = bean.getPhotoName();
					if (CommonUtils.mUtils.isEmptys(name)) {
						ToastUtils.showToast(context, "有详情图片还没上传成功,请先等待上传");
						return;
					}
					params.add(new OkHttpUtils.Param("detailPic"+index, name));
					index++;
				}
			}
		}
		// The saleBar code sent per kind is 6 → "2", 7 → "3", 8 → "5", 9 → "4". For kind 9, the
		// deduction amount goes out under the "discount" key, the same key kind 8 uses for its
		// discount.
		if (couponType == 6) { // 基本优惠券
			params.add(new OkHttpUtils.Param("saleBar", "2"));
			params.add(new OkHttpUtils.Param("price",priceStr));
			params.add(new OkHttpUtils.Param("startTime", startTime + ""));
			params.add(new OkHttpUtils.Param("endTime",endTime + ""));
			params.add(new OkHttpUtils.Param("stockNum", storeLimit));
			params.add(new OkHttpUtils.Param("useRule", usertext));
		} else if(couponType == 7) { // 分享券
			params.add(new OkHttpUtils.Param("saleBar", "3"));
			params.add(new OkHttpUtils.Param("peopleSum", shareCount));
			params.add(new OkHttpUtils.Param("startTime", startTime + ""));
			params.add(new OkHttpUtils.Param("endTime",endTime + ""));
			params.add(new OkHttpUtils.Param("stockNum", storeLimit));
			params.add(new OkHttpUtils.Param("useRule", usertext));
		} else if(couponType == 8) { // 折扣券
			params.add(new OkHttpUtils.Param("saleBar", "5"));
			params.add(new OkHttpUtils.Param("price",priceStr));
			params.add(new OkHttpUtils.Param("startTime", startTime + ""));
			params.add(new OkHttpUtils.Param("endTime",endTime + ""));
			params.add(new OkHttpUtils.Param("stockNum", storeLimit));
			params.add(new OkHttpUtils.Param("consumeMoney", reachPrice));
			params.add(new OkHttpUtils.Param("discount", usePermission));
		}else if(couponType == 9) { // 抵用券
			params.add(new OkHttpUtils.Param("saleBar", "4"));
			params.add(new OkHttpUtils.Param("price",priceStr));
			params.add(new OkHttpUtils.Param("startTime", startTime + ""));
			params.add(new OkHttpUtils.Param("endTime",endTime + ""));
			params.add(new OkHttpUtils.Param("stockNum", storeLimit));
			params.add(new OkHttpUtils.Param("consumeMoney", reachPrice));
			params.add(new OkHttpUtils.Param("discount", ticketNumStr));
		}
		// The request is queued before the local CouponBean is filled and the loading dialog
		// shown. Replies go to resultCallback.
		postRequest("createTicketNew", params, resultCallback, this);
		if (coupon == null) {
			coupon = new CouponBean();
		}
		// The bean keeps the local picture name, not the uploaded remote name that was sent as
		// colorFile.
		coupon.setPicture(mainPhoto.getLocalPhotoName());
		coupon.setSubject(coupontTitle);
		coupon.setShopid(appContext.getShopId());
		showLoading("提交数据......");
	}


	/**
	 * Created with the fragment itself when the instance is constructed, so it exists before any
	 * submit.
	 */
	SimpleResultCallback resultCallback = new CouponSavedCallback(this);

	/**
	 * 上传结束后更新对应图片的状态
	 * @param object 1 主图 2 详情图
	 */
	final void onUploadResult(int threadTag, int object, boolean success, String photoName) {
		// object 1 is the main picture. A result counts only when its tag equals the current main
		// picture's tag. This ignores a late reply for a picture that was replaced by a newer pick
		// with a different URI.
		if (object == 1) {
			if (mainPhoto.getThreadtag() == threadTag) {
				mainPhoto.setUpload(false);
				mainPhoto.setUpLoadSuccess(success);
				if (success) {
					// Removes the previously uploaded remote file before storing the new name, so
					// each replacement deletes the old copy. On the first upload the stored name
					// is empty, and deleteRemotePic sends nothing.
					deleteRemotePic(mainPhoto.getPhotoName());
					mainPhoto.setPhotoName(photoName);
					setUploadState(1);
				} else {
					setUploadState(-1);
				}
			}
		} else if (object == 2) {
			// For detail pictures, only the first bean with the matching tag is updated. Its name
			// is set even on failure, and the grid is refreshed so the adapter can show the new
			// state.
			for (PhotoBean bean : photoList) {
				if (bean.getThreadtag() == threadTag) {
					bean.setUpload(false);
					bean.setUpLoadSuccess(success);
					bean.setPhotoName(photoName);
					photoAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

 	/***
	 * 删除远程图片
	 * @param path
	 */
	void deleteRemotePic(String path){
		// No request is made for an empty name. The delete passes a null callback, so its outcome
		// is not observed.
		if (!CommonUtils.mUtils.isEmptys(path)){
			List<OkHttpUtils.Param > params = new ArrayList<OkHttpUtils.Param>();
			params.add(new OkHttpUtils.Param("type", "1"));
			params.add(new OkHttpUtils.Param("shopId", appContext.getShopId()+""));
			params.add(new OkHttpUtils.Param("picName", path));
			postRequest("deletePicUtil", params, null, this);
		}
	}

	private void uploadPic(String filePath, final int requestCode, final int object) {
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("type ", "1"));
		params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
		OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(filePath).getEncodedPath(), params,
				new UploadResultCallback(this, requestCode, object), this);
	}
	@Override
	public final void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
			case R.id.iv_pic:
				// The main picture allows one photo and uses pick type 1.
				pickPhoto(1, 1);
				break;
			case R.id.btn_commit:
				isPublish=true;
				submitCoupon(CouponAction.UP.getStatusCode());
				break;
			case R.id.btn_commit_room:
				isPublish = false;
				submitCoupon(CouponAction.DOWN.getStatusCode());
				break;
			case R.id.relay_common_date:
			case R.id.relay_discount_date:
			case R.id.relay_share_date:
			case R.id.relay_ticket_date:
				mIntent = new Intent(context, TimesSquareActivity.class);
				mIntent.putExtra("type", 3);
				// Request 888 is answered in onActivityResult, where result code 889 carries the
				// chosen range.
				startActivityForResult(mIntent, 888);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Flow of results: 888/889 sets the date range; 1002 (picked photos) opens the cropper
		// with a size chosen by pickType; 1001 (cropped photos) hands the list to
		// handlePickedPhotos. Cancelled results and empty lists are ignored at each step.
		if(requestCode == 888){
			switch (resultCode) {
				case 889:
					BundleBean mBpper = getNewBundle(data);
					if (mBpper != null) {
						startTime = mBpper.getStarDate();
						endTime = mBpper.getEndDate();
						// Both timestamps and the visible text are set together. submitCoupon
						// requires both to be positive and the text to be non-empty.
						dateView.setText(CommonUtils.mUtils.getData(startTime) + "至" + CommonUtils.mUtils.getData(endTime));
					}
					break;
			}
		}else if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				@SuppressWarnings("unchecked")
				List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
				if (photos!=null && !photos.isEmpty()){
					Intent pic = new Intent(context, PhotoCropAcrivity.class);
					CropBaen baen ;
					// The main picture is cropped to 405x190 to match the wide preview, and detail
					// pictures to 640x640 squares.
					if (pickType== 1) {
						baen = new CropBaen(photos, 405, 190);
					}else if (pickType== 2){
						baen = new CropBaen(photos, 640,640);
					}else {
						baen = null;
					}
					pic.putExtra("bean", baen);
					startActivityForResult(pic, 1001);
				}
			}
		}else if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				@SuppressWarnings("unchecked")
				List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
				if (photos!=null && !photos.isEmpty()){
					handlePickedPhotos(photos);
				}


			}
		}
	}
	/**
	 * Stores pickType before launching the picker, because the later result callbacks rely on it
	 * to know which picture set they belong to. limit is passed as the picker's maximum count.
	 */
	void pickPhoto(int limit, int type) {
		pickType = type;
		Intent intent = new Intent(context, PhotoPickActivity.class);
		intent.putExtra("EXTRA_MAX", limit);
		startActivityForResult(intent, 1002);
	}
	private void handlePickedPhotos(List<PhotoItem> photos) {
		if(pickType== 1) {
			// Only the first photo is used for the main picture. Its thread tag is the URI's
			// hashCode, which is also passed to uploadPic so onUploadResult can match the reply.
			// Picking the same URI again produces the same tag.
			PhotoItem photo = photos.get(0);
			if (mainPhoto == null)
				mainPhoto = new PhotoBean();
			mainPhoto.setLocalPhotoName(photo.uri);
			mainPhoto.setThreadtag(photo.uri.hashCode());
			// Marks the picture as uploading before the request starts, so submitCoupon refuses to
			// send until onUploadResult clears the flag.
			mainPhoto.setUpload(true);
			mainPhoto.setLocal(true);
			uploadPic(photo.uri, photo.uri.hashCode(), pickType);
			ImageLoaderUtil.displayDefault(photo.uri, picImage);
			setUploadState(2);
		} else if(pickType== 2){
			int threadTag;
			for (PhotoItem photo : photos) {
				PhotoBean bean = new PhotoBean();
				bean.setLocalPhotoName(photo.uri);
				threadTag = photo.uri.hashCode();
				bean.setThreadtag(threadTag);
				bean.setUpload(true);
				bean.setLocal(true);
				// Inserting at size()-1 keeps the add-button sentinel last. With three pictures
				// plus the sentinel, a new picture goes to index 3 and the sentinel moves to index
				// 4.
				photoList.add(photoList.size()-1,bean);
				uploadPic(photo.uri, threadTag, pickType);
			}
			int size = photoList.size();
			// Only one entry, the last, is removed when the list exceeds eight. With seven
			// pictures plus the sentinel, adding one gives nine, and the sentinel is dropped,
			// leaving eight pictures and no add button.
			if (size > 8) {
				photoList.remove(size -1);// 不允许添加到超出数量
			}

			photoAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 2 means uploading (spinner shown, preview dimmed to alpha 100), 1 means success, and -1
	 * means failure (failure label shown). Both finished states restore alpha 255 and hide the
	 * spinner. Other values change nothing.
	 */
	final void setUploadState(int state){
		switch (state) {
			case 1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picImage, 255);
				uploadFailView.setVisibility(View.GONE);
				break;
			case -1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picImage, 255);
				uploadFailView.setVisibility(View.VISIBLE);
				break;
			case 2:
				progressWheel.setVisibility(View.VISIBLE);
				AppTools.tools.setAplha(picImage, 100);
				uploadFailView.setVisibility(View.GONE);
				break;
		}
	}
	/**
	 * Bound only for kinds 6 and 7 in initView, and null otherwise.
	 */
	TextView numHintView;

}
