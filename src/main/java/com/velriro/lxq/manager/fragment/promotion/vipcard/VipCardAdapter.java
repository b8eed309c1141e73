/*
 * Binds each VipCard in the card list to the vip_manager_item row, showing its name, the number of
 * cards issued and an enabled or disabled label.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.utils.ViewHolder;

final class VipCardAdapter extends AbsCommonAdapter {

	final VipCardListFragment2 fragment;

	VipCardAdapter(VipCardListFragment2 fragment, Context context, AppContext appContext) {
		super(context, R.layout.vip_manager_item, appContext);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder holder, Object obj, int position) {
		VipCard card = (VipCard) obj;
		TextView cardNameView = (TextView) holder.getView(R.id.tv_name, null);
		TextView cardSendNumView = (TextView) holder.getView(R.id.tv_cardSend_num, null);
		TextView cardStateView = (TextView) holder.getView(R.id.tv_card_state, null);
		cardNameView.setText(card.getName());
		cardSendNumView.setText(String.format("已发放：%1$d张", card.getHasSendCardNumber()));
		// Status 1 is the only enabled value, and any other status shows the disabled label. The
		// selected flag below is set from the same test.
		cardStateView.setText(card.getStatus() == 1 ? "启用" : "停用");
		cardStateView.setSelected(card.getStatus() == 1);
	}
}
