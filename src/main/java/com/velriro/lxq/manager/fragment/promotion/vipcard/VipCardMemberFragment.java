/*
 * Shows one member's card details and lets the shop change the card type and the end date. The
 * member comes in through the "bean" argument and is drawn at once by showMember. initEvent then
 * fetches fresh details, which MemberMessageHandler draws again. Picking a card goes through
 * onActivityResult and posts an update with what 5004. Picking a date goes through onResult and
 * posts an update with what 5003. The handler reads member, selectedCard and endTime from this
 * fragment to redraw on success.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.bean.VipCardMember;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.fragment.DatePickerFragment;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.RoundedWebImageView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class VipCardMemberFragment extends BaseFragment2 implements View.OnClickListener,
		TimeOneDialog.ResultListener {

	private LinearLayout dateLayout;
	private LinearLayout cardLayout;
	private RelativeLayout cardRelativeLayout;
	private RoundedWebImageView avatarView;
	private TextView nickNameView, cardNoView, phoneView, cityView, sexView, birthdayView;
	private TextView useRecordView;
	TextView cardDateView, cardNameView;
	private Button commitButton;

	/**
	 * End of validity parsed with dateFormater2. showMember sets it, onResult overwrites it, and
	 * MemberMessageHandler reads it after a successful date change.
	 */
	long endTime;
	/**
	 * Lower bound checked against each picked end date.
	 */
	private long startTime;
	/**
	 * Every update request needs its id. MemberMessageHandler replaces it with the fetched
	 * details.
	 */
	VipCardMember member = null;
	/**
	 * Set before the card update is posted, so the handler can show the new card's name on
	 * success.
	 */
	VipCard selectedCard;

	/**
	 * One handler serves all three requests; the what code tells the replies apart.
	 */
	private WeakHandler memberHandler = new WeakHandler(new MemberMessageHandler(this));

	/**
	 * onCreate casts the bean to VipCardMember. A null bean leaves member null, and then initEvent
	 * sends no request.
	 */
	public static Fragment newInstance(int type, BaseBean bean) {
		VipCardMemberFragment cardMemberFragment = new VipCardMemberFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		if (bean != null)
			bundle.putSerializable("bean", bean);
		cardMemberFragment.setArguments(bundle);
		return cardMemberFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			member = (VipCardMember) bundle.getSerializable("bean");
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.vip_card_member_msg, container, false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		int imageWidth = DensityUtils.dpToPx(context, 50.0F);
		RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(imageWidth, imageWidth);

		cardRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.relay_card);
		dateLayout = (LinearLayout) rootView.findViewById(R.id.linLay_cardDate);
		cardLayout = (LinearLayout) rootView.findViewById(R.id.linLay_card);
		nickNameView = (TextView) rootView.findViewById(R.id.tv_nickName);
		cardNoView = (TextView) rootView.findViewById(R.id.tv_cardNO);
		cityView = (TextView) rootView.findViewById(R.id.tv_city);
		phoneView = (TextView) rootView.findViewById(R.id.tv_phone);
		sexView = (TextView) rootView.findViewById(R.id.tv_sex);
		birthdayView = (TextView) rootView.findViewById(R.id.tv_birthday);
		avatarView = (RoundedWebImageView) rootView.findViewById(R.id.iv_pic);
		avatarView.setLayoutParams(imageLayoutParam);
		useRecordView = (TextView) rootView.findViewById(R.id.tv_cardUse);
		cardDateView = (TextView) rootView.findViewById(R.id.tv_cardDate);
		cardNameView = (TextView) rootView.findViewById(R.id.tv_card);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);
	}

	@Override
	public void initListener() {
		cardLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		useRecordView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		if (member != null) {
			// The dialog opened here is dismissed by MemberMessageHandler on any reply.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(activity);
			}
			loadingDialog.show();
			showMember(member);
			List<NameValuePair> nNameValuePairs01 = new LinkedList<NameValuePair>();
			nNameValuePairs01.add(new BasicNameValuePair("memCardId", "" + member.getId()));
			sessionManager.getByKey("shopapp_memberCardInfo", memberHandler, nNameValuePairs01, GetResult.class, 11);
		}
	}

	void showMember(VipCardMember member) {
		if (member != null) {
			Member mem = member.getMember();
			nickNameView.setText(mem.getNickname());
			cardNoView.setText(String.format("会员编号:%1$s", member.getCardNo()));
			AppTools.tools.setHeadPic(mem.getHeadPic(), avatarView);
			// City, phone, sex and birthday are written only when non-empty; otherwise those views
			// keep whatever text they had.
			if (!CommonUtils.mUtils.isEmptys(mem.getCityName()))
				cityView.setText(mem.getCityName());
			if (!CommonUtils.mUtils.isEmptys(mem.getPhone()))
				phoneView.setText(mem.getPhone());
			String sex = mem.getSex();
			if (!CommonUtils.mUtils.isEmptys(sex)) {
				String sexStr;
				// "m" and "f" map to the two sex labels, and any other non-empty code shows the
				// unknown label.
				if (sex.equals("m"))
					sexStr = "男";
				else if (sex.equals("f"))
					sexStr = "女";
				else
					sexStr = "未知";
				sexView.setText(sexStr);
			}
			if (!CommonUtils.mUtils.isEmptys(mem.getBirthday())) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
				birthdayView.setText(CommonUtils.mUtils.getData(format, mem.getBirthday()));
			}
			cardNameView.setText(member.getShopCard().getName());
			// The start date goes through getData here and again inside formatDateRange.
			cardDateView.setText(formatDateRange(CommonUtils.mUtils.getData(member.getValidStart()),
					member.getValidEnd()));
			// Both bounds are parsed with dateFormater2, the same format onResult uses for the
			// picked date, so the comparison there is like for like.
			startTime = CommonUtils.mUtils.stringToLong(member.getValidStart(), CommonUtils.mUtils.dateFormater2);
			endTime = CommonUtils.mUtils.stringToLong(member.getValidEnd(), CommonUtils.mUtils.dateFormater2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linLay_card:
			BundleBean bean = new BundleBean();
			bean.setType(68);
			bean.setOther_type(-1);
			// The chosen card comes back through onActivityResult.
			openActivityForResultWithBundle(ShopManagerActivity.class, bean);
			break;
		case R.id.linLay_cardDate:
			// This fragment is the listener, so the picked date arrives in onResult.
			DatePickerFragment.show(activity, this);
			break;
		case R.id.tv_cardUse:
			openActivityWithType(ShopManagerActivity.class, 70, "消费记录",
					member);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request 888 with result 886 and non-null data starts a card update. The "bean"
		// extra is cast to VipCard.
		case 888: 
			switch (resultCode) {
			case 886:
				if (data != null) {
					selectedCard = (VipCard) data.getSerializableExtra("bean");
					List<NameValuePair> nNameValuePairs = new LinkedList<NameValuePair>();
					nNameValuePairs.add(new BasicNameValuePair("memCardId", "" + member.getId()));
					nNameValuePairs.add(new BasicNameValuePair("shopCardId", "" + selectedCard.getId()));
					sessionManager.postByKey("shopapp_updateMemCardShopCard", memberHandler, nNameValuePairs, GetResult.class,
							5004);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Joins the two dates, each passed through getData, around the range separator.
	 * MemberMessageHandler calls it with the member's start and the new endTime.
	 */
	static String formatDateRange(String membershipDate, String memberDateEnd) {
		membershipDate = CommonUtils.mUtils.getData(membershipDate);
		memberDateEnd = CommonUtils.mUtils.getData(memberDateEnd);
		StringBuilder builder = new StringBuilder();
		builder.append(membershipDate).append("至").append(memberDateEnd);
		return builder.toString();
	}

	@Override
	public void onResult(int requestCode, Intent data) {
		// A missing "date" extra does nothing.
		String time = data.getStringExtra("date");
		if (time != null) {
			endTime = CommonUtils.mUtils.stringToLong(time, CommonUtils.mUtils.dateFormater2);
			// endTime is overwritten before this check. Example: with startTime 1000 and a pick
			// that parses to 900, the toast shows and no request is sent, yet endTime stays 900. A
			// pick that parses to zero or less is skipped silently.
			if (endTime < startTime)
				ToastUtils.show(context, "结束日期必须大于开始日期");
			else if (endTime > 0) {
				List<NameValuePair> nNameValuePairs = new LinkedList<NameValuePair>();
				nNameValuePairs.add(new BasicNameValuePair("memCardId", "" + member.getId()));
				// The server receives the parsed long, not the picked text.
				nNameValuePairs.add(new BasicNameValuePair("validEnd", "" + endTime));
				sessionManager.postByKey("shopapp_updateMemCardUseTime", memberHandler, nNameValuePairs, GetResult.class, 5003);
			}
		}
	}
}
