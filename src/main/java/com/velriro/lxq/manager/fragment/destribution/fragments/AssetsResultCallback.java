/*
 * Feeds pages of member account detail records into the adapter of CashPayListFragment2. The
 * request tag decides the flag passed to addData and what an empty page does. A result code other
 * than 1 only toasts the server message.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CashPayAssetsBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class AssetsResultCallback extends SimpleResultCallback {
        private final CashPayListFragment2 owner;

    AssetsResultCallback(CashPayListFragment2 cashPayListFragment) {
            this. owner = cashPayListFragment;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            // Tag 201 gives false and every other tag, including 202, gives true. The flag goes
            // straight to addData as its second argument.
            final boolean isRefreshOrLoad = tag == 201 ? false : true;
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {

                List<CashPayAssetsBean> list = result.getResultObj().getMemberAccountDetailList();
                if (null != list && !list.isEmpty()) {

                    this. owner.adapter.addData(list, isRefreshOrLoad);
                    // The adapter's total count after adding is passed to isLoadMore.
                    this. owner.isLoadMore(this. owner.adapter.getCount());

                } else {
                    // On an empty page, tag 201 empties the adapter, tag 202 shows the
                    // request_null toast, and any other tag leaves the list as it is.
                    if (tag == 201) {
                        this. owner.adapter.clearData(true);
                    } else if (tag == 202) {
                        ToastUtils.show(this. owner.context, this. owner.resources.getString(R.string.request_null));
                    }
                }
            } else {
                ToastUtils.show(this. owner.context, result.getResultMsg());
            }
        }
    }
