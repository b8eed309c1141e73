/*
 * Reuses the delivery settings screen for cash on delivery, keeping the layout and switch but
 * replacing the fee form with a single request. The switch starts from the shop info's cash flag,
 * and each change updates that flag and posts the switch state to updateShopEnableCash with no
 * reply callback.
 */
package com.velriro.lxq.manager.moudle.shopsend;

import android.support.annotation.NonNull;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.TextStyler;

import java.util.ArrayList;
import java.util.List;

public class ShopManager_offLinePay_Activity extends ShopManager_Send_Activity
{
	@Override
	public final void initListeners()
	{
		super.initListeners();
		// The hint string is marked with "[]" and given two colors by TextStyler, and the result
		// replaces the plain hint set by super.initListeners.
		TextStyler strSpan3 = TextStyler.from(resources.getString(R.string.shopmanager_offlinepay_hint).toString()).markBetween("[]");
		strSpan3.highlightColor = 0xffeb6065;
		strSpan3.textColor = 0xff000000;
		CharSequence text = strSpan3.build();
		hintView.setText(text);
	}
	
	@NonNull
	@Override
	protected final String getPageTitle()
	{
		return "货到付款";
	}
	
	@Override
	public final void loadData()
	{
		loadDispatchSet();
	}
	
	@Override
	public final void loadDispatchSet()
	{
		final boolean b = appContext.getShopInfo().getIsEnableCash();
		switchButton.setChecked(b);
	}
	
	@Override
	public final void showDetailForm()
	{
		// hintView is set in initListeners, so switch changes that come before it are ignored;
		// submitCashSetting reads isChecked, which holds the new state inside the listener.
		if (hintView != null)
		{
			appContext.getShopInfo().setIsEnableCash(true);
			submitCashSetting();
		}
	}
	
	@Override
	public final void hideDetailForm()
	{
		if (hintView != null)
		{
			submitCashSetting();
			appContext.getShopInfo().setIsEnableCash(false);
		}
	}
	
	private void submitCashSetting()
	{
		final List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		params.add(new OkHttpUtils.Param("isEnableCash", "" + switchButton.isChecked()));
		
		postModel(OkHttpUtils.JoinLXQURl("updateShopEnableCash"), AShopSendResultBean.class, params, null, this);
	}
}
