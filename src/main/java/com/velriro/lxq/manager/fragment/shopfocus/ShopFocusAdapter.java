/*
 * Binds one shop record to a contact_list_item row for ShopFocusFragment. It fills in the logo,
 * name, formatted phone and address, and a state icon chosen from the fragment type and the
 * record's isConcernShop value. Each bind installs a fresh FocusToggleClickListener on the icon,
 * carrying the row position and the record, and that is how a later tap finds its row.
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

final class ShopFocusAdapter extends AbsCommonAdapter {
	final ShopFocusFragment fragment;
	/**
	 * Logo size, built once in ShopFocusFragment.createAdapter and passed only to the logo lookup.
	 */
	final RelativeLayout.LayoutParams params;

	ShopFocusAdapter(ShopFocusFragment fragment, Context context,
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

		// In type 1, value 1 shows ic_focus_ed and value 2 shows ic_focus_to. In type 2, value 1
		// shows ic_focus and value 2 shows ic_focus_to. Any other type always shows ic_focus_to.
		// Within types 1 and 2, other values set no image here.
		if (fragment.type == 1) {
			if (commonbean.getIsConcernShop() == 1) {
				ivArrow.setImageResource(R.drawable.ic_focus_ed);
			} else if (commonbean.getIsConcernShop() == 2) {
				ivArrow.setImageResource(R.drawable.ic_focus_to);
			}
		} else if (fragment.type == 2) {
			if (commonbean.getIsConcernShop() == 1) {
				ivArrow.setImageResource(R.drawable.ic_focus);
			} else if (commonbean.getIsConcernShop() == 2) {
				ivArrow.setImageResource(R.drawable.ic_focus_to);
			}
		} else {
			ivArrow.setImageResource(R.drawable.ic_focus_to);
		}

		// A new listener is made on every bind, so the captured position matches the latest bind
		// of this view.
		ivArrow.setOnClickListener(new FocusToggleClickListener(this, position, commonbean));

	}

}
