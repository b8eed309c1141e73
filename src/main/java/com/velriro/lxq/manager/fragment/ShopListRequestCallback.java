/*
 * Handles shop-list responses for ExchangeShopFragment. A non-empty result is sorted by audit
 * rank, the ad is hidden and the rows are added to the adapter. An empty result for request type
 * 201 shows the ad and an empty view offering to open a shop. Network failures and errors both
 * show the ad and an empty view whose retry button reloads the list.
 */
package com.velriro.lxq.manager.fragment;

import android.support.v4.app.FragmentTransaction;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.Collections;
import java.util.List;

final class ShopListRequestCallback extends SimpleResultCallback {
    /**
     * Package-visible so the click listeners built here can reach the fragment.
     */
    final ExchangeShopFragment fragment;

    ShopListRequestCallback(ExchangeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj resultObj, int type) {
        if (resultObj != null) {
            List<Commonbean> results = resultObj.getShopList();
            if (results != null) {
                // Sorting in place before adding keeps each group contiguous for the adapter's
                // section headers.
                Collections.sort(results, new ShopAuditComparator(fragment));
            }
            if (results != null && !results.isEmpty()) {
                fragment.hideAdFragment();
                fragment.adapter.addData(results, type != 201);
                fragment.statusView.hideEmptyView();
            } else {
                // An empty result for any other type changes nothing, leaving the current rows and
                // views as they are.
                if (type == 201) {
                    if (fragment.adFragment != null) {
                        FragmentTransaction mTransaction = fragment.getChildFragmentManager().beginTransaction();
                        mTransaction.show(fragment.adFragment).commitAllowingStateLoss();
                    }
                    fragment.adapter.clearData(true);
                    fragment.statusView.showEmptyView();
                            // Tapping the button opens the add-shop screen.
                            fragment.statusView.showEmptyWithButtonListener("您还未拥有自己的餐厅", "去开店",new AddShopClickListener(this));
                }
            }
        }
    }

    @Override
    public final void onFailure(Object msg, int type) {
        // The parent handler runs first. The handling then matches onError apart from the message
        // and the retry listener.
        super.onFailure(msg, type);
        if (fragment.adFragment != null) {
            FragmentTransaction mTransaction = fragment.getChildFragmentManager().beginTransaction();
            mTransaction.show(fragment.adFragment).commitAllowingStateLoss();
        }
        fragment.statusView.showEmptyView();
        fragment.statusView.showEmptyWithButtonListener(fragment.resources.getString(R.string.request_net_fail),"点击刷新",new RetryRefreshClickListener(this));
    }

    @Override
    public final void onError(Object msg, int type) {
        super.onError(msg, type);
        if (fragment.adFragment != null) {
            FragmentTransaction mTransaction = fragment.getChildFragmentManager().beginTransaction();
            mTransaction.show(fragment.adFragment).commitAllowingStateLoss();
        }
        fragment.statusView.showEmptyView();
        fragment.statusView.showEmptyWithButtonListener(fragment.resources.getString(R.string.request_json_fail),"点击刷新",new RetryJsonClickListener(this));
    }
}
