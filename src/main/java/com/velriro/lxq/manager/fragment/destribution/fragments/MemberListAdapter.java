/*
 * Binds one member to a list row: name, phone, rate, balance and a state label. The rate and
 * balance columns turn red when the fragment's matching sort field is set, so the colouring
 * follows the last sort header clicked.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class MemberListAdapter extends AbsCommonAdapter<DestributioMemberBean> {
    final DestributionMemberFragment fragment;

    MemberListAdapter(DestributionMemberFragment fragment, Context context) {
        super(context, R.layout.destribution_manager_item);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ViewHolder holder, DestributioMemberBean item, final int position) {
        final DestributioMemberBean member = item;
        TextView nameText = (TextView) holder.getView(R.id.tv_name, null);
        TextView phoneText = (TextView) holder.getView(R.id.tv_phone, null);
        TextView rateText = (TextView) holder.getView(R.id.tv_rate, null);
        TextView brokerageText = (TextView) holder.getView(R.id.tv_brokerage, null);
        TextView stateText = (TextView) holder.getView(R.id.tv_state, null);
        // Both branches set a colour, so a row bound earlier under a different sort never keeps
        // the old one.
        if (!CommonUtils.mUtils.isEmptys(fragment.rateSort))
            rateText.setTextColor(Color.RED);
        else
            rateText.setTextColor(Color.BLACK);
        if (!CommonUtils.mUtils.isEmptys(fragment.branchMoneySort))
            brokerageText.setTextColor(Color.RED);
        else
            brokerageText.setTextColor(Color.BLACK);
        nameText.setText(member.getName());
        String phone = member.getPhone();
        // An empty phone shows "--", and an empty balance below shows "0.00".
        phoneText.setText(CommonUtils.mUtils.isEmptys(phone) ? "--" : phone);
        // The rate is shown with a percent sign, so 15 becomes "15%".
        rateText.setText(member.getRate() + "%");
        String branchLeft = member.getBranchLeft();
        brokerageText.setText(CommonUtils.mUtils.isEmptys(branchLeft) ? "0.00" : branchLeft);
// state 成员状态 (0:已删除,1:未激活,2:已激活,3:已解除)
        String state = "已删除";
        switch (member.getState()) {
            case 1:
                state = "未激活";
                break;
            case 2:
                state = "已激活";
                break;
            case 3:
                state = "已解除";
                break;
            case 0:
                state = "已删除";
                break;
        }
        stateText.setText(state);
    }
}
