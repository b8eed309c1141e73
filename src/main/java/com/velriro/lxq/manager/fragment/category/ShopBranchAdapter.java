/*
 * Binds each branch record to a row of the branch list. Each row shows the name, plus phone and
 * address with placeholder text when they are empty, and a badge on the branch flagged as default.
 * While binding, it also writes the row's position into the owning list fragment's
 * defaultPosition, which that fragment's delete and set-default checks compare against.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ShopBranchAdapter extends AbsCommonAdapter {
	final ShopBranchListFragment fragment;

	ShopBranchAdapter(ShopBranchListFragment fragment, Context context) {
		super(context, R.layout.shop_other_item);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder holder, Object item, int position) {
		OtherShops o = (OtherShops) item;
		TextView name = (TextView) holder.getView(R.id.tv_name, null);
		TextView address = (TextView) holder.getView(R.id.tv_address, null);
		TextView phone = (TextView) holder.getView(R.id.tv_phone, null);
		TextView tvDefault = (TextView) holder.getView(R.id.tv_default, null);
		name.setText(o.getSubname());
		String mobile = o.getMobile();
		if(CommonUtils.mUtils.isEmptys(mobile))
			mobile = "暂无电话";
		phone.setText(fragment.resources.getString(R.string.txt_shop_phone, mobile));
		String addr = o.getAddress();
		if(CommonUtils.mUtils.isEmptys(addr))
			addr = "暂无地址";
		address.setText(fragment.resources.getString(R.string.txt_shop_address, addr));
		// Only an isDefault of exactly 1 counts; defaultPosition is written nowhere else here, so
		// it keeps its last value when no bound row is flagged.
		if(o.getIsDefault() == 1) {
			fragment.defaultPosition = position;
			tvDefault.setVisibility(View.VISIBLE);
		} else {
			tvDefault.setVisibility(View.GONE);
		}
	}
}
