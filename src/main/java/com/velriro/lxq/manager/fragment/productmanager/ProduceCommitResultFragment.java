/*
 * Shows the result screen after a product is saved and offers follow-up actions on it. newInstance
 * packs a numeric type and an optional bean into the arguments, and onCreate reads them back.
 * initView uses the type to choose both the status text and a ShareHelper presenter for coupons,
 * city events, dishes or game activities. One ResultClickListener routes taps to the presenter, to
 * a ShareDispatcher built from it, to a clipboard copy, to a background QrCodeTask whose result
 * returns through handler29, or to the customer-service screen.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareData;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareDispatcher;
import com.velriro.lxq.manager.fragment.activity.EventShareAdapter;
import com.velriro.lxq.manager.fragment.coupon.CouponShareProvider;
import com.velriro.lxq.manager.fragment.event.GameActivityShareHelper;
import com.velriro.lxq.manager.fragment.goodsedit.GoodsActionHandler;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

public final class ProduceCommitResultFragment extends BaseFragment2 {

	private TextView stateMsg;
	private TextView addButton;
	private TextView previewButton;
	private TextView wxButton;
	private TextView momentButton;
	private TextView sinaButton;
	private TextView zoneButton;
	private TextView qqButton;
	private TextView shortMsgButton;
	private TextView linkButton;
	private TextView codeButton;
	private TextView customerButton;

	/**
	 * Result code from the arguments; it selects the presenter, the status text and the label of
	 * the go-to button.
	 */
	private int type;
	/**
	 * Saved item passed to the presenter for preview, share text and image name, and to the
	 * customer-service bundle; it is null when newInstance got none.
	 */
	BaseBean bean;
	/**
	 * Chosen in initView from type; it stays null for codes outside the four groups, and then
	 * ResultClickListener ignores every tap.
	 */
	ShareHelper<?> presenter;
	private TextView toShopManagerButton;
	private ShareDispatcher shareHelper2;

	/**
	 * Receives QrCodeTask's result on the handler's thread; SaveResultCallback shows the outcome
	 * and dismisses the loading dialog.
	 */
	WeakHandler handler29 = new WeakHandler(new SaveResultCallback(this));
	
	/**
	 * Shared handler for every result button except the go-to button, dispatching on the view id.
	 */
	private final class ResultClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// No presenter means an unsupported type. Returning here also keeps shareHelper2,
			// which is created only together with presenter, from being used while null.
			if (presenter == null) {
				return;
			}

			switch (v.getId()) {
			// 添加
			case R.id.tv_add:
				presenter.reset();
				activity.finish();
				break;

			case R.id.tv_preview:// 点击预览按钮
				presenter.handleItem(bean);
				break;

			case R.id.tv_wx:
				shareHelper2.shareToWechat();
				break;
			case R.id.tv_moment:
				shareHelper2.shareToWechatMoments();
				break;
			case R.id.tv_sina:
				shareHelper2.shareToSinaWeibo();
				break;
			case R.id.tv_zone:
				shareHelper2.shareToQZone();
				break;
			case R.id.tv_qq:
				shareHelper2.shareToQq();
				break;
			case R.id.tv_shortMsg:
				shareHelper2.shareToSms();
				break;
			case R.id.tv_link:
				// Copies the presenter's share text for this bean to the clipboard and confirms
				// with a toast.
				AppTools.tools.copy(presenter.getShareText(bean), activity);
				AppTools.tools.showToast(activity,getString(R.string.copy_txt));
				break;

			case R.id.tv_code:// 点击二维码
				// The dialog is created once and reused on later taps; SaveResultCallback
				// dismisses it when the task reports back.
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(activity);
				}
				loadingDialog.setMessage("保存中.....");
				loadingDialog.show();
				// Encoding and saving run off the main thread, and the result comes back through
				// handler29.
				new Thread(new QrCodeTask(ProduceCommitResultFragment.this)).start();
				break;

			case R.id.tv_customer:// 点击客服
				BundleBean bundleBean = new BundleBean();
				// ShopManagerActivity receives type 93, with other_type set to this screen's type
				// and the saved bean attached.
				bundleBean.setType(93);
				bundleBean.setOther_type(ProduceCommitResultFragment.this.type);
				bundleBean.setmBean(bean);
				openActivityWithBundle(ShopManagerActivity.class, bundleBean);
				break;
			}
		}
	}

	public static Fragment newInstance(int type, BaseBean bean) {
		ProduceCommitResultFragment fragment = new ProduceCommitResultFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);

		// A null bean is left out, so getSerializable in onCreate returns null for it.
		if (bean != null) {
			b.putSerializable("bean", bean);
		}

		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();

		// Without arguments type stays 0, which matches no group in initView.
		if (b != null) {
			type = b.getInt("type");
			bean = (BaseBean) b.getSerializable("bean");
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater
				.inflate(R.layout.produce_commit_result, container, false);
	}

	@Override
	public final void beforeInit() {
	}

	@Override
	public final void initView() {
		String name = null;
		// Each group of three codes shares one presenter and one button label. For example, 14
		// selects the coupon presenter and "去优惠券". Any other code leaves both name and presenter
		// null.
		switch (type) {
		case 12:
		case 14:
		case 19:
			name = "去优惠券";
			presenter = new CouponShareProvider(activity);
			break;

		case 11:
		case 16:
		case 21:
			name = "去同城活动";
			presenter = new EventShareAdapter(activity);
			break;

		case 13:
		case 15:
		case 20:
			name = "去菜品管理";
			presenter = new GoodsActionHandler(activity);
			break;

		case 17:
		case 18:
		case 22:
			name = "去游戏活动";
			presenter = new GameActivityShareHelper(activity);
			break;
		}

		
		stateMsg = (TextView) rootView.findViewById(R.id.tv_stateMsg);
		
		// The first code of each group (12, 11, 13, 17) gets the listed-success text and the third
		// (19, 21, 20, 22) the not-listed text. Every other code, such as 14, gets the
		// edit-success text.
		if(type==12||type==11||type==13||type==17){
			stateMsg.setText("产品上架成功");
		}else if(type==19||type==21||type==20||type==22){
			stateMsg.setText("产品暂不上架成功");
		}else{
			stateMsg.setText("修改产品成功");
		}

		addButton = (TextView) rootView.findViewById(R.id.tv_add);
		// The share dispatcher and the add-button label need a presenter; without one the button
		// keeps its layout text and shareHelper2 stays null.
		if(presenter!=null){
			shareHelper2 = new ShareDispatcher(activity, presenter.createShareListener(bean, null), new ShareData());
			addButton.setText(String.format("继续添加%1$s", presenter.getTitle2()));
		}
		previewButton = (TextView) rootView.findViewById(R.id.tv_preview);// 预览
		wxButton = (TextView) rootView.findViewById(R.id.tv_wx);// 微信好友
		momentButton = (TextView) rootView.findViewById(R.id.tv_moment);// 微信朋友圈
		sinaButton = (TextView) rootView.findViewById(R.id.tv_sina);
		zoneButton = (TextView) rootView.findViewById(R.id.tv_zone);
		qqButton = (TextView) rootView.findViewById(R.id.tv_qq);
		shortMsgButton = (TextView) rootView.findViewById(R.id.tv_shortMsg);
		linkButton = (TextView) rootView.findViewById(R.id.tv_link);
		codeButton = (TextView) rootView.findViewById(R.id.tv_code);
		customerButton = (TextView) rootView.findViewById(R.id.tv_customer);
		toShopManagerButton = (TextView) rootView.findViewById(R.id.tv_toShopManager);
		// name is null for unsupported types, which leaves this button with empty text.
		toShopManagerButton.setText(name);
	}

	@Override
	public final void initListener() {
		
		// The go-to button starts the presenter's target class and finishes the host activity,
		// through its own listener.
		toShopManagerButton.setOnClickListener(new ShopManagerClickListener(this));
		ResultClickListener m=new ResultClickListener();
		addButton.setOnClickListener(m);
		previewButton.setOnClickListener(m);
		wxButton.setOnClickListener(m);
		momentButton.setOnClickListener(m);
		sinaButton.setOnClickListener(m);
		zoneButton.setOnClickListener(m);
		qqButton.setOnClickListener(m);
		shortMsgButton.setOnClickListener(m);
		linkButton.setOnClickListener(m);
		codeButton.setOnClickListener(m);
		customerButton.setOnClickListener(m);
	}

	@Override
	public final void initEvent() {
	}
}
