/*
 * Delivery settings screen: a sliding switch turns delivery on or off, and a form inflated from a
 * ViewStub takes a start price and a send fee. loadData fetches the current settings, which
 * DispatchSetCallback copies into the switch and inputs. SwitchListener calls showDetailForm or
 * hideDetailForm on each switch change, and the confirm button validates both fees and posts them,
 * with SaveCallback handling the reply. The settings, switch and inputs are package-visible fields
 * shared with these helper classes.
 */
package com.velriro.lxq.manager.moudle.shopsend;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.bean.ShopDispatchSetBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.AbSlidingButton;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家配送界面
 */
public class ShopManager_Send_Activity extends BaseActivity2 implements View.OnClickListener
{
	protected AbSlidingButton switchButton;
	private ViewStub detailStub;
	private RelativeLayout detailLayout;
	EditText startPriceInput;
	EditText sendFeeInput;
	private Button confirmButton;
	protected TextView hintView;
	
	/**
	 * Last settings returned by the load. hideDetailForm needs its id to disable delivery, and it
	 * stays null until a load succeeds.
	 */
	ShopDispatchSetBean dispatchSet;
	
	@Override
	public final void initArgs()
	{
		setContentView(R.layout.shopmanager_shopsend);
	}
	
	@Override
	public final void initViews()
	{
		final ImageButton backBtn = (ImageButton) findViewById(R.id.common_left_one);
		backBtn.setImageResource(R.drawable.ic_back);
		((TextView) findViewById(R.id.common_title)).setText(this.getPageTitle());
		backBtn.setOnClickListener(this);
		
	}
	
	/**
	 * Used for the header title and the send hint; ShopManager_offLinePay_Activity overrides it to
	 * reuse this screen.
	 */
	@NonNull
	protected String getPageTitle()
	{
		return "商家配送";
	}
	
	@Override
	public void initListeners()
	{
		((TextView) findViewById(R.id.tv_send_hint)).setText(this.getPageTitle());
		hintView = (TextView) findViewById(R.id.tv_hint);
		hintView.setText(resources.getString(R.string.shopsend_detial_hint));
		switchButton = (AbSlidingButton) findViewById(R.id.sliBtn_open);
		switchButton.setImageResource(
				R.drawable.btn_bottom,
				R.drawable.btn_frame,
				R.drawable.btn_mask,
				R.drawable.btn_unpressed,
				R.drawable.btn_pressed);
		
		detailStub = (ViewStub) findViewById(R.id.vs_shopSend);
	}
	
	@Override
	public final void initData()
	{
		// Uses switchButton, which initListeners looks up, so initListeners must run first.
		switchButton.setOnCheckedChangeListener(new SwitchListener(this));
	}
	
	@Override
	public void loadData()
	{
		loadDispatchSet();
	}
	
	public void showDetailForm()
	{
		// A ViewStub can be inflated only once, so inflation runs only while detailLayout is still
		// null; later calls show the form again and clear both inputs.
		if (detailStub != null && detailLayout == null)
		{
			detailStub.inflate();
			detailLayout = (RelativeLayout) findViewById(R.id.relay_senDetail);
			startPriceInput = (EditText) findViewById(R.id.edt_starSendPrice);
			sendFeeInput = (EditText) findViewById(R.id.edt_sendFeePrice);
			confirmButton = (Button) findViewById(R.id.btn_ok);
			confirmButton.setOnClickListener(this);
			AppTools.tools.setPricePoint(startPriceInput);
			AppTools.tools.setPricePoint(sendFeeInput);
		}
		else if (detailLayout != null)
		{
			detailLayout.setVisibility(View.VISIBLE);
			startPriceInput.setText("");
			sendFeeInput.setText("");
		}
	}
	
	public void hideDetailForm()
	{
		// Does nothing until the form has been shown once. The disable request needs the loaded
		// set's id and passes no callback, so its reply is not handled; the local shop flag is
		// cleared either way.
		if (detailLayout != null)
		{
			detailLayout.setVisibility(View.GONE);
			if (dispatchSet != null)
			{
				final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
				params.add(new OkHttpUtils.Param("id", "" + dispatchSet.getId()));
				params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
				params.add(new OkHttpUtils.Param("isEnable", "false"));
				postModel(OkHttpUtils.JoinLXQOrderURl("shop/enableDispatchSet"), AShopSendResultBean.class, params, null, this);
			}
			appContext.getShopInfo().setIsEnableDispatchSet(false);
		}
	}
	
	@Override
	public void onClick(final View v)
	{
		if (v.getId() == R.id.btn_ok)
		{
			final String startPriceText = startPriceInput.getText().toString();
			if (TextUtils.isEmpty(startPriceText))
			{
				ToastUtils.show(appContext, startPriceInput.getHint().toString());
			}
			else
			{
				// Both fees are parsed only for the range check, which rejects values below 0 or
				// above 10000000 with a toast and returns. The request carries the original text,
				// so "8.50" is sent as "8.50". Float.valueOf throws NumberFormatException on text
				// that is not a number.
				final float startPrice = Float.valueOf(startPriceText);
				if (startPrice < 0 || startPrice > 10000000)
				{
					ToastUtils.show(appContext, "起送价格范围0-9999999.99");
					return;
				}
				
				final String sendFeeText = sendFeeInput.getText().toString();
				if (TextUtils.isEmpty(sendFeeText))
				{
					ToastUtils.show(appContext, "请输入外送费," + sendFeeInput.getHint().toString());
				}
				else
				{
					final float sendFee = Float.valueOf(sendFeeText);
					if (sendFee < 0 || sendFee > 10000000)
					{
						ToastUtils.show(appContext, "外送费范围0-9999999.99");
						return;
					}
					final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
					params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
					params.add(new OkHttpUtils.Param("beginFee", startPriceText));
					params.add(new OkHttpUtils.Param("sendFee", sendFeeText));
					params.add(new OkHttpUtils.Param("isEnable", "true"));
					postModel(OkHttpUtils.JoinLXQOrderURl("shop/openDispatchSet"), AShopSendResultBean.class, params, saveCallback, this);
					showLoading("提交数据");
				}
			}
		}
		else if (v.getId() == R.id.common_left_one)
		{
			finish();
		}
	}
	
	/**
	 * Both callbacks are created at construction and hold this activity, so they can write its
	 * fields when replies arrive.
	 */
	SimpleResultCallback loadCallback = new DispatchSetCallback(this);
	
	SimpleResultCallback saveCallback = new SaveCallback(this);
	
	public void loadDispatchSet()
	{
		final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		getModel(OkHttpUtils.JoinLXQOrderURl("shop/getDispatchSet"), AShopSendResultBean.class, params, loadCallback, this);
		showLoading(null);
	}
	
}
