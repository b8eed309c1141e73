/*
 * Receives the response to the list request that ZTEventListFragment.loadPage sends with
 * listCallback, and turns it into adapter changes or messages. A result code of 1 with a non-empty
 * list feeds the adapter. An empty list is handled only for request codes 201 and 202. Any other
 * result code toasts the server's message, and network or parse failures show a message through
 * the fragment's EmptyViewHelper.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class ListResultCallback extends SimpleResultCallback {
    final ZTEventListFragment fragment;

    ListResultCallback(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object tag, int code) {
        GetResult result = (GetResult) tag;
        if (tag != null && result != null) {
            if (result.getResultCode() == 1) {
                ResultObj resultObj = result.getResultObj();
                if (resultObj != null) {
                    List<ActivityBean> list = resultObj.getShopThematicList();
                    if (list != null && !list.isEmpty()) {
                        // The second argument is false only when the request code is 201, and true
                        // for every other code. The adapter's count after adding is then passed to
                        // isLoadMore.
                        fragment.adapter.addData(list, code != 201);
                        fragment.isLoadMore(fragment.adapter.getCount());
                    } else {
                        // With result code 1 and a null or empty list, code 201 empties the
                        // adapter and shows the empty-data message, code 202 only shows a toast,
                        // and any other code changes nothing.
                        if (code == 201) {
                            fragment.adapter.clearData(true);
                            fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.empty_null),
                                    0);
                        } else if (code == 202) {
                            ToastUtils.showToast(fragment.context,
                                    fragment.resources.getString(R.string.request_null));
                        }
                    }
                }
            } else {
                ToastUtils.showToast(fragment.context, result.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Object tag, int code) {
        // Both failure paths run the base class handling first, then show their own message in the
        // list area.
        super.onFailure(tag, code);
        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_net_fail),
                0);
    }

    @Override
    public void onError(Object tag, int code) {
        super.onError(tag, code);
        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_json_fail),
                0);
    }
}
