/*
 * Binds each shop bean to a contact_list_item row: logo, name, phone and address texts, and a
 * focus icon. The logo image loads from a URL built from the bean's logo and id. The icon gets a
 * new ShopFocusClickListener on each bind, carrying the row index and bean, so the dialog it opens
 * acts on the row shown.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ShopListAdapter extends AbsCommonAdapter {

	final ShopFocusFragment2 fragment;
	final RelativeLayout.LayoutParams itemParams;

	ShopListAdapter(ShopFocusFragment2 fragment, Context context,
			RelativeLayout.LayoutParams itemParams) {
		super(context, R.layout.contact_list_item);
		this.fragment = fragment;
		this.itemParams = itemParams;
	}

	@Override
	public void convert(ViewHolder holder, Object item, final int position) {
		final Commonbean bean = (Commonbean) item;
		// Only the logo view is given the shared size params built in createAdapter.
		ImageView logo = (ImageView) holder.getView(R.id.iv_pic, itemParams);
		ImageView focusIcon = (ImageView) holder.getView(R.id.iv_state, null);
		TextView shopName = (TextView) holder.getView(R.id.tv_name, null);
		TextView tvPhone = (TextView) holder.getView(R.id.tv_phone, null);
		TextView location = (TextView) holder.getView(R.id.tv_address, null);

		ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(bean.getLogo(), bean.getId()), logo);

		shopName.setText(bean.getShopName());
		tvPhone.setText(fragment.resources.getString(R.string.txt_shop_phone, bean.getMobile()));
		location.setText(fragment.resources.getString(R.string.txt_shop_address, bean.getAddress()));
		// Only a value of 2 shows ic_focus_to; 1, 0 or any other value shows ic_focus.
		if (bean.getIsConcernShop() == 1 || bean.getIsConcernShop() != 2)
			focusIcon.setImageResource(R.drawable.ic_focus);
		else
			focusIcon.setImageResource(R.drawable.ic_focus_to);

		focusIcon.setOnClickListener(new ShopFocusClickListener(this, position, bean));
	}
}
