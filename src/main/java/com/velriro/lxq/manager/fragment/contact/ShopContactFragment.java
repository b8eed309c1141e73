/*
 * Shows the shops in the contact list as an alphabetical letter list. onCancel sends one
 * "contacts" request, guarded by the inherited loaded flag, and ShopContactCallback builds the
 * list from the reply. ShopRetryClickListener clears the flag and calls onCancel again to retry.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;
import com.velriro.lxq.manager.exteranal.letterview.MyShopContactLetterAdapter;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopContactFragment extends BaseFragment2 {
    private int type = -1;
    LetterListView shopListView;
    /**
     * Replaced by the callback with the sorted reply list, which the adapter then shows.
     */
    List<Commonbean> shopList = null;
    MyShopContactLetterAdapter shopAdapter;
    EmptyViewHelper refreshHelper;

    SimpleResultCallback callback = new ShopContactCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contact_letterlistview, container, false);
    }

    @Override
    public final void initView() {
        shopListView = (LetterListView) rootView.findViewById(R.id.letterListView);
        refreshHelper = new EmptyViewHelper(shopListView, context);
    }

    @Override
    public final void initListener() {
        // Dereferences refreshHelper, so initView must run first.
        refreshHelper.setOnEmptyClickListener(new ShopRetryClickListener(this));
    }

    @Override
    public final void initEvent() {

    }

    @Override
    public final void onCancel() {
        // The flag is set before sending, so repeated onCancel calls send no further requests
        // until a retry resets it.
        if (loaded == false) {
            loaded = true;
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId",appContext.getCurrentShopId() + ""));
            params.add(new OkHttpUtils.Param("pageNo",0 + ""));
            // A page size of 1000 loads the whole list at once so it can be sorted locally.
            params.add(new OkHttpUtils.Param("pageSize",1000 + ""));
            params.add(new OkHttpUtils.Param("order", 0 + "," + 0));
            // The type parameter is always 2 here.
            params.add(new OkHttpUtils.Param("type",2 + ""));
            getRequest("contacts", params, callback, getActivity());
        }
    }

}
