/*
 * Handles the goods list response. On result code 1 with goods, it adds them to the adapter. With
 * an empty list, request type 201 clears the adapter and shows the empty message, and request type
 * 202 shows a toast. Any other result code toasts the server's message. Network failures and parse
 * errors each show their own message in the empty-state view.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class ListResultCallback2 extends SimpleResultCallback {
    final GoodsListFragment owner;

    ListResultCallback2(GoodsListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object result, int reqType) {
        GetResult bean = (GetResult) result;
        if (result != null && bean != null) {
            if (bean.getResultCode() == 1) {
                ResultObj obj = bean.getResultObj();
                if (obj != null) {
                    List<Commonbean> mList = obj.getGoodsList();
                    if (mList != null && !mList.isEmpty()) {
                        // The flag passed to addData is false only for request type 201.
                        // isLoadMore then receives the new item count.
                        owner.adapter.addData(mList, reqType != 201);
                        owner.isLoadMore(owner.adapter.getCount());
                    } else if (reqType == 201) {
                        owner.adapter.clearData(true);
                        owner.stateView.showMessage(owner.resources.getString(R.string.empty_null), 0);
                    } else if (reqType == 202) {
                        ToastUtils.show(owner.context, owner.resources.getString(R.string.request_null));
                    }
                }
            } else {
                ToastUtils.show(owner.context, bean.getResultMsg());
            }
        }

    }

    @Override
    public final void onFailure(Object result, int reqType) {
        super.onFailure(result, reqType);
        owner.stateView.showMessage(owner.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object result, int reqType) {
        super.onError(result, reqType);
        owner.stateView.showMessage(owner.resources.getString(R.string.request_json_fail), 0);
    }
}
