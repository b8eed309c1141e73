/*
 * Shows the detail of one member-promotion cash-out request. It reuses the distribution detail
 * screen and its callbacks but points the requests at the promotion endpoints. loadDetail fetches
 * one request by cashPayId, and updateState posts an audit change. sendRefreshBroadcast tells
 * CashPayListFragment to reload, and openMemberProperty opens the member's asset screen.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayDetailActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MemmberCashPayDetailActiviy extends DestributionCashPayDetailActivity {

    @Override
    public final void loadDetail() {
        // Without a request id, nothing is sent and no loading indicator appears.
        if (!TextUtils.isEmpty(cashPayId)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("id", cashPayId));
            getModel("introShopSetRequestDetail", params, detailCallback, this);
            showLoading(null);
        }
    }

    @Override
    public final void updateState(String state) {
        //修改提现状态
        if (!TextUtils.isEmpty(cashPayId)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("id", cashPayId));
            // The state string is sent unchanged as the auditType value.
            params.add(new OkHttpUtils.Param("auditType", state));
            postModel("updateIntroShopSetCashoutState", params, updateCallback, this);
            showLoading("提交数据...");
        }
    }

    @Override
    public final void openMemberProperty(CashPayMemberBean member) {
        if (member != null) {
            String memberId=member.getMemberId();
            // A member with no id can't be opened, so a toast explains that asset details are
            // unavailable for this user.
            if(!CommonUtils.mUtils.isEmptys(memberId)) {
                Intent intent = new Intent(self, MemberPropertyActivity.class);
                intent.putExtra("id", memberId);
                startActivity(intent);
            }else{
                ToastUtils.show(self,"该用户暂时无法查看资产明细");
            }
        }
    }

    @Override
    public final void sendRefreshBroadcast() {
        // This action string matches the one CashPayListFragment.isModified registers, so the list
        // refreshes after an audit change.
        LocalBroadcastManager.getInstance(self).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.memberexpand.cashpaylist"));
    }
}
