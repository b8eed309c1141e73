/*
 * Member-promotion dashboard built on DistributionMsgFragment, reusing its views with promotion
 * labels. loadShopInfo fetches the shop's promotion detail, and MemberDetailCallback hands it to
 * showInfo. showInfo fills the totals, stores the wage and sets the enabled flag. That flag then
 * drives the close button text, the status view and the value updateOpenState sends. Clicks open
 * the commission editor or the cash-out list, or confirm a toggle. A local receiver listens for
 * the broadcast WageEditFragment sends after a wage change.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.fragments.DistributionMsgFragment;
import com.velriro.lxq.manager.fragment.destribution.fragments.DistributionMsgReceiver;
import com.velriro.lxq.manager.fragment.memberExpand.MemberBrokerageActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberCashPayActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class MemberExpandFragment extends DistributionMsgFragment {
    /**
     * Holds the last wage from showInfo. It stays null until the detail loads, which keeps the
     * edit click inactive.
     */
    private String wage;
    SimpleResultCallback statusCallback = new MemberDetailCallback(this);
    public static Fragment newInstance3() {
        MemberExpandFragment fragment = new MemberExpandFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public final void initView() {
        super.initView();
        promotionHintView.setText("累计成功邀请用户");
        managerView.setText("修改佣金");
        closeView.setText("关闭会员推广");
        managerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_brokerage_edit,0,0,0);
        // Placeholder totals shown until the detail reply fills them in.
        payNumView.setText("0.00");
        promotionNumView.setText("0");
    }

    @Override
    public final void initEvent() {
        super.initEvent();
    }
    @Override
    public final void onClick(View v) {
        switch(v.getId()){//修改佣金
            case R.id.tv_destributionManagerNum:
                // Type 2 makes MemberBrokerageActivity show WageEditFragment, prefilled with this
                // wage.
                if(!CommonUtils.mUtils.isEmptys(wage)) {
                    Intent intent = new Intent(context, MemberBrokerageActivity.class);
                    intent.putExtra("wage", wage);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_destributionApplayNum://提现状态
                openActivity(MemberCashPayActivity.class);
                break;
            case R.id.tv_isClose:
                // The confirmation text follows the current state: it asks to close when enabled
                // and to open when not.
                String text=enabled?"您是否确认关闭":"您是否确认开启";
                showConfirmDialog(text);
                break;
            default:
                break;
        }
    }

    @Override
    public final void loadShopInfo() {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // The reply goes to MemberDetailCallback through statusCallback; the toggle reply goes to
        // the inherited stateCallback instead.
        getModel("introShopSetDetail", params, statusCallback, this);
        showLoading(null);
    }

    @Override
    public final void updateOpenState() {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // Sends the opposite of the current state: enabled sends 0 and disabled sends 1.
        params.add(new OkHttpUtils.Param("enable",enabled?"0":"1"));
         postModel("enableIntroShopSet", params, stateCallback, this);
          showLoading("提交数据....");

    }
    @Override
    public final void updateCloseText(boolean enable) {
        closeView.setText(enable?"关闭会员推广":"开启会员推广");
    }
    @Override
    public final void showInfo(ResultObj obj) {
        if (obj != null) {
            String all = obj.getAllPayWages();
            // Empty totals fall back to 0.00 and 0 before they are displayed.
            if(CommonUtils.mUtils.isEmptys(all)){
                all="0.00";
            }
            payNumView.setText(CommonUtils.mUtils.changTVsize(all));

            String promotion=obj.getIntroAllNums();
            if(CommonUtils.mUtils.isEmptys(promotion)){
                promotion="0";
            }

            promotionNumView.setText(promotion);

            wage = obj.getWage();
            // The wage is shown as given with a yuan-per-person suffix, and the request count is
            // shown with a count suffix.
            managerNumView.setText(wage + "元/人");
            String applayNum=obj.getAllCashoutRequests();

            if(CommonUtils.mUtils.isEmptys(applayNum)){
                applayNum="0";
            }
            applayNumView.setText(applayNum + "笔");
            // Only enable 1 counts as enabled. The status view is hidden when enabled and shown
            // otherwise, and the close text follows the same flag.
            enabled=(obj.getEnable()==1);
            setStatusVisibility(enabled?View.GONE:View.VISIBLE);
            updateCloseText(enabled);
        }
    }
    @Override
    public final void openCashPay() {
        openActivity(MemberCashPayActivity.class);
    }

    @Override
    public final void registerMsgReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.memberexpand.msg");
        // This action matches the one WageEditFragment.returnToExtension sends.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,filter);
    }

    private BroadcastReceiver receiver=new DistributionMsgReceiver(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment and unregisters the receiver once, nulling it
        // so it isn't unregistered twice.
        OkHttpUtils.cancelTag(this);
        if(receiver!=null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver=null;
        }
    }
}
