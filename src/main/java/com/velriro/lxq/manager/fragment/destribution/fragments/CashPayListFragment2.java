/*
 * Shows one member's cash-out and commission records as a paged list under a summary header.
 * loadPage requests a 20-row page of branchCashoutList for memberId, going to
 * AssetsResultCallback. It then calls finishLoadMore, which re-requests branchMemberDetail for
 * AccountInfoCallback, so every page load also refreshes the header totals. initViews builds the
 * header through isModified, and showSummary writes to it, so the header must exist first.
 * amountText, titleText and showState turn one record into display text, keyed on trade type 3 or
 * 4.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.CashPayAssetsBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CashPayListFragment2 extends RefreshFragment{

    protected ListView listView;
    /**
     * Read from the "id" argument in onCreate and sent as memberId in both the list and the
     * summary requests.
     */
    public String memberId;

    public TextView brokerageNumView;
    public TextView brokerageAllView;
    public TextView cashPayAllView;
    public TextView destributionAllView;


    public static Fragment newInstance(Bundle arg) {
        CashPayListFragment2 fragment = new CashPayListFragment2();
        fragment.setArguments(arg);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            memberId = args.getString("id");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public final void initViews() {

        // The 10dp bottom padding, with clipToPadding off, lets the last row scroll clear of the
        // padding instead of being cut off.
        int mSpacing = DensityUtils.dpToPx(context, 10.0F);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setPadding(0, 0,0, mSpacing);
        listView.setClipToPadding(false);

         int imgWidth = DensityUtils.dpToPx(context, 50.0F);
         RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgWidth,imgWidth);

        adapter = new CashPayAssetsAdapter(CashPayListFragment2.this, context);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(isModified());
        listView.setAdapter(adapter);

    }

    AbsCommonAdapter<CashPayAssetsBean> adapter;

    @Override
    public final void initData() {

    }

    @Override
    public final boolean hasLoadMore() {
        return true;
    }

    public SimpleResultCallback listCallback = new AssetsResultCallback(this);

    /**
     * pageNum is sent unchanged as pageNo with a fixed pageSize of 20. The summary request follows
     * so the header stays current with each page.
     */
    @Override
    public void loadPage(int pageNum) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("shopId", appContext.getShopId() + ""));
        params.add(new Param("memberId", memberId));
        params.add(new Param("pageSize", "20"));
        params.add(new Param("pageNo", String.valueOf(pageNum)));
        getListModel(OkHttpUtils.JoinLXQDestrURl("branchCashoutList"), GetResult.class, params, listCallback, CashPayListFragment2.this);
        finishLoadMore();
    }


    public SimpleResultCallback detailCallback = new AccountInfoCallback(this);


    /**
     * Only requests the branchMemberDetail totals for the current shop and memberId; loadPage
     * calls it after each page request.
     */
    public void finishLoadMore() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("shopId", appContext.getShopId() + ""));
        params.add(new Param("memberId", memberId));
        getModel(OkHttpUtils.JoinLXQDestrURl("branchMemberDetail"), GetResult.class, params, detailCallback, CashPayListFragment2.this);
    }


    @Override
    public final void initListeners() {

    }


    /**
     * Inflates the summary header against listView without attaching it and keeps its four
     * TextViews for showSummary. listView must already be assigned.
     */
    public View isModified() {
        View view = inflater.inflate(R.layout.destribution_cashpay_msg_head, listView, false);
        brokerageNumView = (TextView) view.findViewById(R.id.tv_brokerageNum);
        brokerageAllView = (TextView) view.findViewById(R.id.tv_brokerageAll);
        cashPayAllView = (TextView) view.findViewById(R.id.tv_cashPayAll);
        destributionAllView = (TextView) view.findViewById(R.id.tv_destributionAll);
        return view;
    }

    /**
     * Each total falls back to "0.00" when isEmptys reports it empty. The header TextViews are
     * only assigned in isModified, so this must run after initViews.
     */
    public void showSummary(ResultObj resultObj) {

        String leftPrice = resultObj.getBranchLeft();
        leftPrice = CommonUtils.mUtils.isEmptys(leftPrice) ? "0.00" : leftPrice;
        brokerageNumView.setText(leftPrice);

        String getAll = resultObj.getBranchGetAll();
        getAll = CommonUtils.mUtils.isEmptys(getAll) ? "0.00" : getAll;
        brokerageAllView.setText("累计佣金（元）\n" + getAll);

        String cashoutPrice = resultObj.getBranchCashout();
        cashoutPrice = CommonUtils.mUtils.isEmptys(cashoutPrice) ? "0.00" : cashoutPrice;
        cashPayAllView.setText(CommonUtils.mUtils.changTVsize(cashoutPrice) + "\n累计提现");

        String destributionPrice = resultObj.getBranchSaleAll();
        destributionPrice = CommonUtils.mUtils.isEmptys(destributionPrice) ? "0.00" : destributionPrice;
        destributionAllView.setText(CommonUtils.mUtils.changTVsize(destributionPrice) + "\n累计销售额");
    }

    /**
     * Signs the trade amount by record type: type 3 gets "+" and type 4 gets "-", so type 4 with
     * trade "50.00" gives "-50.00". Any other type gives "--", and a null bean gives null.
     */
    public String amountText(CashPayAssetsBean bean) {
        String value = null;
        if(bean != null) {
            int typeInt = bean.getMemTradeTypeInt();
            if(typeInt == 3) {
                value = "+" + bean.getTrade();
            }else if(typeInt == 4){
                value = "-" + bean.getTrade();
            }else {
                value = "--";
            }
        }
        return value;
    }

    /**
     * Type 3 rows take the goods name as title, type 4 rows the fixed withdrawal label, and other
     * types "--". A null bean yields null.
     */
    public String titleText(CashPayAssetsBean bean) {
        String title = null;
        if(bean != null) {
            int typeInt = bean.getMemTradeTypeInt();
            if(typeInt == 3) {
                title = bean.getGoodsName();
            }else if(typeInt == 4){
                title = "提现";
            }else {
                title = "--";
            }
        }
        return title;
    }


    /**
     * Only type 4 rows show an audit state: 0, 1 and 3 map to their labels, and any other state,
     * such as 2, shows "--". Type 3 hides the view. For any other type, the view's visibility and
     * text are left as they were.
     */
    public void showState(TextView tv, CashPayAssetsBean bean) {
        if(tv != null && bean != null) {
            int stateInt = bean.getCashoutAuditStateInt();
            int typeInt = bean.getMemTradeTypeInt();
            if(typeInt == 3) {
                tv.setVisibility(View.GONE);
            }else if(typeInt == 4){
                tv.setVisibility(View.VISIBLE);
                String value ;
                switch (stateInt) {
                    case 0 :
                        value = "申请中";
                        break;
                    case 1	:
                        value = "转账中" ;
                        break ;
                    case 3	:
                        value = "已提现" ;
                        break ;
                    default	:
                        value = "--" ;
                        break ;
                }
                tv.setText(value);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests tagged with this fragment before the base teardown runs.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
