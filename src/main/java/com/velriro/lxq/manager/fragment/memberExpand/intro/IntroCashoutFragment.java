/*
 * Shows a member's promotion earnings and cash-outs by reusing the CashPayListFragment2 layout
 * with its own texts and endpoints. Each loadPage call requests one list page and then calls
 * finishLoadMore, which fetches the member's summary. The list and detail callbacks come from the
 * parent class, and showSummary fills the header from the detail result. Rows are drawn through
 * amountText, titleText and showState, which each branch on trade type 5 or 6.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CashPayAssetsBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.fragment.destribution.fragments.CashPayListFragment2;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广 - 明细
 *
 */
public final class IntroCashoutFragment extends CashPayListFragment2 {

    /**
     * Creates a new instance with the given arguments.
     *
     * @param bundle the bundle
     * @return the fragment
     */
    public static Fragment newInstance4(Bundle bundle) {
        // Arguments are attached before the fragment is returned.
        IntroCashoutFragment fragment = new IntroCashoutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View isModified() {
        // Sets placeholder header texts on the parent's view until showSummary replaces them with
        // fetched values.
        View view = super.isModified();
        ((TextView) view.findViewById(R.id.tv_brokerage_hint)).setText("可提现金额（元）");
        destributionAllView.setText("0.00\n累计成功邀请用户");
        brokerageAllView.setText("累计奖励（元）\n0.00");
        return view;
    }

    @Override
    public final void loadPage(int i) {
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        params.add(new OkHttpUtils.Param("memberId", memberId));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(i)));
        // listCallback gets this page's result.
        getListModel(OkHttpUtils.JoinLXQDestrURl("introShopSetCashoutList"), GetResult.class, params, listCallback, this);

        // In this class finishLoadMore sends the summary request, so every page load also
        // refreshes the header figures.
        finishLoadMore();
    }

    @Override
    public final void finishLoadMore() {
        // Fetches only shop id and member id details; the reply goes to detailCallback.
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        params.add(new OkHttpUtils.Param("memberId", memberId));
        getModel(OkHttpUtils.JoinLXQDestrURl("introShopSetMemberDetail"), GetResult.class, params, detailCallback, this);
    }


    @Override
    public final void showSummary(ResultObj resultObj) {
        String amount = resultObj.getIntroLeftMoney();
        // Empty values become "0.00" (or "0" for the invite count) before display, so the header
        // never shows a blank figure.
        amount = CommonUtils.mUtils.isEmptys(amount) ? "0.00" : amount;
        brokerageNumView.setText(amount);

        amount = resultObj.getIntroAllMoney();
        amount = CommonUtils.mUtils.isEmptys(amount) ? "0.00" : amount;
        brokerageAllView.setText(String.format("累计奖励（元）\n%1$s", amount));

        amount = resultObj.getIntroCashout();
        amount = CommonUtils.mUtils.isEmptys(amount) ? "0.00" : amount;
        // The cash-out amount passes through changTVsize before it is formatted into the label.
        cashPayAllView.setText(String.format("%1$s\n累计提现", CommonUtils.mUtils.changTVsize(amount)));

        amount = resultObj.getIntroAllNum();
        amount = CommonUtils.mUtils.isEmptys(amount) ? "0" : amount;
        destributionAllView.setText(String.format("%1$s\n累计成功邀请用户", amount));

    }

    @Override
    public final String amountText(CashPayAssetsBean assetsBean) {
        String amount = null;
        Integer type;
        if (null != assetsBean) {
            type = assetsBean.getMemTradeTypeInt();

            if (type == 5) {
                amount = "+" + assetsBean.getTrade();
            } else if (type == 6) {
                amount = "-" + assetsBean.getTrade();
            } else {
                amount = "--";
            }
        }
        return amount;
    }

    @Override
    public final String titleText(CashPayAssetsBean assetsBean) {
        String amount = null;
        Integer type;
        if (null != assetsBean) {
            type = assetsBean.getMemTradeTypeInt();
            if (type == 5) {
                amount = assetsBean.getGoodsName();
            } else if (type == 6) {
                amount = "提现";
            } else {
                amount = "--";
            }
        }
        return amount;
    }

    @Override
    public final void showState(TextView tempView, CashPayAssetsBean tempBean) {
        if (null != tempView && null != tempBean) {
            Integer state = tempBean.getCashoutAuditStateInt();
            Integer type = tempBean.getMemTradeTypeInt();
            if (type == 5) {
                tempView.setVisibility(View.GONE);
            } else if (type == 6) {
                tempView.setVisibility(View.VISIBLE);
                String stateString = null;
                switch (state) {
                    case 0:
                        stateString = "申请中";
                        break;
                    case 1:
                        stateString = "转账中";
                        break;
                    case 3:
                        stateString = "已提现";
                        break;
                    default:
                        stateString = "--";
                        break;
                }
                tempView.setText(stateString);
            }
        }
    }
}
