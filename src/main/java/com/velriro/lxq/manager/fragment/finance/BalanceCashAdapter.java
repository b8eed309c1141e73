/*
 * Binds each withdrawal record in CashListFragment's list to a balance_cash_item row. Each row
 * shows the amount through the txt_cash_number string, the add time formatted with dateFormater5,
 * and a coloured status label chosen from the record's audit type. Strings and colours come from
 * the owning fragment's resources.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

/**
 * 提现列表适配器
 */
final class BalanceCashAdapter extends AbsCommonAdapter {
    final /* synthetic */ CashListFragment owner;

    BalanceCashAdapter(CashListFragment cashListFragment, Context context) {
        super(context, R.layout.balance_cash_item);
        this.owner = cashListFragment;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int pos) {
        // The item is cast without a check, so every list entry must be an AccountBean.
        AccountBean mAccountBean = (AccountBean) item;
        TextView cash_num = (TextView) holder.getView(R.id.tv_cash_num, null);
        TextView tv_cash_data = (TextView) holder.getView(R.id.tv_cash_data, null);
        TextView tv_cash_state = (TextView) holder.getView(R.id.tv_cash_state, null);
        cash_num.setText(this.owner.resources.getString(R.string.txt_cash_number, new Object[]{mAccountBean.getTrade()}));
        tv_cash_data.setText(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, mAccountBean.getAddTime()));
        // Audit type 3 shows transfer success in orange, 2 shows failure in gray, and 0 (applying)
        // and 1 (transferring) both use #00A8FF.
        if (mAccountBean.getAuditType() == 3) {
            tv_cash_state.setTextColor(this.owner.resources.getColor(R.color.orange));
            tv_cash_state.setText("转账成功");
        } else if (mAccountBean.getAuditType() == 2) {
            tv_cash_state.setTextColor(this.owner.resources.getColor(R.color.gray));
            tv_cash_state.setText("转账失败");
        } else if (mAccountBean.getAuditType() == 0) {
            tv_cash_state.setTextColor(Color.parseColor("#00A8FF"));
            tv_cash_state.setText("申请中");
        } else if (mAccountBean.getAuditType() == 1) {
            tv_cash_state.setTextColor(Color.parseColor("#00A8FF"));
            tv_cash_state.setText("转账中");
        } else {
            tv_cash_state.setTextColor(this.owner.resources.getColor(R.color.gray));
            tv_cash_state.setText("转账失败");
        }
    }
}
