/*
 * List of member-promotion cash-out requests, specialising the distribution list fragment.
 * loadPage requests one page from the promotion list endpoint, and parseMembers pulls the rows out
 * of the reply. getStateText labels each row by audit type, and openDetail opens
 * MemmberCashPayDetailActiviy. isModified registers a local receiver so the detail screen's
 * refresh broadcast reloads the list, and onDestroy removes it.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.fragment.destribution.fragments.CashPayListRefreshReceiver;
import com.velriro.lxq.manager.fragment.memberExpand.MemmberCashPayDetailActiviy;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public final class CashPayListFragment extends com.velriro.lxq.manager.fragment.destribution.fragments.CashPayListFragment {
    public static Fragment newInstance() {
        return new CashPayListFragment();
    }
    @Override
    public final void loadPage(int page) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // An auditType of -1 means no filter, so the parameter is left out; any other value
        // filters by that audit type.
        if (auditType != -1) {
            params.add(new OkHttpUtils.Param("auditType", auditType + ""));
        }
        // Page size is fixed at 20; the page number is whatever the base class passes in.
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
        getListModel(OkHttpUtils.JoinLXQDestrURl("introShopSetRequestList"), GetResult.class, params, listCallback, this);
    }

    @Override
    public final String getStateText(CashPayMemberBean item) {
        String text = null;
        // Codes 0 to 3 map to applying, transferring, failed and withdrawn; any other code is also
        // shown as failed.
        switch (item.getAuditTypeInt()) {
            case 0:
                text = "申请中";
                break;
            case 1:
                text = "转账中";
                break;
            case 2:
                text = "申请失败";
                break;
            case 3:
                text = "已提现";
                break;
            default:
                text = "申请失败";
        }
        return text;
    }

    @Override
    public final List<CashPayMemberBean> parseMembers(GetResult result) {
        return result.getResultObj().getIntroCashoutList();
    }
    @Override
    public final void isModified() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.memberexpand.cashpaylist");
        // Listens for the action that MemmberCashPayDetailActiviy.sendRefreshBroadcast sends.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver2,filter);
    }

    @Override
    public final void openDetail(int id) {
        Intent intent=new Intent(context,MemmberCashPayDetailActiviy.class);
        // The int id is sent as a string extra under "id".
        intent.putExtra("id",String.valueOf(id));
        startActivity(intent);
    }

    private BroadcastReceiver receiver2=new CashPayListRefreshReceiver(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment, then unregisters the receiver once.
        // The field is nulled so a second call skips the unregister.
        OkHttpUtils.cancelTag(this);
        if(receiver2!=null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver2);
            receiver2=null;
        }
    }
}
