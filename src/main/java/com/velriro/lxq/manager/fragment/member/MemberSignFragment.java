/*
 * Shows a paged, searchable member list for sign-ins on top of BaseListFragment. It uses the same
 * request and parse steps as the other member lists but has no delete path: there is no handler,
 * no IndexListener and no delete position. Tapping a row is handled by SignItemClickListener
 * through adapter12.
 */
package com.velriro.lxq.manager.fragment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.MemberManager_SignAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 会员管理---签到列表
 */
public class MemberSignFragment extends BaseListFragment<Member> {

    /**
     * The nickname filter, null until onStringValue sets it, and sent with every page request.
     */
    private String keyword = null;
    MemberManager_SignAdapter adapter12;
    /**
     * Stays 0 without arguments, which sends no type pair; arguments without a "type" key give 1.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.type = bundle.getInt("type", 1);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview,container,false);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new SignItemClickListener(this));
    }

    @Override
    public final void loadInitialData() {

    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public final ListAdapter createAdapter() {
        // The fragment itself is passed to the adapter, though this class implements no
        // IndexListener.
        adapter12 = new MemberManager_SignAdapter(context, type, this);
        return adapter12;
    }

    @Override
    public final void requestData(WeakHandler responseHandler, int pageNo, int requestCode) {
        List<NameValuePair> pairs = new LinkedList<>();
        pairs.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        // the request uses types 2 and 3 swapped
        if (type == 1) {
            pairs.add(new BasicNameValuePair("type", "" + 1));
        } else if (type == 2) {
            pairs.add(new BasicNameValuePair("type", "" + 3));
        } else if (type == 3) {
            pairs.add(new BasicNameValuePair("type", "" + 2));
        }
        pairs.add(new BasicNameValuePair("nickname", keyword));
        pairs.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        // Each page asks for 20 rows.
        pairs.add(new BasicNameValuePair("pageSize", "20"));
        imageHelper.requestMemberList(responseHandler, pairs, GetResult.class, requestCode);
    }

    @Override
    public final void setRefreshing(boolean isRefreshing) {
        adapter12.clearData(isRefreshing);
    }

    @Override
    public final void onStringValue(String value) {
        keyword = value;
        // A new search term starts a manual pull-to-refresh with the updated nickname.
        listView.pull2RefreshManually();
    }

    @Override
    public final View createHeaderView() {
        return null;
    }

    @Override
    public final Object parseResult(GetResult result, boolean isRefresh) {
        String message = null;
        ResultObj obj = result.getResultObj();
        if (null != obj) {
            List<Member> memberList = obj.getMemberList();
            if (null != memberList && memberList.size() > 0) {
                adapter12.addData(memberList, isRefresh);
                return message;
            }
        }
        if (isRefresh) {
            message = "已加载全部！";
        } else {
            adapter12.clearData(!isRefresh);
            message = "尚无数据！";
        }
        return message;
    }
}
