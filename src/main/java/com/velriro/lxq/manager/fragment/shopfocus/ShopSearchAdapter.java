/*
 * Binds one shop search result to a contact_list_item row for ShopSearchFragment. It fills in the
 * logo, name, phone and address, and a state icon that depends only on the record's isConcernShop
 * value. Each bind attaches a new SearchFocusToggleClickListener holding the row position and
 * record, which the dialog flow later uses to find the row.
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

final class ShopSearchAdapter extends AbsCommonAdapter {
	final ShopSearchFragment fragment;
	/**
	 * Logo size, built once in ShopSearchFragment.createAdapter and passed only to the logo
	 * lookup.
	 */
	final RelativeLayout.LayoutParams params;

	ShopSearchAdapter(ShopSearchFragment fragment, Context context,
			RelativeLayout.LayoutParams params) {
		super(context, R.layout.contact_list_item);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public final void convert(ViewHolder holder, Object item, final int position) {
		final Commonbean commonbean = (Commonbean) item;
		ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic, params);
		ImageView ivArrow = (ImageView) holder.getView(R.id.iv_state, null);
		TextView tvName = (TextView) holder.getView(R.id.tv_name, null);
		TextView tvPhone = (TextView) holder.getView(R.id.tv_phone, null);
		TextView tvAddress = (TextView) holder.getView(R.id.tv_address, null);

		ImageLoaderUtil.displayBig(
				CommonUtils.mUtils.getLXQ_SJURL(commonbean.getLogo(),
						commonbean.getId()), ivPic);

		tvName.setText(commonbean.getShopName());
		tvPhone.setText(fragment.resources.getString(R.string.txt_shop_phone, commonbean.getMobile()));
		tvAddress.setText(fragment.resources.getString(R.string.txt_shop_address, commonbean.getAddress()));

		// Value 2 gives ic_focus_to, while 1 and every other value give ic_focus. Unlike
		// ShopFocusAdapter, the fragment type plays no part here.
		if (commonbean.getIsConcernShop() == 1) {
			ivArrow.setImageResource(R.drawable.ic_focus);
		} else if (commonbean.getIsConcernShop() == 2) {
			ivArrow.setImageResource(R.drawable.ic_focus_to);
		} else {
			ivArrow.setImageResource(R.drawable.ic_focus);
		}

		ivArrow.setOnClickListener(new SearchFocusToggleClickListener(this,
				position, commonbean));
	}

}
