/*
 * Binds one account detail record to each row of the destribution_cashpay_msg_item layout. This
 * adapter only looks up the four text views. The amount text, the title text and the look of the
 * state view all come from CashPayListFragment2, so row formatting is changed there.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CashPayAssetsBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CashPayAssetsAdapter extends AbsCommonAdapter {
        private final CashPayListFragment2 owner;

    CashPayAssetsAdapter(CashPayListFragment2 cashPayListFragment, Context context) {
            super(context, R.layout.destribution_cashpay_msg_item);
            this. owner = cashPayListFragment;
        }

        @Override
        public void convert(ViewHolder holder, Object obj, int position) {
            final CashPayAssetsBean item = (CashPayAssetsBean) obj;

            final TextView moneyView = (TextView) holder.getView(R.id.tv_moneyNum, null);
            final TextView dateView = (TextView) holder.getView(R.id.tv_date, null);
            final TextView descView = (TextView) holder.getView(R.id.tv_desc, null);
            final TextView stateView = (TextView) holder.getView(R.id.tv_state, null);

            moneyView.setText(this.owner.amountText(item));
            // The add time goes through the shared CommonUtils formatter, the same way the payout
            // member rows format theirs.
            dateView.setText(CommonUtils.mUtils.getData(item.getAddTime()));
            descView.setText(this.owner.titleText(item));
            this.owner.showState(stateView, item);
        }


    }
