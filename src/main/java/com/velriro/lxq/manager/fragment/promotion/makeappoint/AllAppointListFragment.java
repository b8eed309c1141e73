/*
 * Shows one shop's appointments in a padded ListView and fetches them page by page from the
 * memAppointList endpoint. initViews builds the list, its AppointAdapter and an EmptyViewHelper
 * whose retry tap restarts the refresh. loadPage sends the request, and AllAppointCallback writes
 * the result back into adapter and stateHelper. Those two fields are package-visible so the
 * callback and retry listener can reach them. onDestroy cancels the requests tagged with this
 * fragment before the base class tears down.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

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

public class AllAppointListFragment extends RefreshFragment {

    /**
     * Shared with AllAppointCallback and AllRetryClickListener; it is null until initViews runs.
     */
    EmptyViewHelper stateHelper;


    private ListView listView;

    AbsCommonAdapter<AppointMentItemBean> adapter;
    /**
     * Built once with this fragment, so a single callback instance handles the response of every
     * page request.
     */
    SimpleResultCallback listCallback = new AllAppointCallback(this);

    @Override
    public View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        return paramLayoutInflater.inflate(R.layout.abs_materialrefreshlayout_listview, paramViewGroup, false);
    }

    @Override
    public void initViews() {
        this.listView = rootView.findViewById(R.id.mListView);
        this.listView.setDivider(null);
        // 10dp in pixels serves as the top padding, the bottom padding and the gap between rows;
        // setClipToPadding(false) lets rows scroll through that padding instead of being cut off
        // at its edge.
        int space = DensityUtils.dpToPx(this.context, 10.0F);
        this.listView.setClipToPadding(false);
        this.listView.setPadding(0, space, 0, space);
        this.listView.setDividerHeight(space);
        this.adapter = new AppointAdapter(this, this.context);
        this.listView.setAdapter(this.adapter);

        EmptyViewHelper local = new EmptyViewHelper(this.listView, this.context);
        local.setOnEmptyClickListener(new AllRetryClickListener(this, local));
        this.stateHelper = local;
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
    public void loadPage(final int paramInt) {


        // The query fixes type 1, a page size of 20 and order 1,1, and scopes the list to the shop
        // id held by the application context.
        List<OkHttpUtils.Param> localArrayList = new ArrayList<OkHttpUtils.Param>();

        localArrayList.add(new OkHttpUtils.Param("type", "1"));
        localArrayList.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
        localArrayList.add(new OkHttpUtils.Param("pageSize", "20"));
        // paramInt goes to the server unchanged as pageNo, so the page numbering is whatever the
        // caller uses.
        localArrayList.add(new OkHttpUtils.Param("pageNo", paramInt + ""));
        localArrayList.add(new OkHttpUtils.Param("order", "1,1"));

        // Passing the fragment as the tag is what lets onDestroy cancel this request with
        // cancelTag(this).
        getListModel(
                OkHttpUtils.JoinLXQURl("memAppointList"),
                GetResult.class, localArrayList, this.listCallback, this);
    }

    @Override
    public void onDestroy() {
        // 删除该activity或fragment发出的请求
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }


}
