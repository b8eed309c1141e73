/*
 * Shows the shop's branch payout request list, twenty rows per page, optionally filtered by audit
 * type. initViews builds the list, its adapter, item clicks and an empty/retry state view.
 * loadPage sends the shop id, the audit filter when one is set, the page size and the page number,
 * and CashPayListCallback fills the adapter from the reply. onIntValue changes the filter and
 * starts a refresh. A local broadcast receiver is registered in initListeners and removed in
 * onDestroy, which also cancels the requests tagged with this fragment.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayDetailActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CashPayListFragment extends RefreshFragment implements
        View.OnClickListener
{

    private ListView listView;
    AbsCommonAdapter<CashPayMemberBean> adapter;
    /**
     * -1 means no audit filter, and loadPage then leaves the auditType parameter out.
     */
    public int auditType = -1;
    EmptyViewHelper stateView;

    public CashPayListFragment()
    {
    }


    public static Fragment newInstance()
    {
        CashPayListFragment fragment = new CashPayListFragment();

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.destribution_cashpay_manager, container, false);
    }

    @Override
    public void initViews()
    {
        // 10dp converted to pixels. It is used for the list's top and bottom padding and is also
        // given to the adapter for each row's vertical padding.
        final int padding = DensityUtils.dpToPx(context, 10);

        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setPadding(0, padding, 0, padding);
        // With clipping off, rows scroll through the padding area instead of being cut off at its
        // edge.
        listView.setClipToPadding(false);

        adapter = new CashPayMemberAdapter(this, context, padding);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CashPayMemberItemClickListener(this));

        stateView = new EmptyViewHelper(listView, context);
        // The retry listener gets this same state view, so it can switch it back to loading when
        // it reloads.
        stateView.setOnEmptyClickListener(new RetryClickListener(this, stateView));

    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initListeners()
    {
        // Registers the receiver here, and onDestroy unregisters it.
        isModified();

    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public boolean hasLoadMore()
    {
        return false;
    }

    @Override
    public void loadPage(int pageIndex)
    {
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();

        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // For example, filter position 2 sets auditType to 1, so the request carries auditType=1,
        // while position 0 sends no auditType at all.
        if (auditType != -1) {
            params.add(new OkHttpUtils.Param("auditType", auditType + ""));
        }

        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(pageIndex)));

        // Passing this as the tag is what lets onDestroy cancel the request through
        // OkHttpUtils.cancelTag.
        getListModel(OkHttpUtils.JoinLXQDestrURl("branchCashoutRequestList"), GetResult.class, params, listCallback, this);
    }

    /**
     * Created when the fields are initialised, so one callback bound to this fragment serves every
     * page load.
     */
    public SimpleResultCallback listCallback = new CashPayListCallback(this);



    public List<CashPayMemberBean> parseMembers(GetResult result)
    {
        // Returns the list as held in the result object, and CashPayListCallback checks it for
        // null and empty.
        final List<CashPayMemberBean> list = result.getResultObj().getBranchCashoutList();
        return list;
    }


    // Maps the selected filter position to the audit type sent to the server
    @Override
    public final void onIntValue(int value)
    {
        // Positions 0 to 3 map to -1 (no filter), 0, 1 and 3, and any other position maps to 2.
        // For example, position 3 sends auditType=3.
        switch (value) {
            case 0:
                auditType = -1;
                break;
            case 1:
                auditType = 0;
                break;
            case 2:
                auditType = 1;
                break;
            case 3:
                auditType = 3;
                break;
            default:
                auditType = 2;
                break;
        }
        if (null != stateView) {
            // The state view switches to loading before autoRefresh starts the query with the new
            // filter.
            stateView.showLoading();
        }
        autoRefresh();
    }


    public void openDetail(int id)
    {
        Intent intent = new Intent(context, DestributionCashPayDetailActivity.class);
        // The payout id is sent as a string extra under the key id.
        intent.putExtra("id", String.valueOf(id));
        startActivity(intent);
    }

    private BroadcastReceiver receiver = new CashPayListRefreshReceiver(this);

    public void isModified()
    {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.velriro.zjs.shopmanager.action.destribution.cashpaylist");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, localIntentFilter);
    }

    public String getStateText(CashPayMemberBean item)
    {
        // Codes 0 to 3 each get a label. Code 2 and every unknown code share the same failure
        // label.
        int state = item.getCashoutAuditStateInt();
        String stateText;
        switch (state) {
            case 0:
                stateText = "申请中";
                break;
            case 1:
                stateText = "转账中";
                break;
            case 2:
                stateText = "申请失败";
                break;
            case 3:
                stateText = "已提现";
                break;
            default:
                stateText = "申请失败";
                break;
        }
        return stateText;
    }

    @Override
    public void onDestroy()
    {
        // Cancels the requests that loadPage and getListModel tagged with this fragment.
        OkHttpUtils.cancelTag(this);
        if (null != receiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            // Set to null so the null check keeps a later pass from unregistering again.
            receiver = null;
        }
        super.onDestroy();
    }
}
