/*
 * Shows the detail of one cash-out request as a three-step timeline with its state, amount, fee,
 * payout account and dates. newInstance packs an optional bean into the arguments, onCreate reads
 * it into account, and initEvent requests "shopapp_cashRequestDetail" for that account's id. The
 * reply goes to handler15, whose OrderDetailHandlerCallback replaces account with the server's
 * copy. That callback then writes directly into the view fields bound in initView, using the
 * colour strings declared here.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class CashOrderDetailFragment extends BaseFragment2 {
	
	/**
	 * Timeline widgets: three step points joined by two lines, plus a label and a date text for
	 * each step. They are package-visible because OrderDetailHandlerCallback restyles them.
	 */
	ImageView pointOne;
	ImageView lineOne;
	ImageView pointTwo;
	ImageView lineTwo;
	ImageView pointThree;
	TextView cashStarText;
	TextView cashMiddingText;
	TextView cashEndText;
	TextView cashStarDateText;
	TextView cashMiddingDateText;
	TextView cashEndDateText;
	TextView cashAccountText;
	TextView cashDateText;
	TextView poundageText;
	TextView cashNumberText;
	TextView stateText;
	/**
	 * Set from the "bean" argument in onCreate, then overwritten by the server's record when the
	 * detail request succeeds.
	 */
	AccountBean account;
	
	/**
	 * The type is always stored under "type", but the bean only when it is non-null. A null bean
	 * leaves account null, so initEvent shows 数据异常 instead of sending a request.
	 */
	public static Fragment newInstance(int type,BaseBean bean){
		CashOrderDetailFragment fragment = new CashOrderDetailFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		if (bean != null) {
			args.putSerializable("bean", bean);
		}
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Bundle bundle = getArguments();
	    if (bundle != null) {
	    	// The cast assumes the bean passed to newInstance is an AccountBean.
	    	account = (AccountBean)bundle.getSerializable("bean");
	    }
	    
    }

	@Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
	    View view = inflater.inflate(R.layout.fiance_order_detail, container, false);
	    return view;
    }

	@Override
	public void beforeInit() {
		
	}

	@Override
	public void initView() {
		// These views must be bound before the detail response arrives, because the handler
		// callback writes to these fields directly.
		stateText = (TextView)rootView.findViewById(R.id.tv_order_state);
		cashNumberText = (TextView)rootView.findViewById(R.id.tv_cash_number);
		poundageText = (TextView)rootView.findViewById(R.id.tv_poundage_number);
		cashStarText = (TextView)rootView.findViewById(R.id.tv_cash_star);
		cashEndText = (TextView)rootView.findViewById(R.id.tv_cash_end);
		cashMiddingText = (TextView)rootView.findViewById(R.id.tv_cash_midding);
		cashStarDateText = (TextView) rootView.findViewById(R.id.tv_cash_star_date);
		cashMiddingDateText = (TextView) rootView.findViewById(R.id.tv_cash_midding_date);
		cashEndDateText = (TextView) rootView.findViewById(R.id.tv_cash_end_date);
		cashAccountText = (TextView) rootView.findViewById(R.id.tv_cash_account);
		cashDateText = (TextView) rootView.findViewById(R.id.tv_cash_date);
		pointOne = (ImageView)rootView.findViewById(R.id.iv_point_one);
		pointTwo = (ImageView)rootView.findViewById(R.id.iv_point_two);
		pointThree = (ImageView)rootView.findViewById(R.id.iv_point_three);
		lineOne = (ImageView)rootView.findViewById(R.id.iv_line_one);
		lineTwo = (ImageView)rootView.findViewById(R.id.iv_line_two);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initEvent() {
		if (account != null) {
			// The handler callback closes this loading dialog through dismissDialog, whatever the
			// outcome.
			showLoading(null);
			List<NameValuePair>valuePairs = new LinkedList<NameValuePair>();
			valuePairs.add(new BasicNameValuePair("shopCashoutId", ""+account.getId()));
			// The account id is sent as shopCashoutId, and the result is routed to handler15.
			sessionManager.getByKey("shopapp_cashRequestDetail", handler15, valuePairs, GetResult.class,11);
		} else {
			ToastUtils.show(context, "数据异常");
		}
	}
	

	/**
	 * 处理提现详情请求的结果
	 */
	private WeakHandler handler15 = new WeakHandler(new OrderDetailHandlerCallback(this));
	/**
	 * 激活状态的颜色
	 */
	String activeColor = "#00AAEE";
	/**
	* 转账失败
	 */
	String failColor = "#FF0000";
	/**
	 * 不激活状态的颜色
	 */
	String inactiveColor = "#EEEEEE";
	
	/**
	 * Marks steps two and three active and fills all three dates, tagging the last with (预计时间). It
	 * copies stateText into cashEndText, so the caller must set stateText first. The handler
	 * callback uses this for audit type 3 and for any unrecognised audit type.
	 */
	void showSuccessState(AccountBean account) {
		pointTwo.setImageResource(R.drawable.point_pre);
		pointThree.setImageResource(R.drawable.order_result_ok_pre);
		lineOne.setBackgroundColor(Color.parseColor(activeColor));
		lineTwo.setBackgroundColor(Color.parseColor(activeColor));
		cashMiddingText.setTextColor(Color.parseColor(activeColor));
		cashEndText.setTextColor(Color.parseColor(activeColor));
		cashEndText.setText(stateText.getText());
		cashStarDateText.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAddTime()));
		cashMiddingDateText.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getAuditTime()));
		cashEndDateText.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, account.getTransferTime())+"\n(预计时间)");
	}

	
}
