/*
 * Renders each shop row with its name, an audit label and a check mark, and shows a section header
 * wherever the row's group differs from the previous row's group. Groups come from getAuditState:
 * rank 1 is managed shops, ranks 2 and 3 are under audit, rank 4 is disabled, and anything else is
 * unknown. ShopListRequestCallback sorts each result by rank before adding it, so within a sorted
 * list the rows of one group sit together.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ShopListAdapter extends AbsCommonAdapter<Commonbean> {
    private final ExchangeShopFragment fragment;

    ShopListAdapter(ExchangeShopFragment fragment, Context context) {
        super(context, R.layout.exchange_list_item);
        this.fragment = fragment;
    }
    @Override
    public final void convert(ViewHolder helper, Commonbean item, int position) {
        TextView cTvName = (TextView) helper.getView(R.id.cTv_name, null);
        TextView bottomTv = (TextView) helper.getView(R.id.tv_headName, null);
        CheckedTextView mCheckedTextView = (CheckedTextView) helper.getView(R.id.tv_hint, null);

        // The first row always gets a header, and its text is set below from the group of the
        // row's state.
        if (position == 0) {
            bottomTv.setVisibility(View.VISIBLE);
            bottomTv.setText("我管理的餐厅");
        } else bottomTv.setVisibility(View.GONE);

        int middleGroup;
        int auditState = ExchangeShopFragment.getAuditState(item);
        if (auditState == 1)
            middleGroup = 1;
        else if (auditState == 2 || auditState == 3)
            middleGroup = 2;
        else if (auditState == 4)
            middleGroup = 3;
        else
            middleGroup = 4;
        //更改状态显示颜色
        if (auditState == 2) {
            // Only rank 2 gets grey text; every other rank, including rank 3, gets red.
            mCheckedTextView.setTextColor(Color.GRAY);
        } else {
            mCheckedTextView.setTextColor(Color.RED);
        }

        if (position >= 0) {
            // Math.max makes row 0 compare with itself, and the position > 0 test below then
            // forces its header to be visible. For example, rows ranked 1, 1, 2 show headers on
            // rows 0 and 2 only.
            Commonbean bean = fragment.adapter.getItem(Math.max(position - 1, 0));
            int preAuditState = ExchangeShopFragment.getAuditState(bean);
            int preGroup;
            if (preAuditState == 1)
                preGroup = 1;
            else if (preAuditState == 2 || preAuditState == 3)
                preGroup = 2;
            else if (preAuditState == 4)
                preGroup = 3;
            else
                preGroup = 4;
            if (position > 0 && middleGroup == preGroup) {
                bottomTv.setVisibility(View.GONE);
            } else {
                bottomTv.setVisibility(View.VISIBLE);
                String negative;
                // The header text follows the current row's group, not the previous row's.
                if (middleGroup == 1)
                    negative = "我管理的餐厅";
                else if (middleGroup == 2)
                    negative = "餐厅审核";
                else if (middleGroup == 3)
                    negative = "已停用餐厅";
                else
                    negative = "未知";
                bottomTv.setText(negative);
            }
        }




        mCheckedTextView.setText(ExchangeShopFragment.getAuditStateText(auditState));
        cTvName.setText(item.getShopName());

        // Marks the row whose id equals the fragment's shopId, which comes from the arguments or
        // from the last tap.
        if (fragment.shopId==item.getId()) {
            mCheckedTextView.setCheckMarkDrawable(R.drawable.ic_shop_sel_pre);
        } else {
            mCheckedTextView.setCheckMarkDrawable(R.drawable.ic_shop_sel_nor);
        }
    }
}
