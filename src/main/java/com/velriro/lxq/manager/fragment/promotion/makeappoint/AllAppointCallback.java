/*
 * Turns each response of AllAppointListFragment's appointment request into changes on that
 * fragment's adapter and empty-state helper. Rows from a successful result are added to the
 * adapter, and the fragment is then told the new count so it can decide about further pages. An
 * empty result either clears the list or only shows a toast, depending on the request code. A
 * network failure or a parse error writes a message into the empty-state view. The callback reads
 * the fragment's adapter, stateHelper, context and resources directly, so initViews must have run
 * before any response arrives.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

/**
 * 预约列表网络接口回调
 *
 */
final class AllAppointCallback extends SimpleResultCallback {
    final AllAppointListFragment fragment;

    AllAppointCallback(AllAppointListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object paramObject, int paramInt) {
        if (paramObject != null) {
            GetResult localGetResult = (GetResult) paramObject;
            // Only result code 1 counts as success; any other code shows the server's own message
            // as a toast and leaves the list as it was.
            if (localGetResult.getResultCode() == 1) {
                List<AppointMentItemBean> localList = localGetResult.getResultObj().getMemAppointList();
                if ((localList != null) && (localList.size() > 0)) {

                    boolean bool = true;
                    // The flag passed to addData depends only on the request code: 201 gives false
                    // and every other code gives true.
                    if (paramInt == 201) {
                        bool = false;
                    }
                    this.fragment.adapter.addData(localList, bool);

                    fragment.isLoadMore(fragment.adapter.getCount());
                } else {
                    // With no rows, 202 shows a toast, other codes except 201 return quietly, and
                    // only 201 empties the adapter and shows the empty-list message.
                    if (paramInt != 201) {
                        if (paramInt == 202) {
                            ToastUtils.show(this.fragment.context, this.fragment.resources.getString(R.string.request_null));
                        }
                        return;
                    }
                    fragment.adapter.clearData(true);
                    fragment.stateHelper.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                }
            } else
                ToastUtils.show(this.fragment.context, localGetResult.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object paramObject, int paramInt) {
        // The base handling runs first, then the empty-state view is switched to the
        // network-failure text.
        super.onFailure(paramObject, paramInt);
        this.fragment.stateHelper.showMessage(this.fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object paramObject, int paramInt) {
        super.onError(paramObject, paramInt);
        this.fragment.stateHelper.showMessage(this.fragment.resources.getString(R.string.request_json_fail), 0);
    }
}
