/*
 * Handles each page reply of the payout request list for CashPayListFragment, along with its
 * failure paths. Rows from a successful page go into the fragment's adapter. An empty page with
 * tag 201 clears the list and shows the empty message. A network failure and a parse error each
 * show their own message in the state view when it exists.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class CashPayListCallback extends SimpleResultCallback {
        private final CashPayListFragment fragment;

    CashPayListCallback(CashPayListFragment cashPayListFragment) {
            this. fragment = cashPayListFragment;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            // Tag 201 gives false and any other tag gives true. The flag is passed to addData
            // unchanged.
            final boolean isRefreshOrLoad = tag != 201;
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {

                final List<CashPayMemberBean> list = this. fragment.parseMembers(result);
                if (null != list && !list.isEmpty()) {

                    this. fragment.adapter.addData(list, isRefreshOrLoad);
                    // The adapter's count after adding is passed to isLoadMore.
                    this. fragment.isLoadMore(this. fragment.adapter.getCount());
                } else {
                    if (tag == 201) {
                        this. fragment.adapter.clearData(true);
                        // stateView is created in initViews, so a reply that arrives before that
                        // skips the message.
                        if (fragment.stateView != null) {
                            fragment.stateView.showMessage(this. fragment.resources.getString(R.string.empty_null),
                                    0);
                        }
                    } else if (tag == 202) {
                        // Tag 202 with an empty page only toasts request_null, and the rows
                        // already shown stay.
                        ToastUtils.show(this. fragment.context, this. fragment.resources.getString(R.string.request_null));
                    }
                }
            } else {
                // A result code other than 1 only toasts the message, and the list and state view
                // keep their current content.
                ToastUtils.show(this. fragment.context, result.getResultMsg());
            }
        }

        @Override
        public void onFailure(Object reponse, int tag) {
            // The base handling runs first, then request_net_fail is shown.
            super.onFailure(reponse, tag);
            if (this. fragment.stateView != null) {
                this. fragment.stateView.showMessage(this. fragment.resources.getString(R.string.request_net_fail),
                        0);
            }
        }

        @Override
        public void onError(Object response, int tag) {
            // The base handling runs first, then request_json_fail is shown.
            super.onError(response, tag);
            if (this. fragment.stateView != null) {
                this. fragment.stateView.showMessage(this. fragment.resources.getString(R.string.request_json_fail),
                        0);
            }
        }
    }
