/*
 * Lists school messages in a padded ListView, loading them in pages of 20 through getListModel
 * while SchoolMessageCallback fills the adapter and the EmptyViewHelper. initViews builds the
 * list, adapter, click listeners and empty view, and initListeners starts the first load.
 * SchoolRefreshClickListener retries through autoRefresh, and onDestroy cancels pending requests
 * tagged with this fragment.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.SystemMessageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 学院
 */
public final class SchoolMessageFragment extends RefreshFragment {
    private ListView listView;
    AbsCommonAdapter<SystemMessageBean> adapter;
    EmptyViewHelper refreshHelper;

    /**
     * Created with the fragment, so it exists before loadPage first passes it to getListModel.
     */
    SimpleResultCallback callback = new SchoolMessageCallback(this);

    /**
     * Builds a new fragment with an empty argument bundle.
     */
    public static Fragment finishLoadMore() {
        SchoolMessageFragment fragment = new SchoolMessageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
    }

    @Override
    public final void initViews() {
        // The same 10dp value sets both the row gaps and the list padding; clipToPadding false
        // lets rows scroll through the padding.
        int padding = DensityUtils.dpToPx(context, 10.0F);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setDivider(null);
        listView.setDividerHeight(padding);
        listView.setPadding(padding, padding, padding, padding);
        listView.setClipToPadding(false);
        // Image width is the screen width minus 40dp, and the height is half of that: on a 1080px
        // screen where 40dp is 120px, images are 960 by 480.
        int itemWidth = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 40.0F);
        int itemHeight = (int) (itemWidth * 0.5);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        adapter = new SchoolMessageAdapter(this, context, itemParams);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SchoolItemClickListener(this));
        // The helper is handed to the refresh listener directly and also stored in the field the
        // callback uses, so both act on the same instance.
        EmptyViewHelper refreshHelper = new EmptyViewHelper(listView, context);
        refreshHelper.setOnEmptyClickListener(new SchoolRefreshClickListener(this, refreshHelper));
        this.refreshHelper = refreshHelper;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        // Page 0 is requested as soon as the listeners are set up.
        loadPage(0);
    }

    @Override
    public final boolean hasLoadMore() {
        // Always false, reporting no further pages to the refresh base class.
        return false;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void loadPage(int pageNumber) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId",appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("pageSize",20 + ""));
        params.add(new OkHttpUtils.Param("pageNo",String.valueOf(pageNumber)));
        params.add(new OkHttpUtils.Param("order", 0 + "," + 0));
        getListModel(OkHttpUtils.JoinLXQURl("getShopSchool"), GetResult.class, params, callback, this);
    }

    @Override
    public final void onDestroy() {
        // Cancels pending requests for this fragment, which passes itself as the last argument of
        // getListModel, before the base teardown runs.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

}
