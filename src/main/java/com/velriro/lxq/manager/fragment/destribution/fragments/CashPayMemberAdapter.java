/*
 * Binds one branch payout request to each row: the nickname, the amount, the formatted add time
 * and a state label from CashPayListFragment.getStateText. The padding comes from the fragment's
 * initViews and is the same 10dp value used for the list.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CashPayMemberAdapter extends AbsCommonAdapter {
        private final CashPayListFragment owner;
        private final int padding;

    CashPayMemberAdapter(CashPayListFragment cashPayListFragment, Context context, int padding) {
            super(context, R.layout.destribution_cashpay_manager_item);
            this. owner = cashPayListFragment;
            this.padding = padding;
        }

        @Override
        public void convert(ViewHolder holder, Object obj, int position) {
            CashPayMemberBean item = (CashPayMemberBean) obj;

            // Applied on every bind, so every row gets the same top and bottom padding.
            holder.convertView.setPadding(0, padding, 0, padding);

            final TextView nameView = (TextView) holder.getView(R.id.name, null);
            final TextView moneyView = (TextView) holder.getView(R.id.money, null);
            final TextView dateView = (TextView) holder.getView(R.id.date, null);
            final TextView stateView = (TextView) holder.getView(R.id.state, null);

            nameView.setText(item.getNickname());
            String trade = item.getTrade();
            // When isEmptys reports the trade value as empty, the row shows 0.00 in its place.
            if (CommonUtils.mUtils.isEmptys(trade)) {
                trade = "0.00";
            }
            moneyView.setText(trade);
            dateView.setText(CommonUtils.mUtils.getData(item.getAddTime()));
            stateView.setText(this. owner.getStateText(item));
        }

    }
