/*
 * Screen for adding or editing a shop's VIP card. In edit mode it fills the form from the passed
 * VipCard, then requests the card detail through sessionManager with handler32. Template, rule and
 * discount choices come back from ShopManagerActivity screens into onActivityResult, and the use
 * period is picked in a bottom dialog that lists cached CardUseDate entries. On commit it checks
 * that name, template, period, rule and discount are all set, then posts create or update
 * parameters. CardResultHandler reaches the form through bindCard and showTipDialog.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.bean.CardDiscount;
import com.velriro.lxq.manager.bean.CardTemplate;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DataCacheManager;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 会员卡添加/编辑fragment
 * 
 */
public final class VipCardEditFragment extends BaseFragment2 implements View.OnClickListener, ISimpleDialogListener {

	/**
	 * Mode values that newInstance stores under the "type" argument; onCreate reads that argument
	 * back into mode3.
	 */
	public static int MODE_ADD = 1;
	public static int MODE_EDIT = 2;

	private EditText nameEdit;
	private CheckBox stateCheck;
	TextView stateText;
	private TextView modelText;
	private TextView dateText;
	private TextView ruleText;
	private TextView welfareText;
	private Button commitButton;

	private RelativeLayout modelLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout ruleLayout;
	private RelativeLayout welfareLayout;
	private RelativeLayout stateLayout;
	/**
	 * Entries shown in the use-date dialog; they are loaded again each time that dialog opens.
	 */
	private List<CardUseDate> useDates;
	/**
	 * Holds MODE_ADD or MODE_EDIT. Any other value, such as the -1 default, makes initEvent do
	 * nothing and sends commit into the edit branch.
	 */
	private int mode3;

	// 供结果处理回调填充会员卡详情
	static void bindCard(VipCardEditFragment fragment, VipCard card) {
		// Goes through fillCard, so it also resets the template, discount, rule and period
		// selections to the card's values.
		fragment.fillCard(card);
	}

