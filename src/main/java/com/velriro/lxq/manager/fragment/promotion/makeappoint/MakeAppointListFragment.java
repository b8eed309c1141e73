/*
 * Shows a shop's appointments grouped by date, with the request type chosen from the fragment's
 * "type" argument. onCreate reads that argument. initViews builds the ListView, a
 * GroupedAppointAdapter with pixel paddings and an EmptyViewHelper whose retry tap restarts the
 * refresh. loadPage requests a page of the memAppointList endpoint, and AppointListCallback writes
 * the result into adapter and stateHelper. onDestroy cancels every request tagged with this
 * fragment.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MakeAppointListFragment extends RefreshFragment {
    EmptyViewHelper stateHelper;


    private ListView listView;
    /**
     * Stays -1 until onCreate finds a "type" argument, and it only changes the request when it
     * equals 2.
     */
    private int appointType = -1;


    AbsCommonAdapter<AppointMentItemBean> adapter;
    SimpleResultCallback listCallback = new AppointListCallback(this);

    @Override
    public View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        return paramLayoutInflater.inflate(R.layout.abs_materialrefreshlayout_listview, paramViewGroup, false);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            // A bundle without the key also yields -1 through the default value.
            this.appointType = localBundle.getInt("type", -1);
        }
    }

    @Override
    public void initViews() {
        this.listView = rootView.findViewById(R.id.mListView);
        // With no divider, the space between rows comes only from the group label's padding inside
        // each row.
        listView.setDivider(null);
        // i, j and k are 2dp, 10dp and 16dp in pixels, and the adapter receives them as vertical
        // padding for continuation rows, vertical padding for headers, and horizontal padding.
        int i = DensityUtils.dpToPx(this.context, 2.0F);
        int j = DensityUtils.dpToPx(this.context, 10.0F);
        int k = DensityUtils.dpToPx(this.context, 16.0F);
        listView.setClipToPadding(false);
        this.adapter = new GroupedAppointAdapter(this, this.context, k, i, j);
        listView.setAdapter(this.adapter);
        EmptyViewHelper localEmptyViewHelper = new EmptyViewHelper(this.listView, this.context);
        localEmptyViewHelper.setOnEmptyClickListener(new RetryClickListener(this, localEmptyViewHelper));
        this.stateHelper = localEmptyViewHelper;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public void loadPage(int paramInt) {
        List<OkHttpUtils.Param> localArrayList = new ArrayList<OkHttpUtils.Param>();
        localArrayList.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
        localArrayList.add(new OkHttpUtils.Param("pageSize", "20"));
        // The page number is passed through as given, with a fixed page size of 20 and the current
        // shop id.
        localArrayList.add(new OkHttpUtils.Param("pageNo", String.valueOf(paramInt)));
        // appointType 2 sends type 2 with order 2,1; every other value, including the default -1,
        // sends type 3 with order 2,0. For example, an argument of 5 still requests type 3.
        if (this.appointType == 2) {
            localArrayList.add(new OkHttpUtils.Param("type", "2"));
            localArrayList.add(new OkHttpUtils.Param("order", "2,1"));
        } else {
            localArrayList.add(new OkHttpUtils.Param("type", "3"));
            localArrayList.add(new OkHttpUtils.Param("order", "2,0"));
        }
        // The fragment is the request tag, which is what onDestroy relies on to cancel this call.
        getListModel(OkHttpUtils.JoinLXQURl("memAppointList"), GetResult.class, localArrayList, this.listCallback, this);
    }

    @Override
    public void onDestroy() {
        // 删除该activity或fragment发出的请求
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }


}
