/*
 * Paged list of winning records for one thematic activity, taken from the ActivityBean in the
 * fragment arguments. onCreate reads that bean and copies its playId into playType, and
 * requestData asks the shopapp_winningRecordList endpoint for 20 records per page. parseResult
 * appends the records to WinningRecordAdapter; when the flag is false and no records come back, it
 * clears the list and shows a tap-to-refresh hint through EmptyViewHelper. getData2 opens
 * OrderCheckManagerActivity for the same activity and play type.
 */
package com.velriro.lxq.manager.fragment.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class WinningRecordFragment extends BaseListFragment<ActivityBean> {
    /**
     * Set in initViews and read by WinningRecordAdapter to convert level values.
     */
    LanguageUtils languageHelper;
    EmptyViewHelper emptyHint;
    private AbsCommonAdapter<ActivityBean> adapter;
    private ActivityBean activityBean;
    /**
     * Stays -1 when no bean is passed; the adapter branches on the values 5 and 8.
     */
    int playType = -1;

    /**
     * Level titles, indexed by level minus one; filled only for playType 5, in loadInitialData.
     */
    String[] levelNames = null;

    public static Fragment newInstance(int paramInt, BaseBean paramBaseBean) {
        WinningRecordFragment localWinningRecordFragment = new WinningRecordFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("type", paramInt);
        if (paramBaseBean != null) {
            localBundle.putSerializable("bean", paramBaseBean);
        }
        localWinningRecordFragment.setArguments(localBundle);
        return localWinningRecordFragment;
    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        return paramLayoutInflater.inflate(R.layout.common_pull_listview, paramViewGroup, false);
    }

    /**
     * Packs the activity bean, playType as other_type and type 2 into a BundleBean, starts
     * OrderCheckManagerActivity with it and always returns null.
     */
    @Override
    public final Object getData2() {
        BundleBean localBundleBean = new BundleBean();
        localBundleBean.setmBean(activityBean);
        localBundleBean.setOther_type(playType);
        localBundleBean.setType(2);
        startBeanActivity(OrderCheckManagerActivity.class, localBundleBean);
        return null;
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Bundle localBundle = getArguments();
        // Missing arguments or a missing bean leave activityBean null and playType at -1, and in
        // that case requestData sends nothing.
        if (localBundle != null) {
            this.activityBean = ((ActivityBean) localBundle.getSerializable("bean"));
            if (this.activityBean != null) {
                this.playType = this.activityBean.getPlayId();
            }
        }
    }

    @Override
    public final void initViews() {
        this.languageHelper = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
        this.emptyHint = new EmptyViewHelper(this.listView, this.context);
    }

    @Override
    public final void initListeners() {
        this.emptyHint.setOnEmptyClickListener(new RetryClickListener(this));
    }

    @Override
    public final ListAdapter createAdapter() {
        this.adapter = new WinningRecordAdapter(this, this.context);
        return this.adapter;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public final void requestData(WeakHandler paramWeakHandler, int paramInt1, int paramInt2) {
        if (this.activityBean != null) {
            List<NameValuePair> paramList = new LinkedList<NameValuePair>();
            // Filters by the activity's id and type, with winingLevel fixed at "3"; pageNo, a
            // pageSize of 20 and order "0,0" follow ThematicCategoryFragment.
            paramList.add(new BasicNameValuePair("shopThematicId", "" + this.activityBean.getId()));
            paramList.add(new BasicNameValuePair("type", "" + this.activityBean.getType()));
            paramList.add(new BasicNameValuePair("winingLevel", "3"));
            paramList.add(new BasicNameValuePair("pageNo", String.valueOf(paramInt1)));
            paramList.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
            paramList.add(new BasicNameValuePair("order", "0,0"));
            // Sent through imageHelper under the endpoint key, with paramInt2 passed along as
            // given.
            imageHelper.getByKey("shopapp_winningRecordList", paramWeakHandler, paramList, GetResult.class, paramInt2);
        }
    }

    @Override
    public final void loadInitialData() {
        // WinningRecordAdapter indexes this array for playType 5, so it has to be filled before
        // such rows are bound.
        if (this.playType == 5) {
            levelNames = new String[]{"状元", "榜眼", "探花", "进士", "举人", "秀才"};
        }
    }

    @Override
    public final void setRefreshing(boolean paramBoolean) {
        this.adapter.clearData(paramBoolean);
    }

    @Override
    public final Object parseResult(GetResult paramGetResult, boolean paramBoolean) {
        // A non-empty list is appended and null is returned. An empty or missing list returns the
        // all-loaded text when the flag is true. Otherwise the adapter is cleared, "暂无数据，点击刷新" (no
        // data, tap to refresh) is shown in the empty view, and null is returned.
        ResultObj localResultObj = paramGetResult.getResultObj();
        if (localResultObj != null) {
            List<ActivityBean> list = localResultObj.getWinningRecordList();
            if ((list != null) && (list.size() > 0)) {
                this.adapter.addData(list, paramBoolean);
                return null;
            }
        }
        if (paramBoolean) {
            return "已加载全部！";
        }
        // The flag is false at this point, so the adapter is always cleared.
        this.adapter.clearData(!paramBoolean);
        this.emptyHint.showMessage("暂无数据，点击刷新", 0);
        return null;
    }

    @Override
    public final View createHeaderView() {
        return null;
    }
}
