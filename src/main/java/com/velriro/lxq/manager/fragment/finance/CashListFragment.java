/*
 * Shows the shop's withdrawal records as a paged list that supports load-more, requesting 20
 * records per page by shop id. Results come back through parseResult into adapter4, which either
 * appends rows or shows an end or empty message. Tapping a row opens its detail screen through
 * CashItemClickListener. A local broadcast receiver is registered in loadInitialData and
 * unregistered in onDestroy. getData2 only opens the withdrawal request screen once a cash
 * password has been set; otherwise it sends the user to set one first.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class CashListFragment extends BaseListFragment<AccountBean>
{

    /**
     * Created in createAdapter and shared with CashItemClickListener, which reads rows from it by
     * position.
     */
    AbsCommonAdapter<AccountBean> adapter4;
    /**
     * Registered for the cash-list refresh action in loadInitialData; nulled in onDestroy after it
     * is unregistered.
     */
    private BroadcastReceiver refreshReceiver = new CashListReceiver(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.common_pull_listview, container,
                false);
    }

    @Override
    public void initViews()
    {

        tipHelper = createTipHelper();
    }

    @Override
    public void initListeners()
    {
        listView.setOnItemClickListener(new CashItemClickListener(this));
    }

    @Override
    public ListAdapter createAdapter()
    {
        adapter4 = new BalanceCashAdapter(this, context);
        return adapter4;
    }

    @Override
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    public void requestData(WeakHandler handler, int curpage, int type)
    {
        // Page number comes from the base list; page size is fixed at 20 and the server reply
        // arrives on handler tagged with type.
        List<NameValuePair> pairs = new LinkedList<>();
        pairs.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
        pairs.add(new BasicNameValuePair("pageNo", String.valueOf(curpage)));
        pairs.add(new BasicNameValuePair("pageSize", "20"));
        pairs.add(new BasicNameValuePair("order", "0,0"));
        imageHelper.postByKey("shopapp_cashRequestList", handler, pairs,
                GetResult.class, type);

    }

    @Override
    public void loadInitialData()
    {
        // Other screens can ask this list to refresh by sending this action through
        // LocalBroadcastManager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.cash.list");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public Object parseResult(GetResult result, boolean loadMore)
    {
        // A non-empty list is added to the adapter and null is returned. When there are no rows, a
        // load-more returns "已加载全部！" as the message. A first load instead clears the adapter,
        // shows a tap-to-refresh tip and returns null.
        ResultObj obj = result.getResultObj();
        String message = null;
        if (obj != null)
        {
            List<AccountBean> list = obj.getShopCashoutList();
            if (list != null && list.size() > 0)
            {
                adapter4.addData(list, loadMore);
                return message;
            }
        }
        if (loadMore)
            message = "已加载全部！";
        else
        {

            adapter4.clearData(!loadMore);
            tipHelper.showMessage("暂无数据,点击刷新", 0);
        }
        return message;
    }

    @Override
    public void setRefreshing(boolean refreshing)
    {
        // Clears the current rows when a refresh starts.
        adapter4.clearData(refreshing);
    }

    @Override
    public View createHeaderView()
    {
        return null;
    }

    @Override
    public Object getData2()
    {
        // Starts as false and is only replaced by the base result when the password check passes.
        Object result = false;
        // Any value other than 1 means no cash password is set, so the user is sent to the
        // password setting screen (type 80, other_type 1).
        if (appContext.getShopInfo().getSetCashPassord() != 1)
        {
            ToastUtils.show(context, "请先设置提现密码");
            BundleBean bean = new BundleBean();
            bean.setTitle("提现密码设置");
            bean.setOther_type(1);
            bean.setType(80);
            startBeanActivity(ShopManagerActivity.class, bean);

        } else
        {
            BundleBean bean = new BundleBean();
            bean.setType(45);
            bean.setTitle("提现申请");
            startBeanActivity(ShopManagerActivity.class, bean);
            result = super.getData2();
        }
        return result;
    }

    @Override
    public void onDestroy()
    {
        // The reference is cleared after unregistering so a second onDestroy does not unregister
        // twice.
        if (refreshReceiver != null)
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

}