	// 供结果处理回调显示提示对话框
	static void showTipDialog(VipCardEditFragment fragment, String message, int requestCode) {
		// setTargetFragment points the dialog back at this fragment, which implements
		// ISimpleDialogListener; onPositiveButtonClicked ignores requestCode and finishes the
		// activity.
		SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager()).setCancelableOnTouchOutside(false)
				.setTitle("提示").setMessage(message).setPositiveButtonText("确定")
				.setCancelableOnTouchOutside(false).setTargetFragment(fragment, requestCode).show();
	}

	/**
	 * Stores mode under "type" and, when non-null, the bean under "bean". onCreate casts the bean
	 * to VipCard, so edit mode expects a VipCard here.
	 */
	public static Fragment newInstance(int mode, BaseBean bean) {
		Fragment fragment = new VipCardEditFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", mode);
		if (null != bean) {
			bundle.putSerializable("bean", bean);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Card being edited; null in add mode or when no bean was passed.
	 */
	private VipCard card = null;
	/**
	 * These selections must all be non-null before commit sends anything. Each starts null and is
	 * set by fillCard or by the pickers.
	 */
	CardUseDate cardPeriod = null;
	private CardTemplate cardTemplate = null;
	private CardDiscount cardDiscount = null;
	private CardCondition cardCondition = null;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing "type" gives -1, which matches neither mode.
			mode3 = arguments.getInt("type", -1);
			// The cast throws ClassCastException if the bean is any other BaseBean subtype.
			card = (com.velriro.lxq.manager.bean.VipCard) arguments.getSerializable("bean");
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.vip_card_add, container, false);
	}

	@Override
	public final void beforeInit() {
	}

	@Override
	public final void initView() {
		// initListener and initEvent dereference these fields, so both depend on this method
		// having run first.
		nameEdit = (EditText) rootView.findViewById(R.id.edt_cardName);
		nameEdit.setFilters(AppTools.tools.InputFilterEdt());
		stateCheck = (CheckBox) rootView.findViewById(R.id.cbox_state);
		stateText = (TextView) rootView.findViewById(R.id.tv_cardState);
		modelText = (TextView) rootView.findViewById(R.id.tv_cardModel);
		dateText = (TextView) rootView.findViewById(R.id.tv_cardDate);
		ruleText = (TextView) rootView.findViewById(R.id.tv_cardgetRule);
		welfareText = (TextView) rootView.findViewById(R.id.tv_cardWelfare);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);

		modelLayout = (RelativeLayout) rootView.findViewById(R.id.relay_modle_select);
		ruleLayout = (RelativeLayout) rootView.findViewById(R.id.relay_modle_rule);
		dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_modle_date);
		welfareLayout = (RelativeLayout) rootView.findViewById(R.id.relay_modle_welfare);
		stateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_card_state);

	}

	@Override
	public final void initListener() {
		// fillCard's setChecked also goes through this listener whenever it changes the checkbox
		// state.
		stateCheck.setOnCheckedChangeListener(new CardStateCheckListener(this));
		modelLayout.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		welfareLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public final void initEvent() {
		// Add mode hides the status row, because a new card is always posted with status 1.
		if(mode3 == MODE_ADD){
			stateLayout.setVisibility(View.GONE);
			commitButton.setText("确认添加");
		}
		if(mode3 == MODE_EDIT){
			stateLayout.setVisibility(View.VISIBLE);
			commitButton.setText("保存");
			if(card != null){
				// The form is filled at once from the passed card. Then shopapp_shopCardDetail is
				// requested with the card id, and handler32 is handed over for the reply.
				fillCard(card);
				// The loading dialog is created once and reused by all later requests.
				if(loadingDialog == null){
					loadingDialog = new LoadingDialog(activity);
				}
				loadingDialog.show();
				List namedValuePairs = new LinkedList();
				namedValuePairs.add(new BasicNameValuePair("shopCardId", card.getId()+""));
				sessionManager.getByKey("shopapp_shopCardDetail", handler32, namedValuePairs, GetResult.class, 11);
			}
			
		}
	}
	
	/**
	 * A field initializer, so it exists before initEvent sends the first request. The detail,
	 * create and update requests all use it, each passing its own number (11, 5001, 5003).
	 */
	private WeakHandler handler32 = new WeakHandler(new CardResultHandler(this));

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.relay_modle_select:// 模板风格 
			// Each picker is ShopManagerActivity opened with a type code (63 template, 64 rule, 65
			// discount) and the current selection when one exists.
			BundleBean bundleBean64 = new BundleBean();
			bundleBean64.setType(63);
			if(cardTemplate != null){
				bundleBean64.setmBean(cardTemplate);
			}
			openActivityForResultWithBundle(ShopManagerActivity.class, bundleBean64);
			break;
		case R.id.relay_modle_date: {// 使用日期
			try {
				CacheStore.getInstance();
				// getLocalCache gets the file name, the string stored in CacheStore and a
				// CardDateLoadCallback, which writes a newly loaded non-empty list back to
				// CacheStore. An IOException skips the dialog and shows a retry toast.
				useDates = DataCacheManager.mUtils.getLocalCache(context, CardUseDate.class, "cardPeriodList.json", CacheStore.getCardUseDate(context), new CardDateLoadCallback(this));
				UseDateAdapter adapter = new UseDateAdapter(this, context, useDates);
				final TextView finalTextView = dateText;
				final BottomDialog dialog = createPopupDialog(activity, R.layout.vip_card_add_dialog);
				ListView listView = (ListView) dialog.view.findViewById(R.id.mListView);

				listView.setDivider(resources.getDrawable(R.drawable.divider));
				listView.setDividerHeight(1);
				// Single-choice mode keeps at most one row checked at a time.
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new UseDateItemClickListener(this, listView));
				// The confirm listener gets the list, the dialog and dateText; the cancel listener
				// gets only the dialog.
				dialog.view.findViewById(R.id.btn_ok).setOnClickListener(new UseDateConfirmListener(this, listView, dialog, finalTextView));
				dialog.view.findViewById(R.id.btn_cancle).setOnClickListener(new UseDateCancelListener(this, dialog));
				dialog.show();
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtils.showToast(context, "读取数据失败，请重试");
			}
		}
			break;
		case R.id.relay_modle_rule: {// 获取规则
			BundleBean bundleBean65 = new BundleBean();
			bundleBean65.setType(64);
			if(cardCondition != null){
				bundleBean65.setmBean(cardCondition);
			}
			openActivityForResultWithBundle(ShopManagerActivity.class, bundleBean65);
			break;
		}
		case R.id.relay_modle_welfare: {// 优惠活动
			BundleBean bundleBean66 = new BundleBean();
			bundleBean66.setType(65);
			if(cardDiscount != null){
				bundleBean66.setmBean(cardDiscount);
			}
			openActivityForResultWithBundle(ShopManagerActivity.class, bundleBean66);
			break;
		}
		case R.id.btn_commit:// 提交会员卡
			// Both branches check the fields in the same order and toast the hint of the first
			// missing one. For example, a filled name with no template shows modelText's hint and
			// sends nothing.
			if(mode3 == MODE_ADD){// 添加
				String name = nameEdit.getText().toString();
				if(CommonUtils.mUtils.isEmptys(name)){
					ToastUtils.showToast(context, nameEdit.getHint().toString());
				}else if(cardTemplate == null){
					ToastUtils.showToast(context,  modelText.getHint().toString());
				}else if(cardPeriod == null){
					ToastUtils.showToast(context,  dateText.getHint().toString());
				}else if(cardCondition == null){
					ToastUtils.showToast(context,  ruleText.getHint().toString());
				}else if(cardDiscount == null){
					ToastUtils.showToast(context,  welfareText.getHint().toString());
				}else{
					int status = 1;//默认保存就是启用
					List namedValuePairs = new LinkedList();
					// Create identifies the shop with shopId; update sends shopCardId instead.
					namedValuePairs.add(new BasicNameValuePair("shopId", appContext.getCurrentShopId()+""));
					namedValuePairs.add(new BasicNameValuePair("name", name));
					namedValuePairs.add(new BasicNameValuePair("templateCode", cardTemplate.getTemplateCode()));
					namedValuePairs.add(new BasicNameValuePair("cardPeriodId", cardPeriod.getId()+""));
					// Optional parameters are sent only when set: isConcern only when it is 1,
					// money and num only when non-empty, and onlineDiscount only together with
					// isDiscount=1. For example, isDiscount 0 with an empty offlineDisp sends no
					// discount parameter at all.
					if(cardCondition.getIsConcern() == 1){
						namedValuePairs.add(new BasicNameValuePair("isConcern", cardCondition.getIsConcern()+""));
					}
					if(!CommonUtils.mUtils.isEmptys(cardCondition.getMoney())){
						namedValuePairs.add(new BasicNameValuePair("money", cardCondition.getMoney()));
					}
					if(!CommonUtils.mUtils.isEmptys(cardCondition.getNum())){
						namedValuePairs.add(new BasicNameValuePair("num", cardCondition.getNum()));
					}
					if(cardDiscount.getIsDiscount() == 1){
						namedValuePairs.add(new BasicNameValuePair("isDiscount", cardDiscount.getIsDiscount()+""));
						namedValuePairs.add(new BasicNameValuePair("onlineDiscount", cardDiscount.getOnlineDiscount()));
					}
					if(!CommonUtils.mUtils.isEmptys(cardDiscount.getOfflineDisp())){
						namedValuePairs.add(new BasicNameValuePair("offlineDisp", cardDiscount.getOfflineDisp()));
					}
					namedValuePairs.add(new BasicNameValuePair("status", status+""));
					if(loadingDialog == null){
						loadingDialog = new LoadingDialog(activity);
					}
					loadingDialog.setMessage("提交数据.....");
					loadingDialog.show();
					// The create request is posted under shopapp_createShopCard with 5001, and
					// handler32 gets the reply.
					sessionManager.postByKey("shopapp_createShopCard", handler32, namedValuePairs, GetResult.class, 5001);
				}
			}else{//edit items
				// Same checks and optional parameters as the add branch, except the card is
				// identified by shopCardId.
				String name = nameEdit.getText().toString();
				if(CommonUtils.mUtils.isEmptys(name)){
					ToastUtils.showToast(context, nameEdit.getHint().toString());
				}else if(cardTemplate == null){
					ToastUtils.showToast(context,  modelText.getHint().toString());
				}else if(cardPeriod == null){
					ToastUtils.showToast(context,  dateText.getHint().toString());
				}else if(cardCondition == null){
					ToastUtils.showToast(context,  ruleText.getHint().toString());
				}else if(cardDiscount == null){
					ToastUtils.showToast(context,  welfareText.getHint().toString());
				}else{
					// Status follows the checkbox: checked sends 1, unchecked sends 0.
					int status = stateCheck.isChecked() ? 1 : 0;
					List namedValuePairs = new LinkedList();
					// card.getId() needs the card given to newInstance, so this branch relies on
					// edit mode having a bean.
					namedValuePairs.add(new BasicNameValuePair("shopCardId", card.getId()+""));
					namedValuePairs.add(new BasicNameValuePair("name", name));
					namedValuePairs.add(new BasicNameValuePair("templateCode", cardTemplate.getTemplateCode()));
					namedValuePairs.add(new BasicNameValuePair("cardPeriodId", cardPeriod.getId()+""));
					if(cardCondition.getIsConcern() == 1){
						namedValuePairs.add(new BasicNameValuePair("isConcern", cardCondition.getIsConcern()+""));
					}
					if(!CommonUtils.mUtils.isEmptys(cardCondition.getMoney())){
						namedValuePairs.add(new BasicNameValuePair("money", cardCondition.getMoney()));
					}
					if(!CommonUtils.mUtils.isEmptys(cardCondition.getNum())){
						namedValuePairs.add(new BasicNameValuePair("num", cardCondition.getNum()));
					}
					if(cardDiscount.getIsDiscount() == 1){
						namedValuePairs.add(new BasicNameValuePair("isDiscount", cardDiscount.getIsDiscount()+""));
						namedValuePairs.add(new BasicNameValuePair("onlineDiscount", cardDiscount.getOnlineDiscount()));
					}
					if(!CommonUtils.mUtils.isEmptys(cardDiscount.getOfflineDisp())){
						namedValuePairs.add(new BasicNameValuePair("offlineDisp", cardDiscount.getOfflineDisp()));
					}
					namedValuePairs.add(new BasicNameValuePair("status", status+""));
					if(loadingDialog == null){
						loadingDialog = new LoadingDialog(activity);
					}
					loadingDialog.setMessage("提交数据.....");
					loadingDialog.show();
					sessionManager.postByKey("shopapp_updateShopCard", handler32, namedValuePairs, GetResult.class, 5003);
				}
			}
			break;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 888 is handled. The result code selects which selection came back, and
		// each one arrives under the "bean" extra.
		if (requestCode != 888) {
			return;
		}
		// A null intent or bean keeps the previous selection and its text.
		if (resultCode == 886) {// 模板风格
			if(data != null){
				cardTemplate = (CardTemplate) data.getSerializableExtra("bean");
				if(cardTemplate != null){
					modelText.setText(cardTemplate.getName());
				}
			}
			return;
		}
		if (resultCode == 102) {// 获取规则
			if(data != null){
				cardCondition = (CardCondition) data.getSerializableExtra("bean");
				if(cardCondition != null){
					showCondition(cardCondition);
				}
			}
			return;
		}
		if (resultCode == 103) {// 优惠活动
			if(data != null){
				cardDiscount = (CardDiscount) data.getSerializableExtra("bean");
				if(cardDiscount != null){
					showDiscount(cardDiscount);
				}
			}
			return;
		}
	}

	/**
	 * Builds the welfare text. With isDiscount 1 and a non-empty online discount, it adds 打, at
	 * most the first three characters of that discount, and 折. It then adds 线下福利： and the offline
	 * text, separated by a space. For example, "8.55" with offline "gift" gives 打8.5折 线下福利：gift.
	 */
	private void showDiscount(CardDiscount cardDiscount) {
		StringBuilder builder = new StringBuilder();
		if(cardDiscount.getIsDiscount() == 1){// 1表示打折
			String onlineDiscount = cardDiscount.getOnlineDiscount();
			if (!CommonUtils.mUtils.isEmptys(onlineDiscount)) {
				builder.append("打");
				builder.append(onlineDiscount.length() >= 3 ? onlineDiscount.substring(0, 3) : onlineDiscount);
				builder.append("折");
			}
		}
		if (!CommonUtils.mUtils.isEmptys(cardDiscount.getOfflineDisp())) {
			if(builder.length()>0){
				builder.append(" ");
			}
			builder.append("线下福利：");
			builder.append(cardDiscount.getOfflineDisp());
		}
		// Unlike showCondition, an empty result still overwrites the text and clears it.
		welfareText.setText(builder.toString());
	}

	/**
	 * Joins up to three parts with spaces. For example, isConcern 0, num "5" and money "0.00" give
	 * 次数满:5次; num "0" and money "0" give nothing.
	 */
	private void showCondition(CardCondition cardCondition) {
		//规则，多个，有关注餐厅，次数，金额
		StringBuilder builder = new StringBuilder();
		// 1表示需要关注
		int isConcern = cardCondition.getIsConcern();
		if(isConcern == 1){
			builder.append("关注餐厅");
		}
		String num = cardCondition.getNum();
		if(!CommonUtils.mUtils.isEmptys(num) && !num.equals("0")){
			if(builder.length()>0){
				builder.append(" ");
			}
			builder.append("次数满:");
			builder.append(num+"次");
		}
		String money = cardCondition.getMoney();
		if(!CommonUtils.mUtils.isEmptys(money) && !money.equals("0.00") && !money.equals("0")){
			if(builder.length()>0){
				builder.append(" ");
			}
			builder.append("金额满:");
			builder.append(money+"元");
		}
		// When no part applies, ruleText keeps its previous text or hint.
		if(builder.length() > 0){
			ruleText.setText(builder.toString());
		}
	}


	@Override
	public final void onPositiveButtonClicked(int arg0) {
		// Any positive click finishes the host activity, whatever request code the dialog carried.
		activity.finish();
	}

	@Override
	public final void onNegativeButtonClicked(int arg0) {

	}

	@Override
	public final void onNeutralButtonClicked(int arg0) {

	}
	
	/**
	 * Copies the card's template, discount, condition and period into the selection fields, which
	 * commit sends unless they are changed, and then shows them. The card's template, period,
	 * discount and condition must all be non-null, because each one is dereferenced.
	 */
	private void fillCard(VipCard card) {
		if (card != null) {
			cardTemplate = card.getCardTemplate();
			cardDiscount = card.getCardDiscount();
			cardCondition = card.getCardCondition();
			cardPeriod = card.getCardPeriod();

			nameEdit.setText(card.getName());
			modelText.setText(card.getCardTemplate().getName());
			dateText.setText(card.getCardPeriod().getDisp());
			showDiscount(cardDiscount);
			showCondition(cardCondition);
			// Status 1 checks the box; any other status leaves it unchecked.
			stateCheck.setChecked((card.getStatus() != 1) ? false : true);
		}
	}

}
